/*
 * Receives GfPush callbacks and routes them into the app. A delivered message is wrapped in a
 * PushPayload and handed to MessageCenterSyncHandler. A tapped notification is flattened into a
 * Bundle under the PushSeviceNotification extra. That intent goes to HomeActivity when the app's
 * process is running; otherwise it goes to LauncherActivity, with GlobalInitLoader.launchType set
 * to 1 first. The bind, unbind, registration and kick-out callbacks do nothing.
 */
package com.gf.gfglobal.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

import cn.com.gf.push.PushMessage;
import cn.com.gf.push.PushReceiver;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.gfglobal.HomeActivity;
import com.gf.gfglobal.LauncherActivity;
import com.gf.gfglobal.loader.GlobalInitLoader;
import com.gf.gfglobal.push.handler.MessageCenterSyncHandler;
import com.gf.gfglobal.push.payload.PushPayload;
import com.gf.gfglobal.push.payload.PushPayloadBundler;

public class PushMsgReciever extends PushReceiver {
	
	private static String TAG = "PushMsgReciever";
	
	/**
	 * Compares each running process name with the package name. A match counts as running whether
	 * or not any activity is on screen; no match, including an empty list, returns false.
	 */
	public static boolean isAppRunning(){
		String packageName = AppContext.application.getPackageName();  
        ActivityManager activityManager = (ActivityManager) AppContext.application.getSystemService(Context.ACTIVITY_SERVICE);    
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {    
            if (appProcess.processName.equals(packageName)) {
            	Logger.info(TAG, packageName+"running");
            	return true;  
            }
        }
        Logger.info(TAG, packageName+"not running");
        return false; 
	}

	@Override
	public void onBind(Context context, String userId, String regId) {
	}

	@Override
	public void onClick(Context context, PushMessage message) {
		if (message == null) {
			Logger.info(TAG, "push message is null");
			return;
		}
		Log.i(TAG, "click message" + message.toString());
		
		Intent intent = null;
		if(isAppRunning()){
			intent = new Intent(context, HomeActivity.class);
		}else{
			// Marks this start with launch type 1 before LauncherActivity is started, so the value
			// is already set when that path runs.
			GlobalInitLoader.launchType = 1;
			intent = new Intent(context, LauncherActivity.class);
		}
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity and
		// delivers the intent to it. NEW_TASK is needed because a receiver context is not an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		// PushClickHandler.handleClick reads the payload back under this same extra key.
		intent.putExtra("PushSeviceNotification", PushPayloadBundler.toBundle(new PushPayload(message)));
		context.startActivity(intent);
	}
	@Override
	public void onKickOut(Context context, String message) {
	}
	@Override
	public void onMessage(Context context, PushMessage message) {
		if (message == null) {
			Logger.info(TAG, "push message is null");
			return;
		}
		Logger.info(TAG, "receview message" + message.toString());
		MessageCenterSyncHandler.handleMessage(context, new PushPayload(message));
	}
	
	@Override
	public void onRegId(Context context, String regId) {
	
	}
	@Override
	public void onUnbind(Context context, String userId) {

	}
}
