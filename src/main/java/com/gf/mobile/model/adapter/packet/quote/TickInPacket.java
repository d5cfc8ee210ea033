/*
 * Decodes a tick response into a TickStream that getData returns. handleBody builds the stream
 * from the response's security id, paging start, tick count and price_base. It sets the ready
 * state from the packet flag, records any server error, and otherwise converts each tick with
 * price_base. Decode or build failures leave tickResult null and put a negative code in result.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.cache.error.ErrorInfo;
import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.TickStream;
import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import gf.quote.api.client.TickRsp;
import gf.quote.object.quote.TickData;
import model.measure.Stats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TickInPacket extends BaseInPacket {

	private TickStream tickResult;

	public TickInPacket(Context ctx) {
		super(ctx);
	}

	@Override
	protected void handleBody(byte[] data) {
		try {
			TickRsp rsp = new Wire().parseFrom(data, TickRsp.class);
			handleError(rsp.error, rsp.getClass().getSimpleName());

			List<TickData> tickList = rsp.data;
			// A null data list counts as zero ticks, so the page size below is 0 and no tick list
			// is set.
			int tickCount = (tickList != null) ? tickList.size() : 0;

			// A missing id throws here and is caught by the Throwable branch below.
			tickResult = new TickStream(rsp.id.exchange.getValue(), rsp.id.code, true);
			tickResult.setSource(DomainDataSource.NETWORK_RESPONSE);
			tickResult.setLastTimestamp(DomainDataUtil.orZeroLong(rsp.from));
			tickResult.setPageSize(tickCount);
			// price_base is stored as the offset, with null read as 0, and the raw value is passed
			// to each tick conversion below.
			tickResult.setOffset(DomainDataUtil.orZeroInt(rsp.price_base));
			// Ready only when bit 2 of the flag is set. For example, flag 3 gives true and flag 1
			// gives false.
			tickResult.setReady((flag & 2) != 0);


			// On a server error the stream keeps its paging fields but gets no ticks, because of
			// the early return.
			if (rsp.error != null) {
				tickResult.setErrorInfo(DomainError.data_error, DomainDataUtil.orZeroInt(rsp.error.code), rsp.error.desc);
				return;
			} else {
				tickResult.setError((ErrorInfo) null);
			}

			if (tickCount > 0) {
				List<Stats> items = new ArrayList<Stats>();
				for (int i = 0; i < tickCount; i++) {
					// Ticks keep the server's order; no sorting is done here.
					items.add(DomainDataUtil.toTickItem(rsp.price_base, tickList.get(i)));
				}
				tickResult.setTicks(items);
			}
		} catch (IOException e) {
			Logger.logVerbose("TickInPacket", e.toString());
			onFailure(e.toString(), TickRsp.class.getSimpleName(), "request");
			// IOException records -1114 and any other Throwable records -1115. Both drop the
			// partly built stream.
			tickResult = null;
			result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("TickInPacket", e.toString());
			onException(e.toString(), TickRsp.class.getSimpleName(), "request");
			tickResult = null;
			result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return tickResult;
	}

	@Override
	public String toString() {
		return "TickInPacket=>" + super.toString();
	}
}
