/*
 * Decodes an RTBatchRsp that carries quotes for many securities into one RealtimeBatchStream. Each
 * quote becomes a PageRequest holding its delay flag, price base, snapshot and security detail,
 * and the list is wrapped with the response scene. A server error is stored on the stream, while a
 * parse failure leaves none and sets result to -1114 or -1115.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import app.cache.error.ErrorInfo;
import app.cache.request.PageRequest;
import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.RealtimeBatchStream;
import gf.quote.api.client.RTBatchRsp;
import gf.quote.object.quote.Quote;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  批量行情
 * 
 */
public class RealtimeBatchInPacket extends BaseInPacket {

	private RealtimeBatchStream batchHolder;

	public RealtimeBatchInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] body) {
		try {
			RTBatchRsp batchRsp = new Wire().parseFrom(body, RTBatchRsp.class);
			// 设置错误
			this.handleError(batchRsp.error, batchRsp.getClass().getSimpleName());

			List<Quote> rspList = batchRsp.quotes;
			ArrayList<PageRequest> requestList = new ArrayList<PageRequest>();
			// A response without a scene falls back to RTBatchRsp's default before getValue is
			// read, so the later conversions never see a null scene.
			int scene = (batchRsp.scene != null ? batchRsp.scene : RTBatchRsp.DEFAULT_SCENE).getValue();

			// The loop runs before any error check, so an error reply still produces a stream with
			// one request per returned quote.
			for (Quote item : rspList) {
				PageRequest request = new PageRequest();

				if (item.delay != null) {
					request.setForced(item.delay);
				}

				// A missing price base becomes zero and is used both as the priority and as the
				// base for converting the snapshot and the detail.
				int priceBase = DomainDataUtil.orZeroInt(item.price_base);
				request.setPriority(priceBase);

				request.setCacheInfo(DomainDataUtil.toQuoteSnapshot(scene, priceBase, item.data));
				request.setPageData(DomainDataUtil.toSecuDetail(priceBase, item.id, item.info));
				requestList.add(request);
			}

			batchHolder = new RealtimeBatchStream("parser", requestList, scene, true);
			batchHolder.setSource(DomainDataSource.NETWORK_RESPONSE);
			batchHolder.batchRsp = batchRsp;
			// As in PushInPacket, bit 0x02 of the sub-command sets the ready flag; a hosttime in
			// the response marks the stream as a snapshot.
			batchHolder.setReady((subCommand & 0x02) != 0);
			if (batchRsp.hosttime != null) {
				batchHolder.setSnapshot(true);
			}

			if (batchRsp.error != null) {
				batchHolder.setErrorInfo(DomainError.data_error, DomainDataUtil.orZeroInt(batchRsp.error.code),
						batchRsp.error.desc);
				return;
			}

			batchHolder.setError((ErrorInfo) null);

		} catch (IOException ioe) {
			Logger.logVerbose("RealtimeBatchInPacket", ioe.toString());
			onFailure(ioe.toString(), RTBatchRsp.class.getSimpleName(), "request");
			batchHolder = null;
			result = -1114;
		} catch (Throwable t) {
			Logger.logVerbose("RealtimeBatchInPacket", t.toString());
			onException(t.toString(), RTBatchRsp.class.getSimpleName(), "request");
			batchHolder = null;
			result = -1115;
		}
	}

	@Override
	public DomainData getData() {

		return batchHolder;
	}

	@Override
	public String toString() {
		return "RealtimeBatchInPacket=>" + super.toString();
	}

}
