/*
 * Builds the outgoing order-flow request for an OrderFlowStream under command 62, the same number
 * PacketHelper.createOutPacket maps to OrderFlowInPacket for the reply.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.OrderFlowStream;
import gf.quote.api.client.OrdersReq;

public class CapFlowOutPacket2 extends BaseOutPacket {

	public CapFlowOutPacket2(Context context, OrderFlowStream orderHolder) {
		super(context);
		this.orderHolder = orderHolder;
		command = 62;
	}

	public OrderFlowStream orderHolder;

	@Override
	public DomainData getData() {
		return orderHolder;
	}

	@Override
	protected Message buildMessage() {
		// The stream's security becomes the request id, its period becomes the order scene, and
		// its flag decides whether the request subscribes.
		OrdersReq req = new OrdersReq.Builder()
				.id(DomainDataUtil.toSecuId(orderHolder.getSecurity()))
				.scene(DomainDataUtil.orderSceneOf(orderHolder.getPeriod()))
				.subscribe(orderHolder.isFlag()).build();
		return req;
	}

	@Override
	public String toString() {
		return "CapFlowOutPacket=>" + super.toString();
	}
}
