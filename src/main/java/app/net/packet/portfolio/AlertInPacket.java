/*
 * Parses a Wire-encoded AlertRsp into an AlertStream that getData exposes. The stream first gets
 * its security id, source and type. A response error is then attached and ends parsing; otherwise
 * the conditions are added. Decoding failures clear the stream and set the inherited result code.
 */
package app.net.packet.portfolio;

import android.content.Context;

import app.net.packet.BaseInPacket;
import app.stream.AlertStream;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.squareup.wire.Wire;

import gf.quote.api.client.portfolio.AlertRsp;

import java.io.IOException;

public class AlertInPacket extends BaseInPacket {

	private AlertStream result2;

	public AlertInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] data) {
		try {
			AlertRsp rsp = new Wire().parseFrom(data, AlertRsp.class);
			Logger.verbose("AlertInPacket", "parserBody:" + rsp.toString());
			result2 = new AlertStream();
			// rsp.id and rsp.id.exchange are dereferenced without checks; if either is null, the
			// NullPointerException lands in the Throwable branch and result becomes -1115.
			result2.setSecurityId(rsp.id.exchange.getValue(), rsp.id.code);
			result2.setSource(DomainDataSource.NETWORK_RESPONSE);
			result2.setType(rsp.type);
			// On a server error the stream keeps its id, source and type but no conditions.
			if(rsp.error != null){
				result2.setError(rsp.error);
				return;
			}
			if(rsp.conditions != null){
				result2.addConditions(rsp.conditions);

			}
			result2.setSecurityId(rsp.id.exchange.getValue(), rsp.id.code);
		} catch (IOException e) {
			Logger.logVerbose("AlertInPacket", e.toString());
			onFailure(e.toString(), AlertRsp.class.getSimpleName(), "request");
			result2 = null;
			this.result = -1114;
		} catch (Throwable e) {
			Logger.logVerbose("AlertInPacket", e.toString());
			onException(e.toString(), AlertRsp.class.getSimpleName(), "request");
			result2 = null;
			this.result = -1115;
		}
	}

	@Override
	public DomainData getData() {
		return result2;
	}

	@Override
	public String toString() {
		return "AlertInPacket=>" + super.toString();
	}
}
