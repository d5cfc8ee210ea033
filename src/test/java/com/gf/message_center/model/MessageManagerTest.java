/*
 * Drives MessageManager and MessageCenterManager against a stub message-center server, with user
 * u1 logged in under token a. Server data arrives through callbacks that the tests queue. page()
 * blocks for up to 10 seconds for the next batch delivered, and awaitStored polls the provider
 * until the local table holds a given number of rows. The tests cover paging during a sync, which
 * recipients a user sees, token checks, anonymous fetching after logout, and unread counts that
 * feed the analytics hot-event property.
 */
package com.gf.message_center.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.gf.app.analytics.AnalyticsApi;
import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.app.session.LoginSession;
import com.gf.provider.GFGlobalContract;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.http.MessageCenterRoutes;
import stubs.http.StubHttpServer;

@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {

    private StubHttpServer server;
    private MessageCenterRoutes center;
    /**
     * Each successful sync callback adds one page here, in order, so a sync that pages more than
     * once adds several entries.
     */
    private final LinkedBlockingQueue<ArrayList<MessageCenterSubListItem>> pages = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = new StubHttpServer(0);
        center = new MessageCenterRoutes().install(server);
        AppSettings.setEnv(101);
        AppSettings.setLocalPort(server.port());
        AppContext.buildType = null;
        SystemUrl.getInstance().init(AppContext.application);
        LoginSession.saveLoginInfo("{\"user_info\":{\"id\":\"u1\",\"service_name\":\"s\",\"cs_id\":\"c\",\"mobile\":\"1\"},"
                + "\"cookie\":\"k\",\"scope\":\"s\",\"portal_id\":\"p\",\"ttl_date\":\"t\",\"user_id\":\"u1\",\"expires_in\":\"1\","
                + "\"client_id\":\"c\",\"refresh_token\":\"r\",\"access_token\":\"a\",\"login_type\":\"portal\"}");
        // The stub accepts u1 only with token a, which matches the saved access_token.
        center.tokens.put("u1", "a");
    }

    @After
    public void tearDown() {
        server.stop();
        AppSettings.setEnv(0);
    }

    private MessageManager manager() {
        return new MessageManager().setSyncServerCallback(new MessageManager.SyncServerCallback() {
            @Override
            public void syncServerDataSuccess(ArrayList<MessageCenterSubListItem> list) {
                pages.add(list);
            }

            @Override
            public void syncServerDataError() {
            }
        });
    }

    /**
     * Returns null if nothing arrives within 10 seconds, so a missing page fails the next
     * assertion with a NullPointerException.
     */
    private ArrayList<MessageCenterSubListItem> page() throws InterruptedException {
        return pages.poll(10, TimeUnit.SECONDS);
    }

    /** Waits until the local table holds count messages, then gives the newest time. */
    private static long awaitStored(int count) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Cursor c = AppContext.application.getContentResolver().query(GFGlobalContract.MessageCenterTable.CONTENT_URI,
                    new String[]{"time"}, null, null, "time desc");
            try {
                // The check needs both the exact row count and a first row; the rows are sorted by
                // time descending, so the value returned is the newest time.
                if (c.getCount() == count && c.moveToFirst()) {
                    return c.getLong(0);
                }
            } finally {
                c.close();
            }
            Thread.sleep(50);
        }
        // The loop gives up after 200 rounds of 50 ms, about 10 seconds.
        throw new AssertionError("local messages never reached " + count);
    }

    @Test
    public void syncFetchesTheNewestPageThenPagesOnFromTheLatestStoredTime() throws Exception {
        for (int t = 1; t <= 25; t++) {
            center.add("gft:u1", MessageType.SYSTEM, t * 1000L, "s" + t);
        }
        // This message is for u2, so u1 must never receive it.
        center.add("gft:u2", MessageType.SYSTEM, 26000L, "someone else's");
        center.add("all", MessageType.SYSTEM, 30000L, "to everyone");
        MessageCenterManager.getGroups();

        manager().syncServerData(MessageType.SYSTEM);
        ArrayList<MessageCenterSubListItem> first = page();
        // Sorted newest first, the message for all at 30000 leads and u1's messages from 25000
        // follow. A page holds 20 messages, so the page ends at u1's message at 7000.
        assertEquals(20, first.size());
        assertEquals("to everyone", first.get(0).getmTitle());
        assertEquals(7000L, first.get(19).getmTime());
        // Twenty stored rows with 30000 as the newest show that the first page was written
        // locally.
        assertEquals(30000L, awaitStored(20));

        for (int t = 40; t <= 64; t++) {
            center.add("gft:u1", MessageType.SYSTEM, t * 1000L, "s" + t);
        }
        // This sync goes on from the newest stored time of 30000, and the 25 new messages from
        // 40000 to 64000 arrive as pages of 20 and then 5.
        manager().syncServerData(MessageType.SYSTEM);
        assertEquals(20, page().size());
        assertEquals(5, page().size());
        // That gives 20 + 25 = 45 rows, the newest at 64000.
        assertEquals(64000L, awaitStored(45));

        final LinkedBlockingQueue<ArrayList<MessageCenterSubListItem>> local = new LinkedBlockingQueue<>();
        new MessageManager().setReadLocalCallback(new MessageManager.ReadLocalCallback() {
            @Override
            public void getLocalMessageSuccess(ArrayList<MessageCenterSubListItem> list) {
                local.add(list);
            }

            @Override
            public void getLocalMessageError() {
            }
        }).getLocalMessage(MessageType.SYSTEM);
        // Reading locally returns all 45 stored messages, newest first, starting with s64.
        ArrayList<MessageCenterSubListItem> stored = local.poll(10, TimeUnit.SECONDS);
        assertEquals(45, stored.size());
        assertEquals("s64", stored.get(0).getmTitle());
    }

    @Test
    public void aWrongTokenGetsNothingAndLoggedOutDevicesOnlyWhatIsForEveryone() throws Exception {
        center.add("gft:u1", MessageType.SYSTEM, 1000L, "s1");
        center.add("all", MessageType.SYSTEM, 2000L, "to everyone");
        // The stub now expects a different token, so the saved token a is refused and the page is
        // empty.
        center.tokens.put("u1", "other");
        MessageCenterManager.getGroups();
        manager().syncServerData(MessageType.SYSTEM);
        assertEquals(0, page().size());

        LoginSession.clearLoginInfo();
        // Once logged out, the sync fetches anonymously and only the message for all comes back.
        manager().syncServerData(MessageType.SYSTEM);
        ArrayList<MessageCenterSubListItem> anonymous = page();
        assertEquals(1, anonymous.size());
        assertEquals("to everyone", anonymous.get(0).getmTitle());
        // The request log shows that the anonymous path was the one requested.
        assertTrue(new ArrayList<>(server.log).stream().anyMatch(r -> r.startsWith("GET /message/usermsg/anon/")));
    }

    /**
     * Returns the unread count of the group whose id equals type; get() throws if no such group
     * exists.
     */
    private static int unread(String type) {
        return MessageCenterManager.getGroups().stream().filter(g -> g.getmGroup().equals(type))
                .findFirst().get().getmUnReadCount();
    }

    @Test
    public void unreadCountsFollowTheMessagesTheUserSeesPerGroupAndInTheHotEvent() throws Exception {
        center.add("gft:u1", MessageType.SYSTEM, 1000L, "s1");
        center.add("gft:u1", MessageType.SYSTEM, 2000L, "s2");
        center.add("all", MessageType.SYSTEM, 3000L, "to everyone");
        center.add("gft:u1", MessageType.IPO, 4000L, "new listing");
        MessageCenterManager.getGroups();
        // Syncing every group stores the four messages u1 can see, which awaitStored then
        // confirms.
        MessageCenterManager.syncServerData();
        awaitStored(4);
        // an earlier user's unread message stays on the device and is not counted
        ContentValues other = new ContentValues();
        other.put("uid", "gft:u2");
        other.put("type", MessageType.SYSTEM);
        other.put("is_read", 0);
        AppContext.application.getContentResolver().insert(GFGlobalContract.MessageCenterTable.CONTENT_URI, other);
        LinkedBlockingQueue<Object> hot = new LinkedBlockingQueue<>();
        // A dynamic proxy implements the analytics API, records only the value set for
        // messageCenterHot, and returns null for every other call.
        AppContext.setAnalyticsApi((AnalyticsApi) Proxy.newProxyInstance(AnalyticsApi.class.getClassLoader(),
                new Class<?>[]{AnalyticsApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setProperty") && "messageCenterHot".equals(args[0])) {
                        hot.add(args[1]);
                    }
                    return null;
                }));

        MessageCenterManager.sendHotEvent(0);
        // Four messages are unread: three SYSTEM and one IPO for u1. The u2 row inserted above is
        // not counted.
        assertEquals(4, hot.poll(10, TimeUnit.SECONDS));
        // Marking the IPO group read removes its one message from the hot count, so three remain.
        MessageCenterManager.updateGroupReadFlag(MessageType.IPO, false);
        assertEquals(3, unread(MessageType.SYSTEM));
        assertEquals(0, unread(MessageType.IPO));
        MessageCenterManager.sendHotEvent(0);
        assertEquals(3, hot.poll(10, TimeUnit.SECONDS));
    }
}
