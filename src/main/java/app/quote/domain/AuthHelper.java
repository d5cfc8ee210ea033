/*
 * Turns the current quote permission level into one boolean flag per market feed. The level comes
 * from QuoteRepository.authInfo when it exists and is valid, and from HandShakeInPacket.serverTime
 * otherwise. Each permission is a single bit of that integer.
 */
package app.quote.domain;

import android.os.Bundle;

import app.net.packet2.HandShakeInPacket;

import com.gf.app.util.Logger;

public class AuthHelper {
	private static String TAG = "AuthHelper";

	/**
	 * The authInfo level is used only when authInfo exists and is valid (code 0, not expired). Otherwise
	 * HandShakeInPacket.serverTime is the bit mask, and expire_time is left out.
	 */
	public static Bundle buildAuthBundle() {
		int level = HandShakeInPacket.serverTime;
		Bundle b = new Bundle();
		if (QuoteRepository.authInfo != null
				&& QuoteRepository.authInfo.isValid()) {
			Logger.info(TAG, "use level 2");
			level = QuoteRepository.authInfo.getLevel();
			b.putDouble("expire_time", QuoteRepository.authInfo
					.getExpireTime());
		} else {
			Logger.info(TAG, "use wo shou");
		}
		
		
		// For example, a level of 0x1C (0x04 | 0x08 | 0x10) sets us_auth, hk_auth and a_auth to
		// true and leaves the index and totalview flags false.
		b.putBoolean("us_auth", (level & 0x04) == 0x04);
		b.putBoolean("hk_auth", (level & 0x08) == 0x08);
		b.putBoolean("a_auth", (level & 0x10) == 0x10);
		b.putBoolean("us_index_auth", (level & 0x20) == 0x20);
		b.putBoolean("hk_index_auth", (level & 0x40) == 0x40);
		b.putBoolean("a_index_auth", (level & 0x80) == 0x80);
		b.putBoolean("us_totalview_auth", (level & 0x100) == 0x100);
		Logger.error("hyytest", level + " |" + ((level & 0x100) == 0x100));
		return b;
	}
	
	/**
	 * Uses the same level choice as buildAuthBundle but tests only the 0x08 bit, which
	 * buildAuthBundle stores as hk_auth.
	 */
	public static boolean isHkAuthorized() {
		int level = HandShakeInPacket.serverTime;
		if (QuoteRepository.authInfo != null
				&& QuoteRepository.authInfo.isValid()) {
			level = QuoteRepository.authInfo.getLevel();
		} 
		
		return (level & 0x08) == 0x08;
	}
	
}
