/*
 * Builds an AlertReq, sent with command 50, from the AlertStream given at construction. getData
 * returns that same input stream, not a response.
 */
package app.net.packet.portfolio;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.stream.AlertStream;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.portfolio.Account;
import gf.quote.api.client.portfolio.AccountType;
import gf.quote.api.client.portfolio.AlertReq;

public class AlertOutPacket extends BaseOutPacket {

	private AlertStream data;

	public AlertOutPacket(Context context, AlertStream data) {
		super(context);
		this.data = data;
		this.command = 50;
	}


	@Override
	public DomainData getData() {
		return data;
	}


	@Override
	protected Message buildMessage() {
		AlertReq.Builder builder = new AlertReq.Builder();
		// The account uid comes from the stream's name, and the account type is always GFT.
		builder.account(new Account.Builder().uid(this.data.getName()).type(AccountType.GFT).build());
		// Alert ids and conditions are passed to the builder only when non-empty, so null and
		// empty lists both leave those fields untouched; the type and security id are always set.
		if(data.getAlertIds() != null && data.getAlertIds().size() > 0){
			builder.gid(data.getAlertIds());
		}
		builder.type(data.getType());

		if(data.getConditions() != null && data.getConditions().size() > 0){
			builder.conditions(data.getConditions());
		}
		builder.id( data.getSecurityId());
		AlertReq req = builder.build();
		Logger.verbose("AlertOutPacket", "buildRequest:" + req);
		return req;
	}

	@Override
	public String toString() {
		return "AlertOutPacket=>" + super.toString();
	}
}
