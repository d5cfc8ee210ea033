/*
 * Protocol reply that PacketFactory chooses when the int at offset 4 exceeds 60000. It keeps the
 * body, after any decompression, as a Base64 string.
 */
package app.net.packet2;

import android.content.Context;
import android.util.Base64;

public class RnInPacket extends ProtolInPacket {
	public String payload;
	public PacketCallback listener;

	public RnInPacket(Context context) {
		super(context);
	}

	@Override
	protected void handleBody(byte[] body) {
		// NO_WRAP omits line breaks, so the payload is one line; payload stays null when
		// handleBody is not reached, for example on a nonzero result.
		payload = Base64.encodeToString(body, Base64.NO_WRAP);		
	}

	@Override
	public String toString() {
		return new StringBuilder()
		.append("RnInPacket=>")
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
