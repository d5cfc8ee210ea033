/*
 * Static wrappers over MiPushClient. startPush only registers and sends no event itself, while
 * stopPush unregisters and sends "evregko" at once.
 */
package cn.com.gf.push.xiaomi;

import android.content.Context;

import util.log.Logger;

import cn.com.gf.push.common.PnsService;

import com.xiaomi.mipush.sdk.MiPushClient;

public class XmPushManager {

	public static void startPush(Context context, String appid, String appkey){
		Logger.debug("PushXm", "starting xiaomi push service");
		// 注册push服务，注册结果回调至onReceiveRegisterResult

		MiPushClient.registerPush(context, appid, appkey);
	}

	public static void stopPush(final Context context) {
		Logger.debug("PushXm", "stopping xiaomi push service");

		MiPushClient.unregisterPush(context);

		PnsService.sendEvent(context, "evregko");

	}


	/**
	 * notificationType is passed on unchanged; no range is checked here.
	 */
	public static void setLocalNotificationType(Context context, int notificationType){
		MiPushClient.setLocalNotificationType(context, notificationType);
	}
}
