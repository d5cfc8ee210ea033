package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi MiPush SDK's client (not served). No Xiaomi push service runs here: a
 * registration gets a fresh token at once, delivered to the app's PushMessageReceiver as the
 * "register" command result.
 */
public class MiPushClient {
    public static final String ACTION = "com.xiaomi.mipush.sdk.RESULT";

    static String regId;
    static int notificationType = -1;

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        ArrayList<String> arguments = new ArrayList<String>();
        arguments.add(regId);
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("command", "register");
        intent.putStringArrayListExtra("arguments", arguments);
        intent.putExtra("resultCode", 0L);
        context.sendBroadcast(intent);
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }

    public static void setLocalNotificationType(Context context, int type) {
        notificationType = type;
    }
}
