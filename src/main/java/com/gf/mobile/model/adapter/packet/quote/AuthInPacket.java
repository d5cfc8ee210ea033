/*
 * Decodes an authentication reply into a SessionTicket that callers read through getAuthResult.
 * handleBody parses the body as AuthRes, reports any server error, then builds the ticket. Parse
 * failures go to the failure or exception callbacks instead.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import app.net.tcp.SessionTicket;

import com.gf.app.util.Logger;
import com.squareup.wire.Wire;

import gf.quote.access.proto.client.AuthRes;

import java.io.IOException;

public class AuthInPacket extends BaseInPacket {

	/**
	 * Stays null on a fresh packet. It is only assigned at the end of a successful parse, so a
	 * thrown exception leaves any earlier value in place.
	 */
	private SessionTicket authResult;

	public AuthInPacket(Context context) {
		super(context);
	}
	
	@Override
	protected void handleBody(byte[] body) {
		try {
			Wire wire = new Wire();
			AuthRes result = wire.parseFrom(body, AuthRes.class);
			// Defaults for the success case: a ticket without a server error carries code 0 and a
			// null description.
			int errorCode = 0;
			String errorDesc = null;
			if (result.error != null) {
				Logger.error("hyytest","level 2 failed:" + result.error.code + "   " + result.error.desc + " TYPE:" + result.type);
				errorCode = result.error.code;
				errorDesc = result.error.desc;
				// The error is reported here and also copied into the ticket below, so callers see
				// it through both paths.
				this.handleError(new gf.quote.api.client.Error.Builder()
						.code(errorCode).desc(errorDesc).build(),result.toString());
			}
			// Built whether or not the server sent an error, so a failed authentication still
			// yields a ticket.
			authResult = new SessionTicket(errorCode,errorDesc,
					result.account,
					DomainDataUtil.orZeroLong(result.lv2_expiretime),
					DomainDataUtil.orZeroInt(result.type));
		} catch (IOException e) {
			// An IOException from parseFrom sets result to -1114. Any other exception sets -1115.
			this.onFailure(e.toString(),AuthRes.class.getSimpleName(),"request");
			this.result = -1114;
		} catch (Exception e) {
			this.onException(e.toString(),AuthRes.class.getSimpleName(),"request");
			this.result = -1115;
		}
	}

	/**
	 * Returns null until a body has been parsed successfully.
	 */
	public SessionTicket getAuthResult() {
		return authResult;
	}

	@Override
	public String toString() {
		return "AuthInPacket=>"+super.toString();
	}
	
}
