package com.heytap.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.mcssdk.d.a_2;
import com.heytap.mcssdk.d.b_2;
import com.heytap.mcssdk.d.e_2;

/**
 * Stand-in for the OPPO (heytap) push SDK's message service base (not served, obfuscated names
 * kept): the three message callbacks an app service overrides; the base ones do nothing.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a(Context context, a_2 message) {
    }

    public void a(Context context, e_2 message) {
    }

    public void a(Context context, b_2 message) {
    }
}
