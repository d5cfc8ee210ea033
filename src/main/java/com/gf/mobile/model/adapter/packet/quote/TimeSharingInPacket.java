/*
 * Decodes a time-sharing response into a TimeSharingStream that getData returns. handleBody builds
 * the stream from the response's security id and scene. It copies optional market-state fields,
 * records any server error, and otherwise converts every data point with price_base. The converted
 * points are then sorted with TimeSharingDataComparator. Failures leave the stream null and put a
 * negative code in result.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import model.measure.Summary;
import app.cache.error.ErrorInfo;
import app.net.packet.BaseInPacket;
import app.net.packet.PacketResult;
import app.net.tcp.DomainDataUtil;
import app.stream.TimeSharingStream;
import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import gf.quote.api.client.TSRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimeSharingInPacket extends BaseInPacket implements PacketResult {
	
	private TimeSharingStream timeSharingData;

	public TimeSharingInPacket(Context ctx) {
		super(ctx);
	}

	@Override
	protected void handleBody(byte[] data) {
		try {
			TSRsp rsp = new Wire().parseFrom(data, TSRsp.class);
			handleError(rsp.error, rsp.getClass().getSimpleName());

			int dataCount = 0;
			// A null data list counts as zero points, so no item list is set.
			if (rsp.data != null) {
				dataCount = rsp.data.size();
			}
			// A null id or scene throws here and is handled by the Throwable branch.
			timeSharingData = new TimeSharingStream(rsp.id.exchange.getValue(), rsp.id.code, rsp.scene.getValue(), true);
			timeSharingData.setSource(DomainDataSource.NETWORK_RESPONSE);
			// The point count is filled from price_base, with null read as 0.
			timeSharingData.setPointCount(DomainDataUtil.orZeroInt(rsp.price_base));
			
			// These three optional fields are copied only when present, so an absent one leaves
			// the stream's own default in place.
			if (rsp.darkmarket != null) {
				timeSharingData.setPaused(rsp.darkmarket);
			}
			if (rsp.lt != null) {
				timeSharingData.setLatencyType(rsp.lt);
			}
			if (rsp.bmp != null) {
				timeSharingData.setSnapshot(rsp.bmp);
			}
			
			// After a server error the stream keeps its header fields but gets no items, because
			// of the early return.
			if (rsp.error != null) {
				timeSharingData.setErrorInfo(DomainError.data_error, DomainDataUtil.orZeroInt(rsp.error.code), rsp.error.desc);
				return;
			} else {
				timeSharingData.setError((ErrorInfo) null);
			}

			if (dataCount > 0) {
				List<Summary> items = new ArrayList<Summary>();
				for (int i = 0; i < dataCount; i++) {					
					// Each point is converted with the raw price_base, which may be null.
					items.add(DomainDataUtil.toTsItem(rsp.price_base, rsp.data.get(i)));
				}
				//排序
				Collections.sort(items, new TimeSharingDataComparator(this));
				timeSharingData.setItems(items);
			}
		} catch (IOException e) {
			Logger.logVerbose("TimeSharingInPacket", e.toString());
			onFailure(e.toString(), TSRsp.class.getSimpleName(), "request");
			// IOException records -1114 and any other Throwable records -1115. Both drop the
			// partly built stream.
			timeSharingData = null;
			result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("TimeSharingInPacket", e.toString());
			onException(e.toString(), TSRsp.class.getSimpleName(), "request");
			timeSharingData = null;
			result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return timeSharingData;
	}

	@Override
	public String toString() {
		return "TimeSharingInPacket=>" + super.toString();
	}
}
