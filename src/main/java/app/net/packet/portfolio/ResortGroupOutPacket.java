/*
 * Builds a ResortGroupReq for command 51 from the ResortGroupStream given at construction; getData
 * returns that input stream.
 */
package app.net.packet.portfolio;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.stream.ResortGroupStream;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.portfolio.Account;
import gf.quote.api.client.portfolio.AccountType;
import gf.quote.api.client.portfolio.ResortGroupReq;

public class ResortGroupOutPacket extends BaseOutPacket {
	private ResortGroupStream data;

	public ResortGroupOutPacket(Context context, ResortGroupStream data) {
		super(context);
		this.data = data;
		this.command = 51;
	}

	@Override
	public DomainData getData() {
		return data;
	}

	@Override
	protected Message buildMessage() {
		ResortGroupReq.Builder builder = new ResortGroupReq.Builder();
		// The account uid here is the stream's group id, not a name as in the other requests; the
		// type is GFT.
		builder.account(new Account.Builder().uid(this.data.getGroupId()).type(AccountType.GFT).build());
		// The sorted id list is passed on as is, with no empty check, unlike the alert request's
		// id list.
		builder.gid(data.getSortedIds());
		ResortGroupReq req = builder.build();
		Logger.info("ResortGroupOutPacket", "buildRequest:" + req);
		return req;
	}

	@Override
	public String toString() {
		return "ResortGroupOutPacket=>" + super.toString();
	}
}
