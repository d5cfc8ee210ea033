/*
 * Turns a capital-flow response into a CapFlowStream marked as a network response and returned by
 * getData. The stream is built from the response id and type before the error check, so a server
 * error still produces a stream carrying the error info. On success the price base sets the
 * threshold and the flow detail is converted. The detail's six proportions are then corrected so
 * they sum to 100.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseInPacket;
import app.net.tcp.DomainDataUtil;
import model.measure.Measurement;
import app.stream.CapFlowStream;

import com.gf.app.util.Logger;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.squareup.wire.Wire;

import gf.quote.api.client.CapFlowRsp;

import java.io.IOException;
import java.lang.reflect.Method;

public class CapFlowInPacket extends BaseInPacket {
	
	private CapFlowStream capFlowDomain;

	public CapFlowInPacket(Context context) {
		super(context);
	}
	
	@Override
	protected void handleBody(byte[] body) {
		try {
			Wire wire = new Wire();
			CapFlowRsp response = wire.parseFrom(body, CapFlowRsp.class);
			// Runs before the stream is built. A response with an error still continues, and its
			// error info is attached further down.
			handleError(response.error,response.getClass().getSimpleName());
			// Reads response.id and response.type directly. If either is absent, the resulting
			// exception lands in the Throwable branch and the stream is reset to null.
			this.capFlowDomain = new CapFlowStream(
					response.id.exchange.getValue(),
					response.id.code,
					response.type.getValue(), true);
			this.capFlowDomain.setSource(DomainDataSource.NETWORK_RESPONSE);
			if(response.error != null) {
				this.capFlowDomain.setErrorInfo(
						DomainError.data_error, DomainDataUtil.orZeroInt(response.error.code),response.error.desc);
			} else {
				// The same price base is used as the threshold and for scaling the flow items.
				int priceBase = response.price_base.intValue();
				this.capFlowDomain.setThreshold(priceBase);
				if(response.capflow != null) {
					this.capFlowDomain.setDetail(
							DomainDataUtil.toCapFlowItem(priceBase,response.capflow));
					// Runs only when flow detail exists, so a response without capflow leaves the
					// detail unset.
					adjustProportion(this.capFlowDomain.getDetail());
				}
			}
		} catch (IOException e) {
			Logger.logVerbose("CapFlowInPacket",e.toString());
			this.onFailure(e.toString(),CapFlowRsp.class.getSimpleName(),"request");
			this.capFlowDomain = null;
			this.result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("CapFlowInPacket",e.toString());
			this.onException(e.toString(),CapFlowRsp.class.getSimpleName(),"request");
			this.capFlowDomain = null;
			this.result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return this.capFlowDomain;
	}

	@Override
	public String toString() {
		return "CapFlowInPacket=>"+super.toString();
	}

	/**
	 * 修正超大单 大 中 小比例使其加和为100
	 * @param item
	 */
	private void adjustProportion(Measurement item) {
		// Sums the in and out proportions for the super-large, large and medium... groups as
		// returned by the six getters.
		double inprop = item.getBinProp() 
				+ item.getMinProp() 
				+ item.getSinProp()
				+ item.getBoutProp()
				+ item.getMoutProp()
				+ item.getSoutProp();
		// This is an exact double comparison, so any rounding drift, however small, triggers the
		// correction.
		if(inprop != 100) {
			// A sum of zero means there is nothing to rescale, so the detail is left untouched.
			if(!Utils.doubleEqualsZero(inprop)) {
				// The whole shortfall or excess goes onto the single largest proportion. For
				// example, values 30, 20, 10, 25, 10 and 4.9 sum to 99.9, so diff is 0.1 and
				// setBinProp receives 30.1.
				double diff = 100 - inprop;
				double prop = item.getBinProp();
				String setter = "setBinProp";
				// A strict less-than keeps the earlier field on ties, so equal maxima resolve in
				// getter order.
				if(Double.compare(prop, item.getMinProp()) < 0) {
					setter = "setMinProp";
					prop = item.getMinProp();
				}
				if(Double.compare(prop, item.getSinProp()) < 0) {
					setter = "setSinProp";
					prop = item.getSinProp();
				}
				if(Double.compare(prop, item.getBoutProp()) < 0) {
					setter = "setBoutProp";
					prop = item.getBoutProp();
				}
				if(Double.compare(prop, item.getMoutProp()) < 0) {
					setter = "setMoutProp";
					prop = item.getMoutProp();
				}
				if(Double.compare(prop, item.getSoutProp()) < 0) {
					setter = "setSoutProp";
					prop = item.getSoutProp();
				}
				// The setter is chosen by name and invoked reflectively. Any lookup or invoke
				// failure is printed and ignored, leaving the proportions uncorrected.
				try {
					Method method = Measurement.class.getMethod(setter, double.class);
					
					method.invoke(item, prop + diff);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
