/*
 * Runs the push SDK against a local PnsStubServer that knows app id "app1" with key "key1". setUp
 * writes the server's host as the "pnshost" setting and creates one PnsService. pump() then drives
 * the main looper and delivers each queued start-service intent by hand: PnsService intents go to
 * that single instance, and HelperService intents go to a freshly built IntentService. Tests wait
 * through pump() for server reports, server-side state or broadcasts, and then assert. They cover
 * registration, a wrong key, bind and unbind, reconnection, tags, messages and notifications,
 * kickout, the Xiaomi channel and the inbox.
 */
package cn.com.gf.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.com.gf.push.common.HelperService;
import cn.com.gf.push.common.PnsService;
import cn.com.gf.push.common.PushDatabaseHelper;
import com.gf.app.base.AppContext;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import push.base.core.util.ConfigSource;
import stubs.push.PnsStubServer;

/**
 * The push SDK against the stand-in PNS server: config mode 2 has no built-in hosts, so the client
 * takes the "pnshost" setting. Started services are handed to the service as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class GfPushTest {
    private Application app;
    private PnsStubServer server;
    private PnsService service;
    /**
     * Increased once per delivered PnsService start, so each onStartCommand gets a new start id,
     * as Android would give.
     */
    private int startId;
    /**
     * Set by start() from the latest REGID broadcast; the server's per-client state is looked up
     * by it.
     */
    private String regId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        server = new PnsStubServer("app1", "key1").start();
        ConfigSource setting = new ConfigSource();
        setting.put("pnshost", server.host());
        new PushDatabaseHelper(app).syncConfig(setting);
        // Only create() runs here; the service gets work when pump() delivers start intents.
        service = Robolectric.buildService(PnsService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        GfPush.StopService(app);
        // The stop request is pumped for 200 ms so the service handles it before the server goes
        // away.
        pump(() -> false, 200);
        server.stop();
    }

    /** Runs the main looper and the started services until done says so. */
    private void pump(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // do-while runs at least one round, so queued intents are delivered even when the deadline
        // has already passed.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            // Handling one intent can queue more, so the queue is drained until empty and the
            // looper is idled after each delivery; intents for other components are dropped.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                String cls = intent.getComponent().getClassName();
                if (cls.equals(PnsService.class.getName())) {
                    service.onStartCommand(intent, 0, ++startId);
                } else if (cls.equals(HelperService.class.getName())) {
                    Robolectric.buildIntentService(HelperService.class, intent).create().handleIntent();
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (done.call()) {
                return;
            }
            // The 10 ms pause between rounds lets network threads make progress; at the deadline
            // pump() returns quietly and the caller's assertion decides.
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private Intent broadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Broadcasts are scanned from the newest, so the latest intent for the action is returned;
        // null means none was sent.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    private void awaitBroadcast(String action) throws Exception {
        pump(() -> broadcast(action) != null, 5000);
        assertNotNull(action, broadcast(action));
    }

    private void awaitReport(String report) throws Exception {
        pump(() -> server.reports().contains(report), 5000);
        assertTrue(server.reports().toString(), server.reports().contains(report));
    }

    private void start() throws Exception {
        // Mode 2 with the credentials the server accepts; the registration id arrives only through
        // the REGID broadcast.
        GfPush.StartService(app, 2, "app1", "key1");
        awaitBroadcast(PushReceiver.ACTION_REGID);
        regId = broadcast(PushReceiver.ACTION_REGID).getStringExtra("regid");
    }

    private void bind(String uid) throws Exception {
        GfPush.BindUser(app, uid);
        // Waits until both the server records the uid and the BIND broadcast appears; callers
        // assert afterwards.
        pump(() -> uid.equals(server.uid(regId)) && broadcast(PushReceiver.ACTION_BIND) != null, 5000);
    }

    @Test
    public void startLogsInAndBroadcastsTheRegId() throws Exception {
        start();
        assertNotNull(regId);
        assertEquals(regId, GfPush.GetRegId(app));
        assertTrue(GfPush.IsEnable(app));
    }

    @Test
    public void aWrongAppKeyGetsNoRegId() throws Exception {
        GfPush.StartService(app, 2, "app1", "wrong");
        // Nothing is expected to happen, so the test pumps a fixed 500 ms before checking that no
        // registration took place.
        pump(() -> false, 500);
        assertNull(broadcast(PushReceiver.ACTION_REGID));
        assertNull(GfPush.GetRegId(app));
    }

    @Test
    public void bindAndUnbindReachTheServerAndTheApp() throws Exception {
        start();
        bind("gft_1");
        assertEquals("gft_1", server.uid(regId));
        assertEquals("gft_1", broadcast(PushReceiver.ACTION_BIND).getStringExtra("uid"));
        assertEquals("gft_1", GfPush.GetUid(app));

        // the app starts the service on every launch: the same credentials keep the binding
        int starts = shadowOf(app).getBroadcastIntents().size();
        GfPush.StartService(app, 2, "app1", "key1");
        // The broadcast count before the restart marks where new broadcasts begin; the first of
        // them must be REGID.
        pump(() -> shadowOf(app).getBroadcastIntents().size() > starts, 5000);
        assertEquals(PushReceiver.ACTION_REGID, shadowOf(app).getBroadcastIntents().get(starts).getAction());
        // A further 200 ms lets any later change to the binding appear before the uid is checked
        // again.
        pump(() -> false, 200);
        assertEquals("gft_1", GfPush.GetUid(app));
        assertEquals("gft_1", server.uid(regId));

        GfPush.UnbindUser(app);
        awaitBroadcast(PushReceiver.ACTION_UNBIND);
        assertNull(server.uid(regId));
        assertNull(GfPush.GetUid(app));
    }

    @Test
    public void aProcessRestartAfterBindingLogsInAgainWithTheUid() throws Exception {
        start();
        bind("gft_1");

        // the process dies, taking its connection along; Android recreates the sticky service
        server.stop();
        server.start();
        ConfigSource setting = new ConfigSource();
        setting.put("pnshost", server.host());
        new PushDatabaseHelper(app).syncConfig(setting);
        service = Robolectric.buildService(PnsService.class).create().get();
        pump(() -> "gft_1".equals(server.uid(regId)), 5000);
        assertEquals("gft_1", server.uid(regId));
    }

    @Test
    public void tagsAndLanguageAreSyncedAndUnset() throws Exception {
        start();
        GfPush.SetTag(app, "uLevel", "3");
        GfPush.SetTag(app, "xBad", "1");
        GfPush.SetLanguage(app, "en");
        // Two of the three tags reach the server: uLevel, and the language stored under fLang. The
        // server map is expected to hold exactly two, so xBad is not among them.
        pump(() -> server.tags(regId).size() == 2, 5000);
        assertEquals("3", server.tags(regId).get("uLevel"));
        assertEquals("en", server.tags(regId).get("fLang"));
        assertEquals("en", GfPush.getTag(app, "fLang"));

        GfPush.UnsetTag(app, "uLevel");
        pump(() -> !server.tags(regId).containsKey("uLevel"), 5000);
        assertFalse(server.tags(regId).containsKey("uLevel"));
        // Local removal is polled separately; afterwards one local tag remains.
        pump(() -> GfPush.getTag(app, "uLevel") == null, 2000);
        assertEquals(1, GfPush.getTags(app).size());
    }

    @Test
    public void aPushedMessageIsStoredAckedNotifiedAndBroadcast() throws Exception {
        start();
        server.push("{\"mid\":\"m1\",\"title\":\"Hello\",\"content\":\"World\"}");
        awaitReport("ack m1");
        assertTrue(broadcast(PushReceiver.ACTION_MESSAGE).getStringExtra("message").contains("\"m1\""));
        assertEquals(1, GfPush.GetAllCount(app));
        assertEquals("World", GfPush.GetMessage(app, "m1").getContent());
        // The notification title is read through Robolectric's shadow of the posted notification.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Hello", shadowOf(n).getContentTitle().toString());

        // sent again (as if the ack was lost): acked again, not stored or broadcast twice
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        server.push("{\"mid\":\"m1\",\"title\":\"Hello\",\"content\":\"World\"}");
        // lastIndexOf exceeds indexOf only once "ack m1" appears twice, so this waits for the
        // second ack, which shows the duplicate was acked again.
        pump(() -> server.reports().lastIndexOf("ack m1") > server.reports().indexOf("ack m1"), 5000);
        assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());
        assertEquals(1, GfPush.GetAllCount(app));

        // several messages in one push, as a JSON array: each is stored and acked
        server.push("[{\"mid\":\"m2\",\"content\":\"A\"},{\"mid\":\"m3\",\"content\":\"B\"}]");
        awaitReport("ack m3");
        assertEquals(3, GfPush.GetAllCount(app));
    }

    @Test
    public void clickingAndRemovingTheNotificationAreReported() throws Exception {
        start();
        server.push("{\"mid\":\"m1\",\"title\":\"Hello\",\"content\":\"World\"}");
        awaitReport("ack m1");
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);

        // The intent saved in the notification's PendingIntent is started so pump() delivers it to
        // the service like a tap; reading it sets the unread count to 0.
        app.startService(shadowOf(n.contentIntent).getSavedIntent());
        awaitReport("click m1");
        assertTrue(broadcast(PushReceiver.ACTION_CLICK).getStringExtra("message").contains("\"m1\""));
        assertEquals(0, GfPush.GetUnreadCount(app));

        app.startService(shadowOf(n.deleteIntent).getSavedIntent());
        awaitReport("remove m1");
    }

    @Test
    public void anotherDeviceBindingTheUidKicksThisOneOut() throws Exception {
        start();
        bind("gft_1");
        try (Socket other = new Socket("127.0.0.1", Integer.parseInt(server.host().replaceAll(".*:", "")))) {
            OutputStream out = other.getOutputStream();
            // A raw login from a second client with a different finger and the same uid; the
            // socket stays open until the KICKOUT broadcast arrives.
            out.write("{\"cmd\":\"login\",\"data\":{\"appid\":\"app1\",\"clientkey\":\"key1\",\"finger\":\"other\",\"uid\":\"gft_1\"}}\n"
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            awaitBroadcast(PushReceiver.ACTION_KICKOUT);
        }
        assertEquals("gft_1", broadcast(PushReceiver.ACTION_KICKOUT).getStringExtra("uid"));
        assertNull(GfPush.GetUid(app));
    }

    @Test
    public void onAMiuiDeviceTheXiaomiTokenIsSubscribedOnThePnsConnection() throws Exception {
        // The MIUI property and the Xiaomi meta-data are set before a new PnsService is created,
        // so that service starts with them in place.
        ShadowSystemProperties.override("ro.miui.ui.version.code", "10");
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        meta.putString("cn.com.gf.push.xiaomi.appid", "xm-app");
        meta.putString("cn.com.gf.push.xiaomi.appkey", "xm-key");
        service = Robolectric.buildService(PnsService.class).create().get();
        start();
        pump(() -> server.channel(regId) != null, 5000);
        assertTrue(String.valueOf(server.channel(regId)), server.channel(regId).startsWith("xm:"));
        assertEquals("xm", GfPush.GetChannel(app));
    }

    @Test
    public void theInboxPagesNewestFirstAndReadMarksAMessage() throws Exception {
        start();
        server.push("{\"mid\":\"m1\",\"title\":\"one\"}");
        awaitReport("ack m1");
        // A short pause separates the two pushes so they arrive at distinct moments.
        Thread.sleep(5);
        server.push("{\"mid\":\"m2\",\"title\":\"two\"}");
        awaitReport("ack m2");

        List<PushMessage> all = GfPush.GetAllMessages(app, 0, 10);
        assertEquals("m2", all.get(0).getMid());
        assertEquals("m1", all.get(1).getMid());
        // The call with arguments (1, 1) returns the older message m1 first.
        assertEquals("m1", GfPush.GetAllMessages(app, 1, 1).get(0).getMid());
        assertEquals(2, GfPush.GetUnreadCount(app));

        // Marking m1 read is reported to the server as a click and lowers the unread count from 2
        // to 1.
        GfPush.ReadMessage(app, "m1");
        awaitReport("click m1");
        assertEquals(1, GfPush.GetUnreadCount(app));
        assertEquals("m2", GfPush.GetUnreadMessages(app, 0, 10).get(0).getMid());
        assertTrue(GfPush.GetMessage(app, "m1").getClickAt() > 0);
    }
}
