package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Meizu push SDK's manager (not served, obfuscated name kept): a(ctx, appId,
 * appKey) registers, b(...) unregisters. No Flyme push service runs here: a registration gets a
 * fresh push id at once, and both results reach the app's receiver (a_2) as a broadcast.
 */
public class c_2 {
    public static final String ACTION = "com.meizu.cloud.pushsdk.RESULT";

    static String pushId;

    public static void a(Context context, String appId, String appKey) {
        if (pushId == null) {
            pushId = UUID.randomUUID().toString();
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", "register");
        intent.putExtra("pushid", pushId);
        context.sendBroadcast(intent);
    }

    public static void b(Context context, String appId, String appKey) {
        pushId = null;
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", "unregister");
        context.sendBroadcast(intent);
    }
}
