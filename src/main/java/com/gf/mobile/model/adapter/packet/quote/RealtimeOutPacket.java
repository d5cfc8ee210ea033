/*
 * Builds the single-security realtime request from a RealtimeStream, taking the security id from
 * its stock key and the scene from its depth.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.stream.RealtimeStream;
import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.RTReq;

public class RealtimeOutPacket extends BaseOutPacket {
	public RealtimeStream realtimeData;

	public RealtimeOutPacket(Context context, RealtimeStream data, boolean isflag) {
		super(context);
		realtimeData = data;
		command = 33;
		// flag is changed only when isflag is true; otherwise it keeps whatever value it already
		// had.
		if (isflag) {
			flag = 2;
		}
	}

	@Override
	public DomainData getData() {
		return realtimeData;
	}

	@Override
	protected Message buildMessage() {
		RTReq.Builder builder = new RTReq.Builder().id(DomainDataUtil.toSecuId(realtimeData.getStockKey())).scene(DomainDataUtil.quoteSceneOf(realtimeData.getDepth()));
		// Snapshot streams request bmp and others subscribe; exactly one of the two is set.
		if (realtimeData.isSnapshot()) {
			builder.bmp(true);
		} else {
			builder.subscribe(true);
		}
		return builder.build();
	}

	@Override
	public String toString() {
		return "RealtimeOutPacket=>" + super.toString();
	}

}
