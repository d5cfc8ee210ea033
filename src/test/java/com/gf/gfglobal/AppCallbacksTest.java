/*
 * Tests the two AppContext callbacks. PushCallbacks turns app state, start and tag events into
 * push service commands, which are read back from Robolectric's record of started services.
 * AppBridgeCallbacks posts tracked events to a local HTTP server reached through the local port
 * setting, and opens web pages in CommonWebviewAcitivty.
 */
package com.gf.gfglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.gfglobal.report.StatsReporter;
import com.gf.gfglobal.webview.CommonWebviewAcitivty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.http.StubHttpServer;

/** The objects BaseApplication registers in AppContext: push control (J9) and the app bridge (J10). */
@RunWith(RobolectricTestRunner.class)
public class AppCallbacksTest {

    /** The push service commands started since the last call, as "action extra…". */
    private static List<String> pushCommands(Application app) {
        // Drains Robolectric's started-service queue, so each call returns only the commands since
        // the previous call. Each command is its action followed by any of four extras in a fixed
        // order; for example, settag with tagname fLang and tagvalue en gives "settag fLang en".
        List<String> out = new ArrayList<>();
        Intent i;
        while ((i = Shadows.shadowOf(app).getNextStartedService()) != null) {
            String s = i.getAction();
            for (String k : new String[] {"config", "uid", "tagname", "tagvalue"}) {
                if (i.hasExtra(k)) {
                    s += " " + i.getExtras().get(k);
                }
            }
            out.add(s);
        }
        return out;
    }

    @Test
    public void pushCallbacksStartBindTagAndStopThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // A null buildType and a fixed ANDROID_ID make each bind command carry dev1.
        AppContext.buildType = null;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        AppContext.setEventListener(new PushCallbacks(null));

        // onStateChanged(true) yields start 1, bind dev1 and setting; onStart yields a bind plus
        // the fLang tag; the tag events yield settag and unsettag; and onStateChanged(false)
        // yields stop.
        AppContext.getEventListener().onStateChanged(true);
        AppSettings.setLanguage("en-US");
        AppContext.getEventListener().onStart();
        AppContext.getEventListener().onEventWithValue("uTradeId", "7");
        AppContext.getEventListener().onEvent("uTradeId");
        AppContext.getEventListener().onStateChanged(false);
        assertEquals("[start 1, bind dev1, setting, bind dev1, settag fLang en, settag uTradeId 7, unsettag uTradeId, stop]",
                pushCommands(app).toString());

        // The language maps to the fLang tag value: en-US gives en, zh-HK gives hk and zh-CN gives
        // zh.
        AppSettings.setLanguage("zh-HK");
        AppContext.getEventListener().onStart();
        AppSettings.setLanguage("zh-CN");
        AppContext.getEventListener().onStart();
        assertEquals("[bind dev1, settag fLang hk, bind dev1, settag fLang zh]", pushCommands(app).toString());
    }

    @Test
    public void appBridgeReportsEventsAndOpensWebPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        StubHttpServer server = new StubHttpServer(0);
        try {
            // Env 101 with the local port makes the report URLs point at the local server;
            // SystemUrl and StatsReporter are set up before the bridge is installed.
            AppSettings.setEnv(101);
            AppSettings.setLocalPort(server.port());
            AppContext.buildType = null;
            SystemUrl.getInstance().init(app);
            StatsReporter.init();
            AppContext.setAnalyticsApi(new AppBridgeCallbacks(null));

            AppContext.getAnalyticsApi().trackEvent("gfquote", "kline", "1", "ok", 30, null, null);
            // Reports arrive off the test thread, so the list is polled up to 100 times at 100 ms.
            for (int i = 0; i < 100 && server.reports.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("gfquote", server.reports.get(0).get("appid"));
            // tags arrives as a JSON string whose cmd is the second trackEvent argument.
            assertEquals("kline", new JSONObject(server.reports.get(0).get("tags")).getString("cmd"));

            AppContext.getAnalyticsApi().initAccountWithFlag(app, "http://127.0.0.1/a.html", "A", false);
            Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(CommonWebviewAcitivty.class.getName(), opened.getComponent().getClassName());
            assertEquals("http://127.0.0.1/a.html", opened.getStringExtra("url"));
            assertEquals("A", opened.getStringExtra("title"));
            // The default of true makes a missing show_title extra fail the check, as well as a
            // true value.
            assertTrue(!opened.getBooleanExtra("show_title", true));
        } finally {
            server.stop();
            // The env goes back to 0 so that env 101 does not carry over to other tests.
            AppSettings.setEnv(0);
        }
    }
}
