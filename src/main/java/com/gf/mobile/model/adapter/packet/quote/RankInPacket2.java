/*
 * Decodes a RankRsp reply into the RankStream returned by getData. The stream is rebuilt from the
 * echoed request fields, its count is set to the number of rows returned, and it keeps the raw
 * response. A server error is stored on the stream, while a parse failure leaves no stream and
 * sets result.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import app.cache.error.ErrorInfo;
import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import app.security.Security;
import app.stream.RankStream;
import gf.quote.api.client.RankRsp;
import gf.quote.object.quote.RankData;

import java.io.IOException;
import java.util.List;

public class RankInPacket2 extends BaseInPacket {

	/**
	 * Public, and set back to null when parsing throws.
	 */
	public RankStream rankHolder;

	public RankInPacket2(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] body) {
		try {
			RankRsp rankRsp = new Wire().parseFrom(body, RankRsp.class);
			// 设置错误
			this.handleError(rankRsp.error, rankRsp.getClass().getSimpleName());

			// 列表数据
			List<RankData> items = rankRsp.data;
			// A missing data list counts as zero rows; a page asked from 40 that returns 20 items
			// gets from 40 and count 20.
			int count = items != null ? items.size() : 0;

			rankHolder = new RankStream(new Security(rankRsp.id.exchange.getValue(), rankRsp.id.code),
					DomainDataUtil.orZeroInt(rankRsp.type), rankRsp.scene.getValue(), rankRsp.sort.getValue(),
					rankRsp.sd.getValue(), DomainDataUtil.orZeroInt(rankRsp.from), count);
			// The bitmap flag is copied only when the server sends it, matching RankOutPacket2,
			// which sets bmp only when the detail is selected.
			if (rankRsp.bmp != null) {
				// 位图
				rankHolder.getDetail().setSelected(rankRsp.bmp);
			}
			rankHolder.rankResponse = rankRsp;
			rankHolder.setSource(DomainDataSource.NETWORK_RESPONSE);

			if (rankRsp.error != null) {
				rankHolder.setErrorInfo(DomainError.data_error, DomainDataUtil.orZeroInt(rankRsp.error.code),
						rankRsp.error.desc);
				return;
			}

			// Success is marked by setting the stream's error to null.
			rankHolder.setError((ErrorInfo) null);

		} catch (IOException ioe) {
			Logger.logVerbose("RankInPacket", ioe.toString());
			onFailure(ioe.toString(), RankRsp.class.getSimpleName(), "request");
			rankHolder = null;
			result = -1114;
		} catch (Throwable t) {
			Logger.logVerbose("RankInPacket", t.toString());
			onException(t.toString(), RankRsp.class.getSimpleName(), "request");
			rankHolder = null;
			result = -1115;
		}

	}

	@Override
	public DomainData getData() {
		return rankHolder;
	}

	@Override
	public String toString() {
		return "RankInPacket=>" + super.toString();
	}
}
