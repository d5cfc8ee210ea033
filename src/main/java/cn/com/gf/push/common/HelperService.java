/*
 * Background worker that dispatches intents by action. "click" and "remove" forward a notification
 * message to PnsService, while "startxm", "stopxm" and "setxm" start, stop or configure push
 * through XmPushManager. As an IntentService it handles queued intents one at a time off the main
 * thread, and actions not listed are ignored.
 */
package cn.com.gf.push.common;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import cn.com.gf.push.xiaomi.XmPushManager;
import util.log.Logger;
import gf.push.base.util.StringUtils;

public class HelperService extends IntentService {
	public HelperService()
	{
		super("HelperService");
	}

	private boolean checkChannel(String channel)
	{
		// Accepts only the five listed names; the length bound of 2 to 4 characters admits all of
		// them, so it rejects nothing the equality checks would pass.
		return channel != null && channel.length() > 1 && channel.length() < 5 &&
				(channel.equals("def") || channel.equals("xm") || channel.equals("mz") || channel.equals("oppo") || channel.equals("grpc"));
	}

	private void onClick(Intent intent)
	{
		String action = intent.getAction();
		String channel = intent.getStringExtra("channel");
		String message = intent.getStringExtra("message");

		if (checkChannel(channel) && StringUtils.isValid(message))
		{
			// The intent's own action, "click" or "remove", is passed on unchanged.
			PnsService.sendAction(this, action, channel, message);
		}
	}

	private void startXm(Intent intent)
	{
		Context context = getApplicationContext();
		// Push is started only when this config entry is non-empty; otherwise the method returns
		// without logging.
		String configValue = (String) StringUtils.getConfig().get("ro.miui.ui.version.code");
		if (StringUtils.isNotEmpty(configValue))
		{
			Map<String, String> config = StringUtils.readConfig(context);
			String xmAppId = config.get("cn.com.gf.push.xiaomi.appid");
			String xmAppKey = config.get("cn.com.gf.push.xiaomi.appkey");

			// Both app id and app key are required; if either is missing, startup is skipped with
			// a warning.
			if (StringUtils.isEmpty(xmAppId) || StringUtils.isEmpty(xmAppKey))
			{
				Logger.warn(TAG, "xiaomi appid/appkey not config. give up xiaomi push");
			}
			else
			{
				XmPushManager.startPush(context, xmAppId, xmAppKey);
			}
		}
	}
	
	private void stopXm(Intent intent)
	{
		Context context = getApplicationContext();
		XmPushManager.stopPush(context);
	}
	
	private void setXmNotificationType(Intent intent)
	{
		Context context = getApplicationContext();
		// When the "sv" extra is absent, -1 is passed on as the notification type.
		int notificationType = intent.getIntExtra("sv", -1);
		XmPushManager.setLocalNotificationType(context, notificationType);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) 
	{
		Logger.debug(TAG, "click event");
		if (intent != null)
		{
			String action = intent.getAction();
			if (StringUtils.isEqual(action, "click") || StringUtils.isEqual(action, "remove"))
			{
				onClick(intent);
			}
			else if (StringUtils.isEqual(action, "startxm"))
			{
				startXm(intent);
			}
			else if (StringUtils.isEqual(action, "stopxm"))
			{
				stopXm(intent);
			}
			else if (StringUtils.isEqual(action, "setxm"))
			{
				setXmNotificationType(intent);
			}			
		}

	}

	static final String TAG = HelperService.class.getSimpleName();
}
