/*
 * Turns a search response body into a StocksNetStream that getData hands back. handleBody decodes
 * the bytes with Wire as a SearchRsp, passes its error to handleError, then builds the stream from
 * the echoed keyword and attaches the whole decoded response for later reading. Any decode or
 * build failure leaves searchResult null and stores a negative code in result.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.cache.error.ErrorInfo;
import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.StocksNetStream;
import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import gf.quote.api.client.RankRsp;
import gf.quote.api.client.SearchRsp;

import java.io.IOException;

public class SearchInPacket extends BaseInPacket {

	public StocksNetStream searchResult;

	public SearchInPacket(Context ctx) {
		super(ctx);
	}

	@Override
	protected void handleBody(byte[] data) {
		try {
			SearchRsp rsp = new Wire().parseFrom(data, SearchRsp.class);
			handleError(rsp.error, rsp.getClass().getSimpleName());

			// The stream is built only from the keyword the server echoes back; the result rows
			// are read later from the rsp reference stored just below.
			searchResult = new StocksNetStream(1, rsp.keyword, 0, 0, null, null, null);
			searchResult.setSource(DomainDataSource.NETWORK_RESPONSE);

			searchResult.rsp = rsp;

			// A server error is copied onto the stream, with a null code read as 0. Without an
			// error, any earlier error is cleared.
			if (rsp.error != null) {
				searchResult.setErrorInfo(DomainError.data_error, DomainDataUtil.orZeroInt(rsp.error.code), rsp.error.desc);
			} else {
				searchResult.setError((ErrorInfo) null);
			}
		} catch (IOException e) {
			Logger.logVerbose("StocksNetInPacket", e.toString());
			onFailure(e.toString(), SearchRsp.class.getSimpleName(), "request");
			searchResult = null;
			result = -1114;
		} catch (Throwable e) {
			Logger.error("StocksNetInPacket", e.toString());
			onException(e.toString(), SearchRsp.class.getSimpleName(), "request");
			searchResult = null;
			result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return searchResult;
	}

	@Override
	public String toString() {
		return "StocksNetInPacket=>" + super.toString();
	}
}
