/*
 * Maps MiPushClient callbacks to PnsService calls under channel "xm". Pass-through content is
 * reported with type 2 and arrived notifications with type 0. Clicks become a "click" action, and
 * register results become "evregok" or "evregko". Other command results are only logged.
 */
package cn.com.gf.push.xiaomi;

import android.content.Context;
import android.content.Intent;

import util.log.Logger;

import cn.com.gf.push.common.PnsService;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XmReceiver extends PushMessageReceiver {

	static final String TAG = "XmReceiver";
	
	@Override
	public void onReceivePassThroughMessage(Context context,
			MiPushMessage message) {
		Logger.debug(TAG, "ReceivePassThroughMessage: %s", message.toString());

		String content = message.getContent();
		PnsService.sendReceive(context, "xm", content, 2);
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		Logger.debug(TAG, "NotificationMessageClicked: %s", message.toString());
		String content = message.getContent();
		PnsService.sendAction(context, "click", "xm", content);
	}

	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		Logger.debug(TAG, "NotificationMessageArrived: %s", message.toString());

		String content = message.getContent();
		PnsService.sendReceive(context, "xm", content, 0);
	}

	/**
	 * 注册绑定
	 */
	@Override
	public void onReceiveRegisterResult(final Context context,
			MiPushCommandMessage message) {
		Logger.debug(TAG, "onReceiveRegisterResult: %s", message.toString());

		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// The first command argument is taken as the registration id. With a null or empty list it
		// is null, and a success would then send "evregok" with a null channelid.
		String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		if ("register".equals(command)) {
			// Result code 0 is the success path; any other code logs getReason() and sends
			// "evregko" with no extras.
			if (message.getResultCode() == 0L) {
				String regid = cmdArg;
				Logger.debug(TAG, "register success, regid: %s", regid);

				// 成功获取registrationid
				Intent intent = new Intent();
				intent.putExtra("channel", "xm");
				intent.putExtra("channelid", regid);

				PnsService.sendEvent(context, "evregok", intent);
			} else {
				String reason = message.getReason();
				Logger.error(TAG, "register failed, reason: %s", reason);

				PnsService.sendEvent(context, "evregko");
			}
		} else {
			// Non-register commands arriving here send no event, so no success or failure is
			// reported for them.
			Logger.error(TAG, "not register message: %s", message.toString());
		}

	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {

		Logger.debug(TAG, "onCommandResult: %s", message.toString());

	}

}
