/*
 * A BroadcastReceiver that passes each broadcast's context and intent to the va given at
 * construction, and does nothing when that va is null.
 */
package com.xiaomi.push.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.va;

public class a_2 extends BroadcastReceiver {

    private va a;

    public a_2(va callback){
        this.a= callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(a!=null){
            a.a(context,intent);
        }
    }
}
