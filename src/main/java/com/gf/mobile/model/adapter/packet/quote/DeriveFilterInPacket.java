/*
 * Decodes a derive-filter response and wraps the whole parsed message, unchanged, in a
 * DeriveFilterStream marked as a network response. Unlike the other inbound packets here, it does
 * not call handleError, so a server error is left inside the stored response for the consumer to
 * inspect. Parse failures clear the stream and set the result code.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseInPacket;
import app.stream.DeriveFilterStream;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.squareup.wire.Wire;

import gf.quote.api.client.DeriveFilterRsp;

import java.io.IOException;

public class DeriveFilterInPacket extends BaseInPacket {
	
	private DeriveFilterStream deriveFilterDomain;

	public DeriveFilterInPacket(Context context) {
		super(context);
	}
	
	@Override
	protected void handleBody(byte[] body) {
		try {
			Wire wire = new Wire();
			DeriveFilterRsp response = wire.parseFrom(body, DeriveFilterRsp.class);
			// Logs the full parsed response at verbose level, once per response.
			Logger.verbose("DeriveFilterInPacket", "parserBody:"+response.toString());
			this.deriveFilterDomain = new DeriveFilterStream();
			// The raw response object is stored as-is; no fields are converted here.
			this.deriveFilterDomain.result = response;
			this.deriveFilterDomain.setSource(DomainDataSource.NETWORK_RESPONSE);
		} catch (IOException e) {
			Logger.logVerbose("DeriveFilterInPacket",e.toString());
			this.onFailure(e.toString(),DeriveFilterRsp.class.getSimpleName(),"request");
			this.deriveFilterDomain = null;
			// An IOException sets result to -1114, and any other Throwable sets -1115.
			this.result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("DeriveFilterInPacket",e.toString());
			this.onException(e.toString(),DeriveFilterRsp.class.getSimpleName(),"request");
			this.deriveFilterDomain = null;
			this.result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return this.deriveFilterDomain;
	}

	@Override
	public String toString() {
		return "DeriveFilterInPacket=>"+super.toString();
	}

}
