/*
 * Sends a security-info request with command 0x2A whose scm field is taken from the SCInfoStream's
 * markets. getData returns that stream so the response can be matched to it.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.stream.SCInfoStream;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.SCInfoReq;

public class SecuInfoOutPacket extends BaseOutPacket {

	public SCInfoStream secuInfo;

	public SecuInfoOutPacket(Context ctx, SCInfoStream secuInfo) {
		super(ctx);
		this.secuInfo = secuInfo;
		this.command = 0x2A;
	}

	@Override
	public DomainData getData() {
		return secuInfo;
	}

	@Override
	protected Message buildMessage(){
		return new SCInfoReq.Builder().scm(secuInfo.getMarkets()).build();
	}

	@Override
	public String toString() {
		return "SCInfoOutPacket=>" + super.toString();
	}
}
