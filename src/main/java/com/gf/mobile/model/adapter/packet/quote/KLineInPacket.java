/*
 * Turns a K-line response into a KLineStream returned by getData. The stream is created from the
 * response id, type, direction and start before the error check. A server error is recorded and
 * parsing stops; otherwise each bar is converted with the price base and the bars are sorted by
 * timestamp. Parse failures clear the stream and set the result code.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import app.stream.KLineStream;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import gf.quote.api.client.KLineRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KLineInPacket extends BaseInPacket {

	private KLineStream kLineDomain;

	public KLineInPacket(Context context) {
		super(context);
	}
	
	@Override
	protected void handleBody(byte[] body) {
		try {
			Wire wire = new Wire();
			KLineRsp response = wire.parseFrom(body, KLineRsp.class);
			this.handleError(response.error, response.getClass().getSimpleName());
			// A missing data list counts as zero bars rather than failing.
			int count = (response.data != null) ? response.data.size() : 0;
			// The count here is the number of bars actually received, not the number requested.
			this.kLineDomain = new KLineStream(
				response.id.exchange.getValue(),				
				response.id.code,
				response.type.getValue(), 
				response.direction.getValue(),
				DomainDataUtil.orZeroLong(response.from), count, true);
			// bmp is optional; when it is absent, the stream keeps its default after-hours
			// setting.
			if(response.bmp != null) {
				this.kLineDomain.setIncludeAfterHours(response.bmp.booleanValue());
			}
			this.kLineDomain.setSource(DomainDataSource.NETWORK_RESPONSE);
			// 有错误码则终止后续解析
			if(response.error != null) {
				this.kLineDomain.setErrorInfo(DomainError.data_error,
					DomainDataUtil.orZeroInt(response.error.code),response.error.desc);
				// Returning here leaves the points unset, so an error response never carries bars.
				return;
			}
			// 解析成功
			this.kLineDomain.setCount(response.price_base.intValue());
			// With zero bars, no point list is assigned at all.
			if(count > 0) {
				List items = new ArrayList();
				for(int index=0;index<count;index++) {
					items.add(DomainDataUtil.toKLineItem(
						response.price_base.intValue(),response.data.get(index)));
				}
				// The server order is not relied on. For example, bars stamped 300, 100 and 200
				// are stored as 100, 200, 300.
				Collections.sort(items, new KLineComparator(this));
				this.kLineDomain.setPoints(items);
			}
		} catch (IOException e) {
			Logger.error("KLineInPacket",e.toString());
			this.onFailure(e.toString(),KLineRsp.class.getSimpleName(),"request");
			this.kLineDomain = null;
			// An IOException sets result to -1114, and any other Throwable sets -1115, both with a
			// null stream.
			this.result = -1114;
		} catch (Throwable e) {
			Logger.error("KLineInPacket",e.toString());			
			this.onException(e.toString(),KLineRsp.class.getSimpleName(),"request");			
			this.kLineDomain = null;
			this.result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return this.kLineDomain;
	}

	@Override
	public String toString() {
		return "KLineInPacket=>"+super.toString();
	}

}
