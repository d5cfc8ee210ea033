/*
 * Parses a protocol reply with a 16-byte header of command, sub-command, client sequence, result,
 * flag and 4 reserved bytes. When result is zero, the remaining bytes form the body. If flag bit 0
 * is set, the body is first inflated through CodecUtil.decompress. It is then passed to
 * handleBody, which subclasses override to read it.
 */
package app.net.packet2;

import android.content.Context;

import app.net.packet.base.InPacket;
import app.net.util.CodecUtil;
import com.gf.app.util.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ProtolInPacket extends InPacket{
	public short subCommand;
	public int clientSeq;
	public short flag;
	public byte[] reserve = new byte[4];
	
	public ProtolInPacket(Context context) {
		super(context);
	}
	
	
	@Override
	public void parse(ByteBuffer buffer) {
		
		if(buffer.limit() < 16) {
		
			// header incomplete: read whatever fields are present
			if (buffer.limit() > 2)
			{
				command = buffer.getShort(0);
			}
			if (buffer.limit() > 4)
			{
				subCommand = buffer.getShort(2);
			}
			if (buffer.limit() > 8)
			{
				clientSeq = buffer.getInt(4);
			}
			// Any short header yields result -1117, the same code HandShakeInPacket sets for a
			// short reply.
			result = -1117;
			return;
		}
		
		command = buffer.getShort();
		subCommand = buffer.getShort();
		clientSeq = buffer.getInt();
		result = buffer.getShort();
		flag = buffer.getShort();
		buffer.get(reserve);
		
		// A nonzero result leaves the body unread and handleBody uncalled.
		if(result == 0)
		{
			// The body is everything after the 16-byte header; for example, a 40-byte buffer gives
			// 24 body bytes. An empty body returns before handleBody.
			int bodySize = buffer.limit() - buffer.position();
			if(bodySize <= 0 ) {
				return;
			}
			
			byte[] body = new byte[bodySize];
			buffer.get(body);
			
			// bit 0 of the flag marks a compressed body
			boolean useCompress = ((flag & 0x01) > 0);
			if(useCompress)
			{
				Logger.logVerbose("ProtolInPacket", "\u89e3\u538b\u524d\u957f\u5ea6\uff1a" + body.length + "  Cmd = " + command);
				try
				{
					body = CodecUtil.decompress(body);
				}
				catch(IOException e)
				{
					Logger.logVerbose("ProtolInPacket", "\u89e3\u538b\u7f29\u5931\u8d25\uff1a" + e.toString());
					// A decompression failure sets result -1116 and returns before handleBody.
					result = -1116;
					return;
				}
				Logger.logVerbose("ProtolInPacket", "\u89e3\u538b\u540e\u957f\u5ea6\uff1a" + body.length + "  Cmd = " + command);
			}
					
			handleBody(body);
		}
	}
	
	/**
	 * Empty here; RnInPacket overrides it to keep the body. It runs only when result is 0 and the
	 * body is non-empty.
	 */
	protected void handleBody(byte[] body) {
		
	}
	
	public String toString() {
		return new StringBuilder()
		.append("ProtolInPacket=>")
		.append("(mCommand:").append(String.format("0x%x", command))
		.append(" mSubCommand:").append(String.format("0x%x", subCommand))
		.append(" mClientSeq:").append(clientSeq)
		.append(" mResult:").append(result)
		.append(" mFlag:").append(flag)
		.append(" mReserve:").append(reserve[0]).append("-").append(reserve[1]).append("-").append(reserve[2]).append("-").append(reserve[3])
		.append(")")
		.toString();
	}
}
