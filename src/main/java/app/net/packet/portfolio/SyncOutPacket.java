/*
 * Builds a SyncReq for command 49 from a SyncStream. The account uid is the stream key, and
 * toGroupReq converts each GroupStream item into a GroupReq in item order. getData returns the
 * input stream. SyncInPacket.convertGroup reads the same fields back from responses.
 */
package app.net.packet.portfolio;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.stream.GroupStream;
import app.stream.SyncStream;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.portfolio.Account;
import gf.quote.api.client.portfolio.AccountType;
import gf.quote.api.client.portfolio.GroupReq;
import gf.quote.api.client.portfolio.SyncReq;

import java.util.ArrayList;
import java.util.List;

public class SyncOutPacket extends BaseOutPacket {

	private SyncStream data;

	public SyncOutPacket(Context context, SyncStream data) {
		super(context);
		this.data = data;
		this.command = 49;
	}

	/**
	 * Maps a GroupStream onto a GroupReq. updateTime becomes version, sortType is widened to long
	 * as groupOpType, and sequence becomes clientId. These are the fields
	 * SyncInPacket.convertGroup reads back.
	 */
	public GroupReq toGroupReq(GroupStream stream) {
		GroupReq.Builder builder = new GroupReq.Builder();
		builder.opType(stream.getOpType());
		builder.gid(stream.getGroupId());
		builder.version(stream.getUpdateTime());
		builder.name(stream.getGroupName());
		builder.groupOpType((long) stream.getSortType());
		builder.stocks(stream.getStocks());
		builder.clientId(stream.getSequence());
		return builder.build();
	}

	@Override
	public DomainData getData() {
		return data;
	}


	@Override
	protected Message buildMessage() {
		SyncReq.Builder builder = new SyncReq.Builder();
		builder.account(new Account.Builder().uid(this.data.getStreamKey()).type(AccountType.GFT).build());
		// An empty item list still builds a request, with an empty groups list.
		List<GroupReq> rsps = new ArrayList<>();
		for(GroupStream stream : data.getItems()){
			rsps.add( toGroupReq(stream));
		}
		builder.groups(rsps);
		SyncReq req = builder.build();
		Logger.verbose("SyncOutPacket", "buildRequest:" + req);
		return req;
	}

	@Override
	public String toString() {
		return "SyncOutPacket=>" + super.toString();
	}
}
