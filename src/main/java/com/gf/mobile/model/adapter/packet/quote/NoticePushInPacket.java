/*
 * Decodes a notice push body with Wire and keeps the parsed NoticePush for getNoticePush; when
 * parsing fails the message is not assigned and the packet result is set instead.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import com.gf.app.util.Logger;
import com.squareup.wire.Wire;

import app.net.packet.BaseInPacket;
import gf.quote.access.proto.client.AuthRes;
import gf.quote.access.proto.client.NoticePush;

import java.io.IOException;

public class NoticePushInPacket extends BaseInPacket {

	private NoticePush noticePush;

	public NoticePushInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] body) {
		try {
			noticePush = new Wire().parseFrom(body, NoticePush.class);
			Logger.logVerbose("NoticePushInPacket", "parserBody:" + noticePush.toString());
		} catch (IOException e) {
			onFailure(e.toString(), AuthRes.class.getSimpleName(), "request");
			// A Wire IOException while parsing gives result -1114, and any other Exception gives
			// -1115, the same codes the other in-packets here use.
			result = -1114;
		} catch (Exception e) {
			onException(e.toString(), AuthRes.class.getSimpleName(), "request");
			result = -1115;
		}
	}

	@Override
	public String toString() {
		return "NoticePushInPacket=>" + super.toString();
	}
	
	public NoticePush getNoticePush(){
		return noticePush;
	}

}
