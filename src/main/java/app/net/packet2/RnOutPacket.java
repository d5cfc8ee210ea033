/*
 * Builds a request whose body is given as Base64 text. encode writes the same 16-byte header
 * layout as ProtolOutPacket, then the decoded bytes of base64Payload. Its sequence comes from
 * SeqGenerator.nextRn, and its language byte uses only two values.
 */
package app.net.packet2;

import android.content.Context;
import android.util.Base64;

import app.net.packet.base.OutPacket;
import app.net.util.SeqGenerator;
import com.gf.app.config2.AppSettings;

import java.nio.ByteBuffer;

public class RnOutPacket extends OutPacket {
	
	public short subCommand;
	public int clientSeq;
	public short result;
	public short flag;
	public byte[] reserve = new byte[4];
	
	public String base64Payload;
	public PacketCallback listener;

	public RnOutPacket(Context context) {
		super(context);
		clientSeq = SeqGenerator.nextRn();
	}
	
	@Override
	public ByteBuffer encode() {
		ByteBuffer header = buildHeader();
		ByteBuffer body = buildBody();
		
		if(body == null) {
			return header;
		}
		
		ByteBuffer data = ByteBuffer.allocate(header.limit() + body.limit());
		data.put(header);
		data.put(body);
		data.flip();
		return data;
	}
	

	protected ByteBuffer buildBody() {		
		// Since this never returns null, encode always appends a body here; an empty base64Payload
		// gives an empty body. The header-only branch in encode is therefore not reached from this
		// class.
		return ByteBuffer.wrap(Base64.decode(base64Payload, Base64.DEFAULT));
	}


	protected ByteBuffer buildHeader() {
		// 20 bytes are allocated and 16 written; the flip below trims the limit to 16.
		ByteBuffer buffer = ByteBuffer.allocate(20);
		
		buffer.putShort(command);
		buffer.putShort(subCommand);
		buffer.putInt(clientSeq);
		buffer.putShort(result);
		buffer.putShort(flag);
		
		// reserve[0] is 1 when getLanguage equals zh-CN ignoring case and 2 for any other value,
		// unlike the three-way choice in ProtolOutPacket.
		if (AppSettings.getLanguage().equalsIgnoreCase("zh-CN"))
		{
			reserve[0] = (byte) 0x01;
		}
		else
		{
			reserve[0] = (byte) 0x02;
		}
		
		buffer.put(reserve);
		buffer.flip();
		return buffer;
	}


	public String toString() {
		return new StringBuilder()
		.append("RnOutPacket=>")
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
