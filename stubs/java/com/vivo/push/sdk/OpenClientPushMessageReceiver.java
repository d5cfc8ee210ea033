package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b.f.a.e.c_2;

/**
 * Stand-in for the vivo push SDK's receiver base (not served). A broadcast with "regid" is a
 * register id; one with "content" is a clicked notification.
 */
public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("regid")) {
            onReceiveRegId(context, intent.getStringExtra("regid"));
        } else if (intent.hasExtra("content")) {
            onNotificationMessageClicked(context, new c_2(intent.getStringExtra("title"), intent.getStringExtra("content")));
        }
    }

    public void onNotificationMessageClicked(Context context, c_2 message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
