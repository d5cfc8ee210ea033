/*
 * Base for packets sent out: subclasses set command and serialize it in encode. createTime is
 * stamped when the object is built, and sendTime is left for the sender to fill.
 */
package app.net.packet.base;

import android.content.Context;

import java.nio.ByteBuffer;

public abstract class OutPacket extends Packet {

	public short command;
	
	public abstract ByteBuffer encode();
	
	public String toString() {
		return new StringBuilder()
		.append("OutPacket=>")
		.append("mCommand:").append(String.format("0x%x", command))
		.toString();
	}
	
	public OutPacket(Context context) {
		super(context);
	}
	public long createTime = System.currentTimeMillis();
	public long sendTime;
}
