/*
 * Parses the server's handshake reply. It is a fixed 32-byte header of command, protocol version,
 * 16-byte id, result, server version and 4 reserved bytes (2+4+16+2+4+4), followed by optional
 * type/length/value entries. An entry of type 1 with length 4 is read as server time into a static
 * field; other entries are skipped.
 */
package app.net.packet2;

import android.content.Context;

import app.net.packet.base.InPacket;
import app.net.util.CodecUtil;

import java.nio.ByteBuffer;

public class HandShakeInPacket extends InPacket {
	public int mProtocolVersion = 0;
	public byte[] mUuid = new byte[16];
	public int mServerVersion = 0;
	public byte[] mReserve = new byte[4];
	
	/**
	 * Static, so the latest handshake that carries this entry overwrites it for every reader.
	 */
	public static int serverTime = 0;
	
	public HandShakeInPacket(Context context) {
		super(context);
	}

	@Override
	public void parse(ByteBuffer buffer) {
		// Too short for the 32-byte header: the packet is marked as a handshake with error result
		// -1117, and nothing is read.
		if(buffer.limit() < 32) {
			command = 0x00ff;
			result = -1117;
			return;
		}
		
		command = buffer.getShort();
		mProtocolVersion = buffer.getInt();
		buffer.get(mUuid);
		result = buffer.getShort();
		mServerVersion = buffer.getInt();
		buffer.get(mReserve);
		
		if(buffer.hasRemaining()) {
			// optional type/length/value entries follow the header
			byte count = buffer.get();
			// count is a signed byte, so a value above 127 reads as negative and the loop runs
			// zero times.
			for(int i = 0; i < count; ++i) {
				byte type = buffer.get();
				short length = buffer.getShort();
				if(type == 1 && length == 4) {
					serverTime = buffer.getInt();
				} else {
					// Skips an entry's value bytes; for example, type 2 with length 6 moves the
					// position forward 6.
					buffer.position(buffer.position() + length);
				}
			}
		}
	}
	
	public String toString() {
		return new StringBuilder()
		.append("HandShakeInPacket=>")
		.append("(mCommand:").append(String.format("0x%x", command))
		.append(" mProtolVer:").append(mProtocolVersion)
		.append(" mUuid:").append(CodecUtil.toHexString(mUuid))
		.append(" mServerVer:").append(mServerVersion)
		.append(" mResult:").append(result)
		.append(" mReserve:").append(mReserve[0]).append("-").append(mReserve[1]).append("-").append(mReserve[2]).append("-").append(mReserve[3])
		.append(")")
		.toString();
	}
}
