/*
 * Turns a received buffer into a typed InPacket. It peeks at the command in the first two bytes
 * and the int at offset 4, then picks a handshake, protocol or Rn packet. It copies appId onto the
 * packet and times the parse call. Commands not handled here go to createPacket, which subclasses
 * override.
 */
package app.net.packet.factory;

import android.content.Context;

import app.net.packet.base.InPacket;
import app.net.packet2.HandShakeInPacket;
import app.net.packet2.ProtolInPacket;
import app.net.packet2.RnInPacket;

import com.gf.app.util.Logger;

import java.nio.ByteBuffer;

public class PacketFactory {

	
	public PacketFactory(Context context) {
		this.context = context;
	}
	
	protected Context context;

	public final InPacket decode(ByteBuffer buffer) {
		
		if(buffer == null || !buffer.hasRemaining()) {
			return null;
		}
		
		InPacket packet = null;
		
		// Absolute reads leave the position at zero, so parse still starts at byte 0; the buffer
		// needs at least 8 bytes from index 0.
		short command = buffer.getShort(0);
		int seqid=buffer.getInt(4);
		
		Logger.info("quote", "quote:"+command+"seqid:"+seqid);

		if(command == 0x00ff) {
			packet = new HandShakeInPacket(context);
		} else if(command == 0xfd) {
			packet = new ProtolInPacket(context);
		} else {
			// A seqid of 60001 picks RnInPacket, while 60000 and below go to createPacket.
			if(seqid>60000 )
			{
				packet = new RnInPacket(context);
			}
			else
			{
				packet = createPacket(command);
			}
			
		}		
		
		if(packet != null) {
			packet.appId = appId;
			packet.parseStart = System.currentTimeMillis();
			packet.parse(buffer);
			packet.parseEnd = System.currentTimeMillis();
		}
		
		return packet;
	}
	
	// no generic packet for other commands at this level
	public InPacket createPacket(int command) {
		// throw null raises a NullPointerException, so decode fails for any other command unless a
		// subclass overrides this.
		throw null;
	}
	
	public String appId;
}
