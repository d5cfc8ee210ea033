/*
 * Requests a page of ticks for one security with command 0x25, using the id, last timestamp and
 * page size held by the TickStream. Passing subscript sets flag to 2. getData returns the request
 * stream.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.TickStream;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.TickReq;

public class TickOutPacket extends BaseOutPacket {

	public TickStream request;

	public TickOutPacket(Context ctx, TickStream request, boolean subscript) {
		super(ctx);
		this.request = request;
		this.command = 0x25;
		if (subscript) {
			this.flag = 2;
		}
	}

	@Override
	public DomainData getData() {
		return request;
	}

	@Override
	protected Message buildMessage(){
		TickReq.Builder builder = new TickReq.Builder();
		// The stream's last timestamp is the start point and its page size the count. The
		// subscribe field is set to true in every request.
		TickReq req = builder.id(DomainDataUtil.toSecuId(request.getStockKey()))
				.from(request.getLastTimestamp())
				.count(request.getPageSize())
				.subscribe(true)
				.build();
		return req;
	}

	@Override
	public String toString() {
		return "TickOutPacket=>" + super.toString();
	}
}
