/*
 * Decodes a code-list response and exposes its market slots through the public markets field.
 * getData returns null, so callers read the field directly.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseInPacket;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Wire;

import gf.quote.api.client.CodeListRsp;

import java.io.IOException;
import java.util.List;

public class CodeListInPacket extends BaseInPacket {

	/**
	 * Null on a fresh packet. It keeps any earlier value if parsing throws, because the catch
	 * blocks do not clear it.
	 */
	public List<CodeListRsp.MarketSlot> markets;
	
	public CodeListInPacket(Context context) {
		super(context);
	}
	
	@Override
	protected void handleBody(byte[] body) {
		try {
			Wire wire = new Wire();
			CodeListRsp response = wire.parseFrom(body, CodeListRsp.class);
			// An error in the response is reported, but the markets from the same response are
			// still stored.
			this.handleError(response.error,response.getClass().getSimpleName());
			this.markets = response.markets;
		} catch (IOException e) {
			this.onFailure(e.toString(),CodeListRsp.class.getSimpleName(),"request");
			// An IOException sets result to -1114, and any other Throwable sets -1115.
			this.result = -1114;
			Logger.logVerbose("CodeListInPacket",e.toString());
		} catch (Throwable e) {
			this.onException(e.toString(),CodeListRsp.class.getSimpleName(),"request");
			this.result = -1115;
			Logger.logVerbose("CodeListInPacket",e.toString());
		}
	}

	@Override
	public String toString() {
		return "CodeListInPacket=>"+super.toString();
	}

	@Override
	public DomainData getData() {
		return null;
	}

}
