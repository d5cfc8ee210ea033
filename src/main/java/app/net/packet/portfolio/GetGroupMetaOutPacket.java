/*
 * Builds a GetGroupMetaReq for command 53 from the GroupMetaStream passed in; getData returns that
 * input stream.
 */
package app.net.packet.portfolio;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.stream.GroupMetaStream;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.portfolio.Account;
import gf.quote.api.client.portfolio.AccountType;
import gf.quote.api.client.portfolio.GetGroupMetaReq;

public class GetGroupMetaOutPacket extends BaseOutPacket {
	private GroupMetaStream data;

	public GetGroupMetaOutPacket(Context context, GroupMetaStream data) {
		super(context);
		this.data = data;
		this.command = 53;
	}

	@Override
	public DomainData getData() {
		return data;
	}


	@Override
	protected Message buildMessage() {
		GetGroupMetaReq.Builder builder = new GetGroupMetaReq.Builder();
		// The request carries only the account, whose uid is the stream's name and whose type is
		// fixed at GFT.
		builder.account(new Account.Builder().uid(this.data.getName()).type(AccountType.GFT).build());
		GetGroupMetaReq req = builder.build();
		// This is logged at info level, while the alert and sync requests log at verbose level.
		Logger.info("GetGroupMetaOutPacket", "buildRequest:" + req);
		return req;
	}

	@Override
	public String toString() {
		return "GetGroupMetaOutPacket=>" + super.toString();
	}
}
