package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.f.b.b_2;
import com.meizu.cloud.pushsdk.f.b.c_2;
import com.meizu.cloud.pushsdk.f.b.d_2;
import com.meizu.cloud.pushsdk.f.b.e_2;
import com.meizu.cloud.pushsdk.f.b.f;

/**
 * Stand-in for the Meizu push SDK's receiver base (not served, obfuscated name kept). onReceive
 * hands the broadcast's "method" on: register, unregister, arrived or clicked (with title, content
 * and the custom content string).
 */
public class a_2 extends BroadcastReceiver {

    /**
     * Unlike the Meizu SDK's receiver, which also passes on messages and push, tag and alias
     * statuses, this one calls only the register, unregister, arrived and clicked callbacks.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra("method");
        if ("register".equals(method)) {
            onRegisterStatus(context, new c_2(intent.getStringExtra("pushid")));
        } else if ("unregister".equals(method)) {
            // Always reported as successful here; the SDK passes on the service's result.
            onUnRegisterStatus(context, new f(true));
        } else if ("arrived".equals(method)) {
            onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("content"),
                    intent.getStringExtra("custom"));
        } else if ("clicked".equals(method)) {
            onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("content"),
                    intent.getStringExtra("custom"));
        }
    }

    public void onRegister(Context context, String pushId) {
    }

    public void onUnRegister(Context context, boolean success) {
    }

    public void onMessage(Context context, String message) {
    }

    public void onMessage(Context context, Intent intent) {
    }

    public void onNotificationArrived(Context context, String title, String content, String custom) {
    }

    public void onNotificationClicked(Context context, String title, String content, String custom) {
    }

    public void onNotificationDeleted(Context context, String title, String content, String custom) {
    }

    public void onNotifyMessageArrived(Context context, String message) {
    }

    public void onPushStatus(Context context, b_2 status) {
    }

    public void onRegisterStatus(Context context, c_2 status) {
    }

    public void onSubAliasStatus(Context context, d_2 status) {
    }

    public void onSubTagsStatus(Context context, e_2 status) {
    }

    public void onUnRegisterStatus(Context context, f status) {
    }

    public void onUpdateNotificationBuilder(com.meizu.cloud.pushsdk.e.b_2 builder) {
    }
}
