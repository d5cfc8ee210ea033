/*
 * Builds a protocol request as a 16-byte header, plus a body when a subclass's buildBody returns
 * one. The client sequence is taken from SeqGenerator.next when the object is made. The first
 * reserved byte carries a language code chosen from AppSettings.
 */
package app.net.packet2;

import android.content.Context;

import app.net.packet.base.OutPacket;
import app.net.util.SeqGenerator;
import com.gf.app.config2.AppSettings;

import java.nio.ByteBuffer;

public class ProtolOutPacket extends OutPacket {
	public short subCommand;
	public int clientSeq;
	public short result;
	public short flag;
	public byte[] reserve = new byte[4];
	
	public ProtolOutPacket(Context context) {
		super(context);
		clientSeq = SeqGenerator.next();
	}
	
	@Override
	public ByteBuffer encode() {
		ByteBuffer header = buildHeader();
		ByteBuffer body = buildBody();
		
		if(body == null) {
			return header;
		}
		
		// Sized to both limits; the flipped header and then the body are copied in, and the result
		// is flipped for reading.
		ByteBuffer data = ByteBuffer.allocate(header.limit() + body.limit());
		data.put(header);
		data.put(body);
		data.flip();
		return data;
	}
	
	protected ByteBuffer buildBody() {
		return null;
	}
	
	protected ByteBuffer buildHeader() {
		// Allocates 20 bytes but writes 16; the flip below trims the limit to 16.
		ByteBuffer buffer = ByteBuffer.allocate(20);
		
		buffer.putShort(command);
		buffer.putShort(subCommand);
		buffer.putInt(clientSeq);
		buffer.putShort(result);
		buffer.putShort(flag);
		
		// reserve[0] is set to 3 when isEnUs is true, else 2 when isZhHk is true, else 1. It is
		// set on every build and overwrites the field.
		if ( AppSettings.isEnUs() )
		{
			reserve[0] = (byte) 0x03;
		}
		else if (AppSettings.isZhHk())
		{
			reserve[0] = (byte) 0x02;
		}
		else
		{
			reserve[0] = (byte) 0x01;
		}
		
		buffer.put(reserve);
		buffer.flip();
		return buffer;
	}
	
	public String toString() {
		return new StringBuilder()
		.append("ProtolOutPacket=>")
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
