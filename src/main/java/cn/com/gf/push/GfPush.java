package cn.com.gf.push;

import push.base.core.util.ConfigSource;
import util.log.Logger;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import cn.com.gf.push.common.PnsService;
import cn.com.gf.push.common.PushDatabaseHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Static entry points. Writes never touch storage here. Each one sends an Intent with an action
 * string to PnsService, so it completes asynchronously. A getter called right after a setter can
 * still see the old value, because getters read PushDatabaseHelper directly.
 */
public class GfPush {
	static final String TAG = "GfPush";

	/**
	 * bind push message with user id
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param uid user id
	 */
	static public void BindUser(Context context, String uid) {
		// Accepted uid length is 1 to 63 characters. Anything else is logged and no request is
		// sent.
		if (uid == null || uid.length() <= 0 || uid.length() >= 64) {
			Logger.error(TAG, "invalid uid");
			return;
		}
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("bind");
		intent.putExtra("uid", uid);
		context.startService(intent);
	}

	/**
	 * on android 7.0+, open the notification settings when notifications of this app are disabled
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 */
	static public void EnsureNotificationEnable(Context context) {
		// areNotificationsEnabled exists only from API 24, so on older versions this method does
		// nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			boolean enable = true;
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			if (notificationManager != null && !notificationManager.areNotificationsEnabled()) {
				enable = false;
			}
			if (!enable) {
				int sdkint = Build.VERSION.SDK_INT;
				try {
					// The per-app notification settings action and its package extra need API 26.
					// API 24 and 25 get the app details page instead.
					if (sdkint >= Build.VERSION_CODES.O) {
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
						intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
						// NEW_TASK lets this run from a non-Activity context. Any launch failure
						// is swallowed below, so the caller gets no signal.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
					else {
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.fromParts("package", context.getPackageName(), null));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * get all saved msesage count
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return all messages count
	 */
	static public int GetAllCount(Context context) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		return dbh.countMessages();
	}

	/**
	 * get all saved msesage
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param offset message offset
	 * @param size message number limit
	 * @return all messages
	 */
	static public List<PushMessage> GetAllMessages(Context context, int offset, int size) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		// A negative offset becomes 0 and size is at least 1, so a size of 0 still asks for one
		// message.
		offset = Math.max(0, offset);
		size = Math.max(1, size);
		return dbh.loadMessages(offset, size);
	}

	/**
	 * get app current badge number
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return current badge number
	 */
	static public Integer GetBadge(Context context) {
		// An unset badge reads 0, as in GetPushInfo. Integer.parseInt throws NumberFormatException
		// when the value is not a decimal integer.
		String badge = getConfig(context, "badge");
		return badge == null ? 0 : Integer.parseInt(badge);
	}

	/**
	 * get push message current channel
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return channel name
	 */
	static public String GetChannel(Context context) {
		String channel = getConfig(context, "channel");
		// "def" is the same default GetPushInfo uses and the one PushReceiver assigns to every
		// message.
		return channel == null ? "def" : channel;
	}

	/**
	 * get one message
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param mid message id
	 * @return message instance
	 */
	static public PushMessage GetMessage(Context context, String mid) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		return new PushMessage(dbh.getMessage(mid));
	}

	/**
	 * get push information
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return push information
	 */
	static public JSONObject GetPushInfo(Context context) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		ConfigSource cs = new ConfigSource();
		cs.load(dbh.getConfigMap());
		JSONObject info = new JSONObject();
		// A JSON failure ends the fill early and is ignored, so the returned object can lack the
		// later keys.
		try {
			info.put("enable", cs.getBoolean("enable", true));
			// realuid wins over uid whenever it is stored, and GetUid applies the same rule.
			if (cs.getString("realuid", null) != null) {
				info.put("uid", cs.getString("realuid", null));
			}
			else {
				info.put("uid", cs.getString("uid", null));
			}
			// Stored under "regId" but reported as "regid".
			info.put("regid", cs.getString("regId", null));
			info.put("channel", cs.getString("channel", "def"));
			info.put("sound", cs.getBoolean("sound", true));
			info.put("vibrate", cs.getBoolean("vibrate", true));
			info.put("config", cs.getInt("config", 0));
			info.put("badge", cs.getInt("badge", 0));
		} catch (Exception e) {

		}
		return info;
	}

	/**
	 * get app current registration id
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return current registration id
	 */
	static public String GetRegId(Context context) {
		// Only this getter checks for a null context.
		if (context == null) {
			Logger.error(TAG, "service not init");
			return null;
		}
		String reg_id = getConfig(context, "regId");
		return reg_id;
	}

	/**
	 * get app push message sound enable status
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return current enable status
	 */
	static public Boolean GetSound(Context context) {
		String sound = getConfig(context, "sound");
		// An unset sound reads true, as in GetPushInfo. Otherwise parseBoolean yields false for
		// anything but "true" in any case.
		return sound == null || Boolean.parseBoolean(sound);
	}

	/**
	 * get user bind to
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return current bind user id
	 */
	static public String GetUid(Context context) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		ConfigSource cs = new ConfigSource();
		cs.load(dbh.getConfigMap());
		if (cs.getString("realuid", null) != null) {
			return cs.getString("realuid", null);
		}
		return cs.getString("uid", null);
	}

	/**
	 * get unread message count
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return unread messages count
	 */
	static public int GetUnreadCount(Context context) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		return dbh.countUnclicked();
	}

	/**
	 * get unread message
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param offset message offset
	 * @param size message number limit
	 * @return unread messages
	 */
	static public List<PushMessage> GetUnreadMessages(Context context, int offset, int size) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		// Same clamping as GetAllMessages.
		offset = Math.max(0, offset);
		size = Math.max(1, size);
		return dbh.loadUnclickedMessages(offset, size);
	}

	/**
	 * get app push message vibrate enable status
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return current enable status
	 */
	static public Boolean GetVibrate(Context context) {
		String vibrate = getConfig(context, "vibrate");
		// Parsed the same way as GetSound, so an unset value reads true.
		return vibrate == null || Boolean.parseBoolean(vibrate);
	}

	/**
	 * check whether the service is enabled
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return is service enable
	 */
	static public Boolean IsEnable(Context context) {
		// As with sound and vibrate, an unset value here means enabled.
		String enable = getConfig(context, "enable");
		if (enable == null) {
			return true;
		}
		return Boolean.parseBoolean(enable);
	}

	/**
	 * check whether notification of this app is enable
	 */
	static public Boolean IsNotificationEnable(Context context) {
		// Below API 24 this always reports true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			return notificationManager.areNotificationsEnabled();
		}
		return true;
	}

	/**
	 * try open system auto startup setting if possible
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 */
	static public void PopupAutoStartupSetting(Context context) {
		// The manufacturer match ignores case. Makers not listed go straight to the app details
		// page.
		String mfr = Build.MANUFACTURER;
		try {
			Intent intent = new Intent();
			if (mfr.equalsIgnoreCase("xiaomi")) {
				intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
			}
			else if (mfr.equalsIgnoreCase("samsung")) {
				intent.setComponent(new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"));
			}
			else if (mfr.equalsIgnoreCase("huawei")) {
				intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"));
			}
			else if (mfr.equalsIgnoreCase("vivo")) {
				intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
			}
			else if (mfr.equalsIgnoreCase("oppo")) {
				intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"));
			}
			else if (mfr.equalsIgnoreCase("meizu")) {
				intent.setComponent(new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"));
			}
			else if (mfr.equalsIgnoreCase("ulong")) {
				intent.setComponent(new ComponentName("com.yulong.android.coolsafe", "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity"));
			}
			else if (mfr.equalsIgnoreCase("htc")) {
				intent.setComponent(new ComponentName("com.htc.htcappopsguarddog", "com.htc.htcappopsguarddog.HtcBootCompletedOpCategoryActivity"));
			}
			else {
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", context.getPackageName(), null));
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			// Reached when the vendor component is absent or refuses the launch. It falls back to
			// the generic app details page, and a second failure is dropped silently.
			try {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", context.getPackageName(), null));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e2) {
			}
		}
		// The flag is saved whether or not any settings screen opened, so after one call
		// ShouldPopupAutoStartup returns false for the supported makers too.
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("save");
		intent.putExtra("key", "startup_popup");
		intent.putExtra("value", "true");
		context.startService(intent);
	}

	/**
	 * mark message as read
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param mid message id
	 */
	static public void ReadMessage(Context context, String mid) {
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("read");
		intent.putExtra("mid", mid);
		context.startService(intent);
	}

	/**
	 * notify the service that the app went to background
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 */
	static public void SetBackground(Context context) {
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("bg");
		context.startService(intent);
	}

	/**
	 * set app badge number
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param num badge number
	 */
	static public void SetBadge(Context context, int num) {
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("badge");
		intent.putExtra("badge", num);
		context.startService(intent);
	}

	/**
	 * toggle debug mode
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 */
	static public void SetDebug(Context context, boolean enable) {
		// The local Logger switches right away, and the service receives the flag separately
		// through the intent.
		Logger.setDebug(enable);
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("debug");
		intent.putExtra("debug", enable);
		context.startService(intent);
	}

	/**
	 * notify the service that the app went to foreground
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 */
	static public void SetForeground(Context context) {
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("fg");
		context.startService(intent);
	}

	/**
	 * set language, stored as tag "fLang"; null or empty value is rejected
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param lang language string
	 */
	static public void SetLanguage(Context context, String lang) {
		// Sent through the same "settag" action as SetTag under the fixed name "fLang", so it does
		// not need the 'u'/'d' prefix that SetTag demands.
		if (lang == null || lang.length() <= 0 || lang.length() >= 64) {
			Logger.error(TAG, "invalid language");
			return;
		}
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("settag");
		intent.putExtra("tagname", "fLang");
		intent.putExtra("tagvalue", lang);
		context.startService(intent);
	}

	/**
	 * toggle sound and vibrate in client side
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param enableSound set sound enable status
	 * @param enableVibrate set vibrate enable status
	 */
	static public void SetSoundVibrate(Context context, boolean enableSound, boolean enableVibrate) {
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("setting");
		intent.putExtra("sound", enableSound);
		intent.putExtra("vibrate", enableVibrate);
		context.startService(intent);
	}

	/**
	 * set a tag; tag name must start with 'u' or 'd'
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param tagName tag key
	 * @param tagValue tag value
	 */
	static public void SetTag(Context context, String tagName, String tagValue) {
		// Name and value must each be 1 to 63 characters.
		if (tagName == null || tagName.length() <= 0 || tagName.length() >= 64) {
			Logger.error(TAG, "invalid tagname");
			return;
		}
		if (tagValue == null || tagValue.length() <= 0 || tagValue.length() >= 64) {
			Logger.error(TAG, "invalid tagValue");
			return;
		}
		// Case-sensitive, so only lowercase 'u' or 'd' passes. The length checks above guarantee
		// charAt(0) exists.
		if (tagName.charAt(0) != 'u' && tagName.charAt(0) != 'd') {
			Logger.error(TAG, "invalid tagname prefix");
			return;
		}
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("settag");
		intent.putExtra("tagname", tagName);
		intent.putExtra("tagvalue", tagValue);
		context.startService(intent);
	}

	/**
	 * check whether should try open system auto startup setting
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @return should try open startup setting
	 */
	static public boolean ShouldPopupAutoStartup(Context context) {
		String mfr = Build.MANUFACTURER;
		if (mfr.equalsIgnoreCase("xiaomi")) {
		}
		else if (mfr.equalsIgnoreCase("samsung")) {
			return false;
		}
		else if (mfr.equalsIgnoreCase("huawei")) {
		}
		else if (mfr.equalsIgnoreCase("vivo")) {
			return false;
		}
		else if (mfr.equalsIgnoreCase("oppo")) {
			return false;
		}
		else if (mfr.equalsIgnoreCase("meizu")) {
		}
		else if (mfr.equalsIgnoreCase("ulong")) {
			return false;
		}
		else if (mfr.equalsIgnoreCase("htc")) {
			return false;
		}
		else {
			return false;
		}
		// Only xiaomi, huawei and meizu reach this point, since their empty branches fall through
		// on purpose and every other maker returned false above. A missing flag parses as false,
		// so the popup is offered until PopupAutoStartupSetting has saved "true".
		String isPopped = getConfig(context, "startup_popup");
		try {
			return !Boolean.parseBoolean(isPopped);
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * start push service
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param config service behavior config
	 * @param appid push server provided app id
	 * @param appkey push server provided app key
	 */
	static public void StartService(Context context, int config, String appid, String appkey) {
		Logger.info(TAG, "starting push service");
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("start");
		intent.putExtra("appid", appid);
		// The app key travels in extra "key", the same extra name the "save" action uses for its
		// config key. Only the action tells them apart.
		intent.putExtra("key", appkey);
		intent.putExtra("config", config);
		context.startService(intent);
	}

	/**
	 * stop push service
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 */
	static public void StopService(Context context) {
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("stop");
		context.startService(intent);
	}

	/**
	 * unbind push message with user id
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 */
	static public void UnbindUser(Context context) {
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("unbind");
		context.startService(intent);
	}

	/**
	 * remove a tag; tag name must start with 'u' or 'd'
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param tagName tag key
	 */
	static public void UnsetTag(Context context, String tagName) {
		if (tagName == null || tagName.length() <= 0 || tagName.length() >= 64) {
			Logger.error(TAG, "invalid tagname");
			return;
		}
		// Same prefix rule as SetTag. The length is checked first, so charAt(0) exists.
		if (tagName.charAt(0) != 'u' && tagName.charAt(0) != 'd') {
			Logger.error(TAG, "invalid tagname prefix");
			return;
		}
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("unsettag");
		intent.putExtra("tagname", tagName);
		context.startService(intent);
	}

	/**
	 * increase app badge number
	 * 
	 * @param context Android Context instance, usually this is an instance of Activity
	 * @param num badge number
	 */
	static public void UpdateBadge(Context context, int num) {
		Intent intent = new Intent(context, PnsService.class);
		// Sent as "incbadge", while SetBadge uses "badge". Both carry the number in extra "badge",
		// and the action alone decides how it is applied.
		intent.setAction("incbadge");
		intent.putExtra("badge", num);
		context.startService(intent);
	}

	/**
	 * A new helper is created per call. The raw string is returned, and callers decide what null
	 * means.
	 */
	static String getConfig(Context context, String key) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		return dbh.getConfig(key);
	}

	static public String getTag(Context context, String tagName) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		return dbh.getTagValue(tagName);
	}

	static public Map<String, String> getTags(Context context) {
		PushDatabaseHelper dbh = new PushDatabaseHelper(context);
		return dbh.getTagMap();
	}

	static public void resume(Context context) {
		Intent intent = new Intent(context, PnsService.class);
		intent.setAction("check");
		context.startService(intent);
	}

}
