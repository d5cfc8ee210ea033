/*
 * Builds a capital-flow request, command 39, from the CapFlowStream it wraps. The same stream is
 * returned by getData so the response can be matched to it.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.CapFlowStream;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.CapFlowReq;

public class CapFlowOutPacket extends BaseOutPacket {
	
	public CapFlowStream capFlow;

	public CapFlowOutPacket(Context context,CapFlowStream capFlow) {
		super(context);
		this.capFlow = capFlow;
		this.command = 39;
	}
	
	@Override
	public DomainData getData() {
		return capFlow;
	}

	@Override
	protected Message buildMessage() {
		// The security and period are read when the message is built, not when the packet is
		// constructed. subscribe is always true, so every request also asks for updates.
		CapFlowReq.Builder request = new CapFlowReq.Builder()
			.id(DomainDataUtil.toSecuId(capFlow.getSecurity()))
			.type(DomainDataUtil.capFlowTypeOf(capFlow.getPeriod()))
			.subscribe(true);
		return request.build();
	}

	@Override
	public String toString() {
		return "CapFlowOutPacket=>"+super.toString();
	}

}
