/*
 * Builds a K-line request, command 35, from the wrapped KLineStream. It covers the security,
 * period, adjustment direction, start time and bar limit.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.KLineStream;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.KLineReq;

public class KLineOutPacket extends BaseOutPacket {
	
	public KLineStream kLine;

	public KLineOutPacket(Context context,KLineStream kLine) {
		super(context);
		this.kLine = kLine;
		this.command = 35;
	}
	
	@Override
	public DomainData getData() {
		return kLine;
	}

	@Override
	protected Message buildMessage() {
		KLineReq.Builder request = new KLineReq.Builder()
			.id(DomainDataUtil.toSecuId(kLine.getSecurity()))
			.type(DomainDataUtil.klineTypeOf(kLine.getPeriod()))
			.direction(DomainDataUtil.klineDirectionOf(kLine.getAdjustType()))
			.from(kLine.getStartTime())
			.count(kLine.getLimit());
		// The two options are exclusive: an after-hours request sets only bmp, and any other
		// request sets only subscribe. A request never carries both.
		if(kLine.isIncludeAfterHours()) {
			request.bmp(true);
		}else{
			request.subscribe(true);
		}
		return request.build();
	}

	@Override
	public String toString() {
		return "KLineOutPacket=>"+super.toString();
	}

}
