/*
 * Starts and stops the channel through d_2.a(context) and reports to PnsService from the listener
 * each call registers, so events arrive after the call returns. Start sends "evregok" with the id
 * from a() only on state 0. Stop sends "evregko" for every state, success or not.
 */
package cn.com.gf.push.vivo;

import android.content.Context;
import android.content.Intent;

import util.log.Logger;

import b.f.a.a_2;
import b.f.a.d_2;

import cn.com.gf.push.common.PnsService;

public class VivoPushManager {

	public static void startPush(final Context context){

		d_2.a(context).b(new a_2() {
			@Override
			public void onStateChanged(int state) {
				// 判断状态码
				if (state != 0) {
					Logger.debug("PushVivo", "vivo start push failed [%d]", state);
				} else {
					Logger.debug("PushVivo", "vivo start push succeed [%d]", state);

					// The id is read inside the listener, once state 0 has arrived, not when
					// startPush itself runs.
					String regId = d_2.a(context).a();
					Intent intent = new Intent();
					intent.putExtra("channel", "vivo");
					intent.putExtra("channelid", regId);

					PnsService.sendEvent(context, "evregok", intent);
				}
			}
		});
	}

	public static void stopPush(final Context context){
		d_2.a(context).a(new a_2() {
			@Override
			public void onStateChanged(int state) {
				// 判断状态码
				if (state != 0) {
					Logger.debug("PushVivo", "vivo stop push failed [%d]", state);
				} else {
					Logger.debug("PushVivo", "vivo stop push succeed [%d]", state);
				}

				PnsService.sendEvent(context, "evregko");
			}
		});

	}

	public static boolean isSupported(Context context){
		return d_2.a(context).c();
	}

}
