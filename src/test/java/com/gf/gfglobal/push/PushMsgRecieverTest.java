/*
 * Sends the notification-click broadcast to the app's own package with a JSON message. It then
 * checks that HomeActivity is started with the push's type and stock code in a bundle extra.
 */
package com.gf.gfglobal.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.gf.app.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J8: a tapped push notification opens home with the push's payload. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgRecieverTest {

    @Test
    public void clickOpensHomeWithThePayload() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // setPackage keeps the broadcast inside this app, so it goes to this app's registered
        // receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.com.gf.push.notify.click")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("message", "{\"type\":\"quoteStock\",\"code\":\"00700\",\"market\":\"HK\",\"msgId\":\"m1\"}"));
        // The broadcast is delivered on the main looper, and idling it runs the receiver before
        // the started activity is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.gf.gfglobal.HomeActivity", opened.getComponent().getClassName());
        // The extra key is spelled exactly as the receiver writes it, and the bundle uses push_
        // prefixed keys rather than the JSON field names.
        Bundle payload = opened.getBundleExtra("PushSeviceNotification");
        assertEquals("quoteStock", payload.getString("push_type"));
        assertEquals("00700", payload.getString("push_stock_code"));
    }
}
