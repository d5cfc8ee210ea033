/*
 * Turns an OrdersRsp reply into the OrderFlowStream that getData hands back. The response error is
 * first reported through handleError, then a stream keyed by exchange, code and scene is built.
 * With an error the stream only carries the error info; otherwise it gets the decoded order data
 * and the raw response. Parse failures leave no stream and set result to -1114 or -1115.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.OrderFlowStream;
import gf.quote.api.client.OrdersRsp;
import gf.quote.object.quote.OrderData;

import java.io.IOException;

/**
 * 订单流解析
 * 
 */
public class OrderFlowInPacket extends BaseInPacket {

	/**
	 * Null until handleBody runs, and set back to null when parsing throws.
	 */
	private OrderFlowStream orderHolder;

	public OrderFlowInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] body) {
		try {
			OrdersRsp ordersRsp = new Wire().parseFrom(body, OrdersRsp.class);
			// 设置错误
			handleError(ordersRsp.error, ordersRsp.getClass().getSimpleName());
			orderHolder = new OrderFlowStream(ordersRsp.id.exchange.getValue(), ordersRsp.id.code,
					ordersRsp.scene.getValue(), true);
			orderHolder.setSource(DomainDataSource.NETWORK_RESPONSE);

			// 失败返回
			if (ordersRsp.error != null) {
				// On a server error the stream is still returned, carrying the code (zero when
				// absent) and the description, but no order data or response.
				orderHolder.setErrorInfo(DomainError.data_error, DomainDataUtil.orZeroInt(ordersRsp.error.code),
						ordersRsp.error.desc);
				return;
			}

			// The data field holds a nested encoded OrderData, decoded in a second Wire pass only
			// when it is non-empty.
			if (ordersRsp.data != null && ordersRsp.data.size() > 0) {
				OrderData orderData = new Wire().parseFrom(ordersRsp.data.toByteArray(), OrderData.class);
				orderHolder.setOrderData(orderData);
			}
			// 响应成功
			orderHolder.setOrdersResponse(ordersRsp);

		} catch (IOException ioe) {
			Logger.logVerbose("OrderFlowInPacket", ioe.toString());
			onFailure(ioe.toString(), OrdersRsp.class.getSimpleName(), "request");
			orderHolder = null;
			result = -1114;
		} catch (Throwable t) {
			Logger.logVerbose("OrderFlowInPacket", t.toString());
			onException(t.toString(), OrdersRsp.class.getSimpleName(), "request");
			orderHolder = null;
			result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return orderHolder;
	}

	@Override
	public String toString() {
		return "OrderFlowInPacket=>" + super.toString();
	}
}
