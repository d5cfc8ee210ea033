/*
 * Base for outgoing request packets: subclasses supply a Wire protobuf Message through
 * buildMessage, and buildBody serializes it into the request body.
 */
package app.net.packet;

import android.content.Context;

import app.net.packet2.ProtolOutPacket;

import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.squareup.wire.Message;

import gf.quote.api.client.Error;

import java.nio.ByteBuffer;

public abstract class BaseOutPacket extends ProtolOutPacket implements PacketResult{

	public BaseOutPacket(Context context) {
		super(context);
	}

	@Override
	protected ByteBuffer buildBody() {
		Message body = buildMessage();
		// A null message makes buildBody return null before any logging or serialization.
		if (body == null) {
			return null;
		}
		Logger.logVerbose("DomainOutPacket", "packBody dataType:" + body.getClass().getSimpleName());
		// toByteArray encodes the message and ByteBuffer.wrap wraps that array directly, so the
		// buffer starts at position 0 with the limit at the encoded length.
		return ByteBuffer.wrap(body.toByteArray());
	}

	protected abstract Message buildMessage();

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public Error getError() {
		return null;
	}

	@Override
	public DomainData getData() {
		return null;
	}

}
