/*
 * Common root of both packet kinds, holding the Android context and an appId tag.
 */
package app.net.packet.base;

import android.content.Context;

public abstract class Packet {
	public Context context;
	
	public Packet(Context context) {
		this.context = context;
	}
	
	public String appId;
}
