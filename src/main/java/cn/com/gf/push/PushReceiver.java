/*
 * Routes broadcasts carrying the push notify actions to the abstract callbacks that a subclass
 * implements. Each action reads its own extras. For regid, bind and unbind, the id strings are
 * passed on after an emptiness check. For message and click, the JSON message extra becomes a
 * PushMessage whose state is filled in here. Any other action is ignored.
 */
package cn.com.gf.push;

import util.log.Logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushReceiver extends BroadcastReceiver {
	public static final String ACTION_BIND = "cn.com.gf.push.notify.bind";
	public static final String ACTION_CLICK = "cn.com.gf.push.notify.click";
	public static final String ACTION_KICKOUT = "cn.com.gf.push.notify.kickout";
	public static final String ACTION_MESSAGE = "cn.com.gf.push.notify.message";
	public static final String ACTION_REGID = "cn.com.gf.push.notify.regid";
	public static final String ACTION_UNBIND = "cn.com.gf.push.notify.unbind";
	public static final String EXTRA_TYPE_MESSAGE = "message";
	public static final String EXTRA_TYPE_REGID = "regid";
	public static final String EXTRA_TYPE_UID = "uid";
	private static final String TAG = PushReceiver.class.getSimpleName();

	/**
	 * invoked on click on push message by user
	 * 
	 * @param message received message
	 */
	public abstract void onClick(Context context, PushMessage message);

	/**
	 * invoked on kickout
	 * 
	 * @param reason callback message
	 */
	public abstract void onKickOut(Context context, String reason);

	/**
	 * invoked on bind uid to regid
	 */
	public abstract void onBind(Context context, String regId, String uid);

	/**
	 * invoked on push message received
	 * 
	 * @param message received message
	 */
	public abstract void onMessage(Context context, PushMessage message);

	/**
	 * invoked on get regid
	 */
	public abstract void onRegId(Context context, String regId);

	/**
	 * invoked on unbind uid to regid
	 * 
	 * @param regId remote id
	 */
	public abstract void onUnbind(Context context, String regId);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_REGID.equals(action)) {
			String regid = intent.getStringExtra(EXTRA_TYPE_REGID);
			Logger.debug(TAG, "regid: " + regid);
			// A missing or empty regid drops the broadcast without calling onRegId. The same rule
			// guards unbind.
			if (regid != null && regid.length() > 0) {
				onRegId(context, regid);
			}
		}
		else if (ACTION_BIND.equals(action)) {
			String regid = intent.getStringExtra(EXTRA_TYPE_REGID);
			String uid = intent.getStringExtra(EXTRA_TYPE_UID);
			Logger.debug(TAG, "bind uid: " + uid + " to regid: " + regid);
			// Both ids must be non-empty; if either is missing or empty, onBind is not called.
			if (regid != null && regid.length() > 0 && uid != null && uid.length() > 0) {
				onBind(context, regid, uid);
			}
		}
		else if (ACTION_UNBIND.equals(action)) {
			String regid = intent.getStringExtra(EXTRA_TYPE_REGID);
			Logger.debug(TAG, "unbind uid regid: " + regid);
			if (regid != null && regid.length() > 0) {
				onUnbind(context, regid);
			}
		}
		else if (ACTION_MESSAGE.equals(action)) {
			String msg = intent.getStringExtra(EXTRA_TYPE_MESSAGE);
			Logger.debug(TAG, "receive message: " + msg);
			// The JSON constructor sets only mid and data, so the other fields are set here: not
			// clicked, not removed, channel "def", received now.
			PushMessage pm = new PushMessage(msg);
			pm.setClick(0);
			pm.setClickAt(0);
			pm.setRemove(0);
			pm.setChannel("def");
			pm.setRecvAt(System.currentTimeMillis());
			onMessage(context, pm);
		}
		else if (ACTION_CLICK.equals(action)) {
			String msg = intent.getStringExtra(EXTRA_TYPE_MESSAGE);
			Logger.debug(TAG, "click message: " + msg);
			PushMessage pm = new PushMessage(msg);
			pm.setClick(1);
			// Both clickAt and recvAt take the time of this broadcast, so for a click recvAt is
			// when the click arrived here.
			pm.setClickAt(System.currentTimeMillis());
			pm.setRemove(0);
			pm.setChannel("def");
			pm.setRecvAt(System.currentTimeMillis());
			onClick(context, pm);
		}
		else if (ACTION_KICKOUT.equals(action)) {
			String msg = intent.getStringExtra(EXTRA_TYPE_MESSAGE);
			Logger.debug(TAG, "kickout message: " + msg);
			// The message extra is passed on unchecked and may be null.
			onKickOut(context, msg);
		}

	}
}
