/*
 * Wraps the GfPush client calls for the app, always passing the application context held by
 * AppContext. They start and stop the push service and attach the user identity, tags, language
 * and sound or vibration settings. startService chooses the online flag from the build type, then
 * binds the user and turns sound and vibration on, so both follow every start.
 */
package com.gf.gfglobal.push;

import android.text.TextUtils;
import android.util.Log;

import cn.com.gf.push.GfPush;

import com.gf.app.base.AppContext;
import com.gf.app.session.LoginSession;
import com.gf.app.util.DeviceInfo;

public class PushHelper {
	public static void bindUser() {
		GfPush.BindUser(AppContext.application, getUid());
	}
	
	public static void unsetTag(String key) {
		// Any Throwable from UnsetTag is swallowed, so a failed untag is silent; the other
		// wrappers let errors propagate to the caller.
		try {
			GfPush.UnsetTag(AppContext.application, key);
		} catch(Throwable throwable) {}
	}
	
	public static void startService() {
		// Test builds pass 0 to StartService and every other build passes 1.
		boolean isOnline = !AppContext.isTestBuild();
		GfPush.StartService(AppContext.application, isOnline ? 1 : 0, "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY");
		bindUser();
		setSoundVibrate(true, true);
	}
	
	public static void stopService() {
		GfPush.StopService(AppContext.application);
	}
	
	public static void setTag(String key, String value) {
		GfPush.SetTag(AppContext.application, key, value);
	}
	
	/**
	 * A logged-in user id is prefixed with gft_ (user 123 becomes gft_123). With no login, the
	 * device id is used without a prefix, so the identity bound by bindUser differs before and
	 * after login.
	 */
	public static String getUid() {
        String uid = LoginSession.getUserId();
        if (TextUtils.isEmpty(uid)) {
        	uid = DeviceInfo.getDeviceId(AppContext.application);
        } else {
        	uid = "gft_" + uid;
        }
        Log.i("PushHelper", "uid:" + uid);
        return uid;
    }
	
	public static void setLanguage(String language) {
		GfPush.SetLanguage(AppContext.application, language);
	}
	
	public static void setSoundVibrate(boolean sound, boolean vibrate) {
		GfPush.SetSoundVibrate(AppContext.application, sound, vibrate);
	}
	
}
