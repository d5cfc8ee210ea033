/*
 * Reads the server's reply to a subscribe or unsubscribe request. The packet's command decides
 * both the reported mode and which response type the body is decoded as. Only the error in the
 * reply is checked, and getMode exposes which kind of reply arrived.
 */
package com.gf.mobile.model.adapter.packet.quote;

import android.content.Context;

import app.net.packet.BaseInPacket;
import com.gf.app.util.Logger;
import com.squareup.wire.Wire;

import gf.quote.api.client.SubRsp;
import gf.quote.api.client.UnSubRsp;

import java.io.IOException;
import java.nio.ByteBuffer;

public class SubscribeInPacket extends BaseInPacket {
	private SubscribeMode mode = SubscribeMode.sub;

	public SubscribeInPacket(Context context) {
		super(context);
	}

	@Override
	public void parse(ByteBuffer buffer) {
		super.parse(buffer);
		// Runs after super.parse. Command 0x1 means sub, and any other command, not only 0x2,
		// means unsub.
		if (command == 0x1) {
			mode = SubscribeMode.sub;
		} else {
			mode = SubscribeMode.unsub;
		}
	}

	public SubscribeMode getMode() {
		return mode;
	}

	@Override
	public String toString() {
		return "SubscribeInPacket=>" + super.toString();
	}

	@Override
	protected void handleBody(byte[] data) {
		try {
			// A command that is neither 0x1 nor 0x2 leaves the body undecoded and result
			// untouched.
			if (command == 0x1) {
				SubRsp rsp = new Wire().parseFrom(data, SubRsp.class);
				handleError(rsp.error, rsp.getClass().getSimpleName());
			} else if (command == 0x2) {
				UnSubRsp rsp = new Wire().parseFrom(data, UnSubRsp.class);
				handleError(rsp.error, rsp.getClass().getSimpleName());
			}
		} catch (IOException e) {
			// The failure report names SubRsp only for command 0x1 and UnSubRsp for every other
			// command.
			onFailure(e.toString(), (command == 0x1) ? SubRsp.class.getSimpleName() : UnSubRsp.class.getSimpleName(), "request");
			Logger.logVerbose("SubscribeInPacket", e.toString());
			result = -1114;
		} catch (Throwable e) {
			onException(e.toString(), (command == 0x1) ? SubRsp.class.getSimpleName() : UnSubRsp.class.getSimpleName(), "request");
			Logger.logVerbose("SubscribeInPacket", e.toString());
			result = -1115;
		}
	}

}
