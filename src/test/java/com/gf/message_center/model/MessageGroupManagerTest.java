/*
 * Tests how message-center groups are fetched from a local stub server and written to the content
 * provider. Setup sets env 101 and the stub's port before initialising SystemUrl, and teardown
 * puts env back to 0. getAllMessageTypes returns before the server answers and the result is
 * stored afterwards, so each test polls either the group table or MessageCenterManager.getGroups
 * for up to about 10 seconds.
 */
package com.gf.message_center.model;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.provider.GFGlobalContract;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.http.MessageCenterRoutes;
import stubs.http.StubHttpServer;

@RunWith(RobolectricTestRunner.class)
public class MessageGroupManagerTest {

    private StubHttpServer server;
    private MessageCenterRoutes center;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = new StubHttpServer(0);
        center = new MessageCenterRoutes().install(server);
        AppSettings.setEnv(101);
        AppSettings.setLocalPort(server.port());
        AppContext.buildType = null;
        // SystemUrl is initialised only after the env and port are set, so the URLs it builds lead
        // to the stub.
        SystemUrl.getInstance().init(AppContext.application);
    }

    @After
    public void tearDown() {
        server.stop();
        AppSettings.setEnv(0);
    }

    /** The config version of the first stored group once it equals expected, or after 10 s whatever it is. */
    private static String awaitStoredVersion(String expected) throws InterruptedException {
        String version = null;
        // The loop stops as soon as the expected version appears; otherwise it returns the last
        // value seen, so a failing assertion shows what was stored.
        for (int i = 0; i < 200 && !expected.equals(version); i++) {
            Thread.sleep(50);
            try (Cursor c = AppContext.application.getContentResolver().query(GFGlobalContract.MessageGroupTable.CONTENT_URI,
                    new String[]{"group_config_ver"}, null, null, "ui_priority desc")) {
                version = c.moveToFirst() ? c.getString(0) : null;
            }
        }
        return version;
    }

    @Test
    public void aServerConfigVersion10ReplacesStoredVersion9() throws Exception {
        center.groupVersion = "9";
        center.groups.add(MessageCenterRoutes.group(MessageType.IPO, "新股"));
        // The first fetch stores server version 9.
        new MessageGroupManager(AppContext.application).getAllMessageTypes();
        assertEquals("9", awaitStoredVersion("9"));

        // Raising the server version to 10 makes the second fetch replace the stored groups.
        center.groupVersion = "10";
        new MessageGroupManager(AppContext.application).getAllMessageTypes();
        assertEquals("10", awaitStoredVersion("10"));
    }

    @Test
    public void groupsAreSeededRefreshedFromANewerServerConfigAndSummariseTheirMessages() throws Exception {
        center.groupVersion = "2";
        center.groups.add(MessageCenterRoutes.group(MessageType.IPO, "新股"));
        center.groups.add(MessageCenterRoutes.group(MessageType.SYSTEM, "系统"));
        ContentValues message = new ContentValues();
        message.put("msgId", "m1");
        message.put("uid", "all");
        message.put("type", MessageType.SYSTEM);
        message.put("ctime", "2026-12-17 09:30:00");
        message.put("time", 5000L);
        message.put("title", "maintenance tonight");
        AppContext.application.getContentResolver().insert(GFGlobalContract.MessageCenterTable.CONTENT_URI, message);

        // This result comes back at once, before the server answers: the nine built-in groups at
        // config version 1.
        MessageGroup[] seeded = new MessageGroupManager(AppContext.application).getAllMessageTypes();
        assertEquals(9, seeded.length);
        assertEquals("1", seeded[0].getmGroupConfigVer());

        List<MessageGroup> groups = null;
        // The loop waits until the server's two groups have replaced the nine seeded ones.
        for (int i = 0; i < 200 && (groups == null || groups.size() != 2); i++) {
            Thread.sleep(50);
            groups = MessageCenterManager.getGroups();
        }
        assertEquals(2, groups.size());
        assertEquals(MessageType.IPO, groups.get(0).getmGroup());
        // No IPO message was inserted, so the IPO group's count is zero.
        assertEquals(0, groups.get(0).getmCount());
        MessageGroup system = groups.get(1);
        // The stored group now carries the server's config version 2 instead of the seeded 1.
        assertEquals("2", system.getmGroupConfigVer());
        assertEquals(1, system.getmCount());
        assertEquals("maintenance tonight", system.getmLatestDescrption());
        // The latest update time is ctime cut down to month and day in MM-dd form.
        assertEquals("12-17", system.getmLatestUpdateTime());
    }
}
