/*
 * Decodes a single realtime quote response into a RealtimeStream tagged as a network response.
 * Parse or mapping failures are caught, leave getData returning null and set a negative result
 * code. Otherwise the stream carries either the server error or a PageRequest built from the
 * quote.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.cache.error.ErrorInfo;
import app.cache.request.PageRequest;
import app.stream.RealtimeStream;
import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import gf.quote.api.client.RTRsp;
import gf.quote.object.quote.Quote;

import java.io.IOException;

public class RealtimeInPacket extends BaseInPacket {

	private RealtimeStream realtimeData;

	public RealtimeInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] pbData) {
		try {
			RTRsp rsp = new Wire().parseFrom(pbData, RTRsp.class);
			handleError(rsp.error, rsp.getClass().getSimpleName());

			Quote data = rsp.quote;
			// Scene falls back to RTRsp.DEFAULT_SCENE when it is absent. A response with no quote
			// or no quote id throws here and ends in the Throwable branch with result -1115.
			realtimeData = new RealtimeStream(data.id.exchange.getValue(), data.id.code, (rsp.scene != null ? rsp.scene : RTRsp.DEFAULT_SCENE).getValue(), true);

			// The presence of hosttime alone, whatever its value, marks the stream as a snapshot.
			if (rsp.hosttime != null) {
				realtimeData.setSnapshot(true);
			}
			realtimeData.setSource(DomainDataSource.NETWORK_RESPONSE);
			realtimeData.rsp = rsp;

			if (rsp.error != null) {
				realtimeData.setErrorInfo(DomainError.data_error, DomainDataUtil.orZeroInt(rsp.error.code), rsp.error.desc);
			} else {
				realtimeData.setError((ErrorInfo) null);
				// price_base is used twice: as the request priority and as input to both the
				// detail and the snapshot conversion.
				int domain = DomainDataUtil.orZeroInt(data.price_base);
				PageRequest pageRequest = new PageRequest();
				pageRequest.setPriority(domain);
				pageRequest.setPageData(DomainDataUtil.toSecuDetail(domain, data.id, data.info));
				pageRequest.setForced(DomainDataUtil.orFalse(data.delay));
				// The snapshot is attached only when the quote carries data.
				if (data.data != null) {
					pageRequest.setCacheInfo(DomainDataUtil.toQuoteSnapshot(realtimeData.getDepth(), domain, data.data));
				}
				realtimeData.setStreamItem(pageRequest);
			}

		} catch (IOException e) {
			Logger.error("RealtimeInPacket", e.toString());
			onFailure(e.toString(), RTRsp.class.getSimpleName(), "request");
			realtimeData = null;
			// An IOException from Wire parsing is reported through onFailure with -1114, and any
			// other throwable goes through onException with -1115.
			result = -1114;
		} catch (Throwable e) {
			Logger.error("RealtimeInPacket", e.toString());
			onException(e.toString(), RTRsp.class.getSimpleName(), "request");
			realtimeData = null;
			result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return realtimeData;
	}

	@Override
	public String toString() {
		return "RealtimeInPacket=>" + super.toString();
	}

}
