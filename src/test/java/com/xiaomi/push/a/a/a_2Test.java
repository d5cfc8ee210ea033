/*
 * Registers an a_2 whose lambda records each intent's action, sends one broadcast limited to this
 * package, and checks that the lambda saw it exactly once. A second a_2 with a null callback must
 * then take onReceive without throwing.
 */
package com.xiaomi.push.a.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {

    @Test
    public void registeredReceiverForwardsBroadcastsToItsCallback() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        context.registerReceiver(new a_2((c, intent) -> received.add(intent.getAction())),
                new IntentFilter("com.xiaomi.push.TEST"), Context.RECEIVER_NOT_EXPORTED);

        context.sendBroadcast(new Intent("com.xiaomi.push.TEST").setPackage(context.getPackageName()));
        // Robolectric queues the broadcast on the main looper; idling the looper delivers it
        // before the count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        new a_2(null).onReceive(context, new Intent("ignored"));
    }
}
