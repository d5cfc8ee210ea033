/*
 * Turns two SDK callbacks into PnsService events. The two-argument a(int, String) sends "evregok"
 * with channel "oppo" and regId only when code is 0. The one-argument a(int) sends "evregko"
 * whatever the code. Both send nothing when no Context was given, and the other overrides do
 * nothing.
 */
package cn.com.gf.push.oppo;

import android.content.Context;
import android.content.Intent;

import util.log.Logger;

import cn.com.gf.push.common.PnsService;

import com.heytap.mcssdk.c.b_2;
import com.heytap.mcssdk.d.f;

import java.util.List;

public class OppoPushCallback extends b_2 {

	static final String TAG = "a";

	/**
	 * Kept for the callback's lifetime and used only to send events; if it is null, neither
	 * event-sending method sends anything.
	 */
	Context context;

	public OppoPushCallback(Context context){
		this.context = context;
	}

	/**
	 * 注册回调，上报regid
	 * @param code
	 * @param regId
	 */
	@Override
	public void a(int code, String regId) {
		// evregok is sent only when code is 0, with regId passed on as given.
		Logger.info(TAG, "oppo onregister: %d, regid:%s", code, regId);

		if(context != null && code == 0){
			Intent intent = new Intent();
			intent.putExtra("channel", "oppo");
			intent.putExtra("channelid", regId);

			PnsService.sendEvent(context, "evregok", intent);
		}
	}

	/**
	 * This and the later list and int overrides are empty, so those results are dropped without
	 * even a log line.
	 */
	@Override
	public void a(int code, int value) {

	}

	@Override
	public void a(int code, List<f> list) {

	}

	@Override
	public void b(int code, int value) {

	}

	@Override
	public void b(int code, List<f> list) {

	}

	@Override
	public void c(int code, List<f> list) {

	}

	@Override
	public void d(int code, List<f> list) {

	}

	/**
	 * 注销回调
	 * @param code
	 */
	@Override
	public void a(int code) {
		Logger.info(TAG, "oppo onunregister: %d", code);

		if(context != null){
			PnsService.sendEvent(context, "evregko");
		}
	}

	@Override
	public void e(int code, List<f> list) {

	}

	@Override
	public void f(int code, List<f> list) {

	}

	@Override
	public void g(int code, List<f> list) {

	}

	@Override
	public void h(int code, List<f> list) {

	}

	@Override
	public void i(int code, List<f> list) {

	}

}
