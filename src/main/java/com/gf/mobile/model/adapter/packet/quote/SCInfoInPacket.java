/*
 * Decodes an SCInfoRsp into a new SCInfoStream that keeps the whole parsed response and is tagged
 * as a network response. A server error becomes the stream's error info, and otherwise any error
 * is cleared. Parse failures leave getData returning null with result -1114, and other throwables
 * with -1115.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.stream.SCInfoStream;
import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import gf.quote.api.client.SCInfoRsp;

import java.io.IOException;

public class SCInfoInPacket extends BaseInPacket {
	public SCInfoStream scInfoData;

	public SCInfoInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] pbData) {
		try {
			SCInfoRsp rsp = new Wire().parseFrom(pbData, SCInfoRsp.class);
			handleError(rsp.error, rsp.getClass().getSimpleName());
			scInfoData = new SCInfoStream("parser");
			scInfoData.scInfo = rsp;
			scInfoData.setSource(DomainDataSource.NETWORK_RESPONSE);
			// The error is checked again after handleError has already seen it, so the stream
			// records it as well.
			if (rsp.error != null) {
				scInfoData.setErrorInfo(DomainError.data_error, DomainDataUtil.orZeroInt(rsp.error.code), rsp.error.desc);
			} else {
				scInfoData.setError(null);
			}
		} catch (IOException e) {
			// Failures here are logged only at verbose level, unlike the realtime packet, which
			// logs them as errors.
			Logger.logVerbose("SCInfoInPacket", e.toString());
			onFailure(e.toString(), SCInfoRsp.class.getSimpleName(), "request");
			scInfoData = null;
			result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("SCInfoInPacket", e.toString());
			onException(e.toString(), SCInfoRsp.class.getSimpleName(), "request");
			scInfoData = null;
			result = -1115;
		}

	}

	@Override
	public DomainData getData() {
		return scInfoData;
	}

	@Override
	public String toString() {
		return "SCInfoInPacket=>" + super.toString();
	}

}
