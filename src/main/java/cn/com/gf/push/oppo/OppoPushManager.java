/*
 * Static entry points for the channel. startPush gets the instance from a_2.a(), calls a(appid,
 * appkey), then a(context, appid, appkey, ...) with a new OppoPushCallback, which reports the
 * outcome later.
 */
package cn.com.gf.push.oppo;

import android.content.Context;

import util.log.Logger;

import cn.com.gf.push.common.PnsService;

public class OppoPushManager {

	static final String TAG = "b";

	public static void startPush(Context context, String appid, String appkey){
		Logger.debug(TAG, "starting oppo push service appid:%s", appid);
		com.heytap.mcssdk.a_2 mPushManager =  com.heytap.mcssdk.a_2.a();
		mPushManager.a(appid, appkey);

		mPushManager.a(context, appid, appkey, new OppoPushCallback(context));
	}

	public static boolean isSupported(Context context){

		return com.heytap.mcssdk.a_2.c(context);
	}

	public static void stopPush(Context context){
		Logger.debug(TAG, "stopping oppo push service");
		com.heytap.mcssdk.a_2 mPushManager =  com.heytap.mcssdk.a_2.a();
		mPushManager.e();

		// "evregko" is sent right after e() returns, not from a callback.
		PnsService.sendEvent(context, "evregko");
	}

}
