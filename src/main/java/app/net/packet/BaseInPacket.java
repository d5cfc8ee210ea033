/*
 * Base for incoming response packets. It keeps the last error passed to handleError and reports it
 * through getError. It also offers empty onError, onFailure and onException hooks that subclasses
 * can override, and getData returns null unless a subclass overrides it.
 */
package app.net.packet;

import android.content.Context;

import app.net.packet2.ProtolInPacket;

import com.gf.mobile.model.domain.base.DomainData;

import gf.quote.api.client.Error;

public abstract class BaseInPacket extends ProtolInPacket implements PacketResult {

	private Error error;

	public BaseInPacket(Context context) {
		super(context);
	}

	@Override
	public Error getError() {
		return error;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * The error is stored even when it is null or has code 0, so getError always reflects the
	 * latest call; onError fires only for a non-null error with a nonzero code.
	 */
	public void handleError(Error error, String requestType) {
		this.error = error;
		if(this.error != null && error.code != 0){
			onError(this.error.toString(),requestType);
		}
	}

	protected void onError(String error, String requestType) {
	}

	protected void onFailure(String error, String type, String requestType) {

	}

	@Override
	public DomainData getData() {
		return null;
	}

	protected void onException(String error, String type, String requestType) {
	}


}
