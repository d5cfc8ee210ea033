/*
 * Immutable result of a session request. It counts as valid only when the code is 0, the session
 * id is non-empty and the expiry still lies in the future.
 */
package app.net.tcp;

import android.text.TextUtils;

public class SessionTicket {

	private final int code;
	private final String ticket;
	private final String sessionId;
	private final long expireTime;
	private final int level;

	public SessionTicket(int code, String ticket, String sessionId, long expireTime, int level) {
		this.code = code;
		this.ticket = ticket;
		this.sessionId = sessionId;
		this.expireTime = expireTime;
		this.level = level;
	}


	public boolean isValid() {
		if (code != 0) {
			return false;
		}
		if (TextUtils.isEmpty(sessionId)) {
			return false;
		}
		// expireTime is compared with the current time in whole seconds since the epoch, and an
		// expiry equal to the current second counts as expired.
		if (expireTime > System.currentTimeMillis() / 1000) {
			return true;
		}
		return false;
	}

	public int getCode() {
		return code;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public int getLevel() {
		return level;
	}

}
