/*
 * Inserts one system-type message through the message-center content provider, flips the read flag
 * for the whole system group, and reads the messages back through the module's promise. It then
 * checks the read flag, the formatted day and the plain-text content. The check runs with the
 * default time zone pinned to UTC.
 */
package com.gf.module_react_native.module;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.gf.app.base.AppContext;
import com.gf.message_center.model.MessageType;
import com.gf.module_react_native.ShadowArguments;
import com.gf.module_react_native.ShadowReactBridge;
import com.gf.provider.GFGlobalContract;

import java.util.TimeZone;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.facebook.react.bridge",
        shadows = {ShadowReactBridge.class, ShadowArguments.class})
public class GFReactMessageCenterModuleTest {

    private static ReadableArray localMessages(GFReactMessageCenterModule module) throws InterruptedException {
        // Capacity one, since a promise settles once. poll waits up to 15 s for either callback.
        // On timeout it returns null and the caller's size() throws; a rejection puts an error in
        // the queue and the cast fails.
        BlockingQueue<Object> result = new ArrayBlockingQueue<>(1);
        module.getLocalMessage(MessageType.SYSTEM, new PromiseImpl(args -> result.add(args[0]), args -> result.add(args[0])));
        return (ReadableArray) result.poll(15, TimeUnit.SECONDS);
    }

    @Test
    public void groupReadFlagMarksItsStoredMessagesReadOrUnread() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The expected dayTime depends on the default time zone, so UTC is set for a fixed day.
        // The finally block restores the old zone for the other tests in the same JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            check();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static void check() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        ContentValues message = new ContentValues();
        message.put("msgId", "m1");
        message.put("uid", "all");
        message.put("type", MessageType.SYSTEM);
        message.put("time", 1797500000000L);
        message.put("content", "<b>Maintenance</b> tonight");
        message.put("is_read", 0);
        // The row goes in through the app's content resolver, the same store the module reads.
        AppContext.application.getContentResolver().insert(GFGlobalContract.MessageCenterTable.CONTENT_URI, message);
        GFReactMessageCenterModule module =
                new GFReactMessageCenterModule(new ReactApplicationContext(AppContext.application));

        // updateGroupReadFlag is static and takes the message type. Checking true and then false
        // means the test can't pass on whatever value the row already had.
        GFReactMessageCenterModule.updateGroupReadFlag(MessageType.SYSTEM, true);
        ReadableArray read = localMessages(module);
        assertEquals(1, read.size());
        assertEquals(true, read.getMap(0).getBoolean("isRead"));
        assertEquals("2026-12-17", read.getMap(0).getString("dayTime"));
        // The stored content had HTML tags; itemContent must carry only its text.
        assertEquals("Maintenance tonight", read.getMap(0).getString("itemContent"));

        GFReactMessageCenterModule.updateGroupReadFlag(MessageType.SYSTEM, false);
        assertEquals(false, localMessages(module).getMap(0).getBoolean("isRead"));
    }
}
