package app.net.packet.base;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * Base for received packets: parse fills command and result. PacketFactory stamps parseStart and
 * parseEnd around the call to parse.
 */
public abstract class InPacket extends Packet {

	public short command;
	public short result;
	
	public abstract void parse(ByteBuffer buffer);
	public InPacket(Context context) {
		super(context);
	}
	public String toString() {
		return new StringBuilder()
		.append("InPacket=>")
		.append("(mCommand:").append(String.format("0x%x", command))
		.append("=>mResult:").append(result)
		.append(")")
		.toString();
	}
	public long parseStart;
	public long parseEnd;
	
	/**
	 * Always false at this level.
	 */
	public boolean isEncrypted() {
		return false;
	}
	
	public long recvTime;
	public long timestamp;
}
