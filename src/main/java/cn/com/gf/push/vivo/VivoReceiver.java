/*
 * Handles client callbacks. A clicked notification is passed on as a "click" action carrying its
 * j() content, and a delivered registration id is reported as "evregok" on channel "vivo".
 */
package cn.com.gf.push.vivo;

import android.content.Context;
import android.content.Intent;

import util.log.Logger;

import b.f.a.e.c_2;

import cn.com.gf.push.common.PnsService;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * 接收vivo push消息。
 */
public class VivoReceiver extends OpenClientPushMessageReceiver {

	public static final String TAG = "VivoReceiver";

	@Override
	public void onNotificationMessageClicked(Context context, c_2 message) {

		String ct = message.j();
		// Only j() is forwarded; f() appears in the log alone.
		Logger.info(TAG, "vivo clicked: %s Content:%s", message.f(), ct);

		PnsService.sendAction(context, "click", "vivo", ct);
	}

	@Override
	public void onReceiveRegId(Context context, String s) {
		Logger.info(TAG, "vivo regid:%s", s);

		Intent intent = new Intent();
		intent.putExtra("channel", "vivo");
		intent.putExtra("channelid", s);

		PnsService.sendEvent(context, "evregok", intent);
	}

}
