/*
 * Tests ARMS plugin updates, an H5 page opening an ARMS app, and the app version check, all served
 * by ARMS routes on a local stub HTTP server. Setup points SystemUrl at the stub and initialises
 * Arms. ArmsManager is a singleton held in the static field mInstance: teardown clears it by
 * reflection, and coldStart clears it after writing a stored plugin list, so the next getInstance
 * reads that list. The version check reports through listener methods, and check() turns those
 * calls into a single string.
 */
package com.gf.mobile.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.gf.app.analytics.AnalyticsApi;
import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.gfglobal.R;
import com.gf.gfglobal.webview.CommonWebviewAcitivty;
import com.gf.gfglobal.webview.bridge.action_bridge.ActionBridge;
import com.gf.mobile.components.arms.Arms;
import com.gf.mobile.components.arms.ArmsManager;
import com.gf.mobile.components.arms.bean.ArmsPluginUpdate;
import com.gf.mobile.components.arms.util.SharePreferencesUtils;
import com.gf.mobile.components.updateversion.UpdateVersionManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lzh.framework.updatepluginlib.a.a_2;
import org.lzh.framework.updatepluginlib.a.n;
import org.lzh.framework.updatepluginlib.c.b_2;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.http.ArmsRoutes;
import stubs.http.StubHttpServer;

/** ARMS plugin update (J11), a page opening an ARMS app, and app version check (J12) against the ARMS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArmsUpdateTest {

    private StubHttpServer server;
    private ArmsRoutes arms;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = new StubHttpServer(0);
        arms = new ArmsRoutes().install(server);
        AppSettings.setEnv(101);
        AppSettings.setLocalPort(server.port());
        AppContext.buildType = null;
        SystemUrl.getInstance().init(AppContext.application);
        Arms.init(AppContext.application, true, "gfhk_android_update-test", "u1", "t1", null);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppSettings.setEnv(0);
        // Clearing the singleton means the next test builds a fresh manager instead of reusing
        // this one's state.
        setManagerInstance(null);
    }

    /** ArmsManager as on a cold start of the app, with the plugin list a previous run stored. */
    private static ArmsManager coldStart(String storedPluginList) throws Exception {
        // commit writes synchronously, so the list is in place before the new manager reads it.
        SharePreferencesUtils.getAppSharedPref().edit().putString("pluginList", storedPluginList).commit();
        setManagerInstance(null);
        return ArmsManager.getInstance(AppContext.application);
    }

    /**
     * Sets the private static mInstance by reflection; passing null makes getInstance build a new
     * manager.
     */
    private static void setManagerInstance(ArmsManager manager) throws Exception {
        Field instance = ArmsManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, manager);
    }

    @Test
    public void pluginUpdateDownloadsChecksAndInstallsThePackage() throws Exception {
        ArmsRoutes.Release release = new ArmsRoutes.Release("1.2.0", "new bundle");
        release.files.put("global.android.bundle", "bundle 1.2.0");
        arms.plugins.put("gfglobal-android", release);
        ArmsManager manager = ArmsManager.getInstance(AppContext.application);

        // toBlocking().single() waits for the one result the update observable emits.
        ArmsPluginUpdate update = manager.checkUpdate("gfglobal-android").toBlocking().single();

        assertTrue(update.success);
        // The downloaded file is placed in the plugin's directory under the name it had in the
        // release.
        File bundle = new File(manager.getPluginDir("gfglobal-android"), "global.android.bundle");
        assertEquals("bundle 1.2.0", new String(Files.readAllBytes(bundle.toPath()), "UTF-8"));
        assertEquals("1.2.0", manager.getPluginVersion("gfglobal-android"));
        // asked again at the installed version: nothing new
        assertTrue(!manager.checkUpdate("gfglobal-android").toBlocking().single().success);
    }

    @Test
    public void aStoredPluginNewerInAFourthVersionPartIsKeptOverTheBuiltInOne() throws Exception {
        // the stored list is older than the built-in one (version 1, gfglobal-android 0.0.0)
        ArmsManager manager = coldStart("{\"version\":0,\"plugins\":[{\"name\":\"gfglobal-android\","
                + "\"version\":\"0.0.0.1\",\"type\":\"remote\",\"remoteUrl\":\"\",\"initPath\":\"\",\"support\":true}]}");
        assertEquals("0.0.0.1", manager.getPluginVersion("gfglobal-android"));
    }

    @Test
    public void aCorruptStoredPluginListFallsBackToTheBuiltInOne() throws Exception {
        // The stored JSON is cut off and cannot be parsed, so the built-in version 0.0.0 is used.
        ArmsManager manager = coldStart("{\"version\":2,\"plugins\":[");
        assertEquals("0.0.0", manager.getPluginVersion("gfglobal-android"));
    }

    @Test
    public void aPageOpensAnArmsAppWithTheTitleBarItAskedFor() throws Exception {
        // The stored list's version 2 is newer than the built-in 1, so it is used, and trade's
        // remoteUrl becomes the base for the app's relative path.
        coldStart("{\"version\":2,\"plugins\":[{\"name\":\"trade\",\"version\":\"1.0.0\",\"type\":\"remote\","
                + "\"remoteUrl\":\"http://127.0.0.1/trade/\",\"initPath\":\"\",\"support\":false}]}");
        List<Object> opened = new ArrayList<>();
        AppContext.setAnalyticsApi((AnalyticsApi) Proxy.newProxyInstance(AnalyticsApi.class.getClassLoader(),
                new Class<?>[]{AnalyticsApi.class}, (proxy, method, args) -> {
                    if (method.getName().equals("initAccountWithFlag")) {
                        // subList(1, 4) keeps the second, third and fourth arguments of the call.
                        opened.addAll(Arrays.asList(args).subList(1, 4));
                    }
                    return null;
                }));
        CommonWebviewAcitivty.loadUrl(AppContext.application, "http://127.0.0.1/page.html", "Page");
        Intent started = Shadows.shadowOf(AppContext.application).getNextStartedActivity();
        CommonWebviewAcitivty page = Robolectric.buildActivity(CommonWebviewAcitivty.class, started).setup().get();
        ActionBridge bridge = (ActionBridge) Shadows.shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface("ActionBridge");

        // relativePath is appended to remoteUrl, and hideTitleBar true is passed on as a false
        // show-title flag.
        bridge.handleAction("open_arms_app", "{\"bizId\":\"trade\",\"relativePath\":\"index.html\",\"hideTitleBar\":true}", "ok", "err");
        // url, title, and whether the title bar shows (the app bridge opens the page so, AppCallbacksTest)
        assertEquals(Arrays.asList("http://127.0.0.1/trade/index.html", "", false), opened);
    }

    @Test
    public void appVersionCheckComparesSegmentsAndHonoursIgnoredVersions() throws Exception {
        arms.appVersion = "1.10.0";
        // Versions are compared segment by segment against the installed one, so 1.10.0 counts as
        // newer and 0.9.9 as not.
        assertEquals("hasUpdate", check());

        arms.appVersion = "0.9.9";
        assertEquals("noUpdate", check());

        arms.appVersion = "1.10.0";
        // The ignored entry 11000 is 1.10.0 with its dots removed, and ignoring that version turns
        // the result into noUpdate.
        RuntimeEnvironment.getApplication().getSharedPreferences("update_preference", 0).edit()
                .putStringSet("ignoreVersions", java.util.Collections.singleton("11000")).commit();
        assertEquals("noUpdate", check());
        // A mandatory update is still reported even though its version is in the ignored set.
        arms.appMustUpdate = true;
        assertEquals("hasUpdate", check());
    }

    /**
     * Runs one version check and returns hasUpdate, noUpdate, "error" followed by the throwable,
     * or timeout.
     */
    private String check() throws InterruptedException {
        final LinkedBlockingQueue<String> outcome = new LinkedBlockingQueue<>();
        UpdateVersionManager.getInstance().check(new a_2() {
            public void onCheckStart() {
            }

            public void hasUpdate(b_2 update) {
                outcome.add("hasUpdate");
            }

            public void noUpdate() {
                outcome.add("noUpdate");
            }

            public void onCheckError(Throwable t) {
                outcome.add("error " + t);
            }

            public void onUserCancel() {
            }

            public void onCheckIgnore(b_2 update) {
            }
        }, new n() {
            protected boolean onCheckBeforeDownload() {
                return false;
            }

            protected void onCheckBeforeInstall() {
            }
        });
        // Results may be posted to the main thread, so the main looper is idled between 100 ms
        // polls, for up to 100 rounds or about 10 seconds.
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            String o = outcome.poll(100, TimeUnit.MILLISECONDS);
            if (o != null) {
                return o;
            }
        }
        return "timeout";
    }
}
