/*
 * Builds the batch realtime quote request. The securities and depth of the wrapped
 * RealtimeBatchStream become an RTBatchReq, marked either as a one-off snapshot or as a
 * subscription. The constructor fixes the command code and the optional flag, and getData returns
 * the same stream object the packet was built from.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.security.Security;
import app.stream.RealtimeBatchStream;
import app.net.packet.BaseOutPacket;
import app.net.tcp.DomainDataUtil;

import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.RTBatchReq;

public class RealtimeBatchOutPacket extends BaseOutPacket {
	public RealtimeBatchStream batchData;

	public RealtimeBatchOutPacket(Context context, RealtimeBatchStream data, boolean isflag) {
		super(context);
		batchData = data;
		command = 34;
		if (isflag) {
			flag = 2;
		}
	}

	@Override
	public DomainData getData() {
		return batchData;
	}

	@Override
	protected Message buildMessage() {
		// The array is sized from the item map before toArray fills it, so the ids come out in the
		// map's value order.
		Security[] idarr = new Security[batchData.getItems().size()];
		batchData.getItems().values().toArray(idarr);
		RTBatchReq.Builder builder = new RTBatchReq.Builder().ids(DomainDataUtil.toSecuIds(idarr)).scene(DomainDataUtil.quoteSceneOf(batchData.depth));
		if (batchData.isSnapshot()) {
			builder.bmp(true);
		} else {
			builder.subscribe(true);
		}
		return builder.build();
	}

	@Override
	public String toString() {
		return "RealtimeBatchOutPacket=>" + super.toString();
	}
}
