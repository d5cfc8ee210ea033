/*
 * Tests three start-up pieces on their own against a local stub HTTP server: the agreement dialog,
 * the splash fetch and the stats report. Before each test, setUp points the app's settings at that
 * server, refreshes the splash URLs from them and registers the splash routes. Work that runs in
 * the background is awaited by polling an effect it leaves, up to 100 times every 100 ms (about 10
 * s), before asserting. tearDown stops the server and sets the environment back to 0.
 */
package com.gf.gfglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.PrefKeys;
import com.gf.app.util.PrefsUtils;
import com.gf.gfglobal.report.StatsReporter;
import com.gf.gfglobal.splash.SplashManager;
import com.gf.gfglobal.view.AgreementDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import stubs.http.SplashRoutes;
import stubs.http.StubHttpServer;

/** Pieces of the start that run without the launcher: agreement dialog (J3), splash fetch (J5), stats report (J11). */
@RunWith(RobolectricTestRunner.class)
public class StartPiecesTest {

    /**
     * Made per test on port 0, so each test gets a free port, read back through port().
     */
    private StubHttpServer server;
    /**
     * The entries the splash route answers with; tests clear and add entries to change what the
     * next fetch sees.
     */
    private SplashRoutes splash;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server = new StubHttpServer(0);
        splash = new SplashRoutes().install(server);
        // Set before SystemUrl.init below, so that the URLs read from it point at this test's
        // server.
        AppSettings.setEnv(101);
        AppSettings.setLocalPort(server.port());
        AppContext.buildType = null;
        SystemUrl.getInstance().init(AppContext.application);
        // read once per class load, so each test points them at its own server
        SplashManager.splashUrl = SystemUrl.getInstance().getUrl("cms_splash_url");
        SplashManager.cdnUrl = SystemUrl.getInstance().getUrl("cms_cdn_url");
    }

    @After
    public void tearDown() {
        // The environment is set back to 0 so that a later test does not start in the local one.
        server.stop();
        AppSettings.setEnv(0);
    }

    @Test
    public void agreementDialogShowsThePageAndConfirmReachesTheListener() {
        // A bare Activity gives the dialog a window to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementDialog dialog = new AgreementDialog(activity, "协议");
        // Records which listener method ran; the test expects exactly "confirm", so a cancel
        // firing as well would show up as "confirmcancel".
        final StringBuilder chosen = new StringBuilder();
        dialog.setListener(new AgreementDialog.AgreementListener() {
            public void onConfirm() {
                chosen.append("confirm");
            }

            public void onCancel() {
                chosen.append("cancel");
            }
        });
        dialog.show();
        WebView page = dialog.findViewById(R.id.webView);
        // Robolectric's WebView only records the URL it was asked to load, so the test checks the
        // page's path, not its content.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/privacy/agreement.html"));
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("confirm", chosen.toString());
    }

    @Test
    public void splashFetchStoresTheImageShownOnlyInItsWindow() throws Exception {
        // Entry windows are in seconds; this one started a minute ago and ends in an hour, so now
        // lies inside it.
        long now = System.currentTimeMillis() / 1000;
        splash.add("7", "ad_36x64.png", now - 60, now + 3600, "app://promo");
        SplashManager.fetchSplash();
        // The pref is written once the fetch has stored the splash JSON, which is the sign that
        // the background fetch is done.
        for (int i = 0; i < 100 && PrefsUtils.getString2(PrefKeys.splashJsonKey, "").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(SplashManager.getSplashPicPath().endsWith("splash.png"));
        assertEquals("app://promo", SplashManager.getLinkContent());
        // The image is fetched from the /cdn/ path under its file name.
        assertTrue(server.log.contains("GET /cdn/ad_36x64.png"));

        // the same version with a window that has ended: stored JSON refreshed, no download, not shown
        splash.entries.clear();
        splash.add("7", "ad_36x64.png", now - 7200, now - 3600, "app://promo");
        SplashManager.fetchSplash();
        // The pref is already set by the first part, so it parses; the wait ends when the stored
        // end time, now - 3600, is no longer after now.
        for (int i = 0; i < 100 && new JSONObject(PrefsUtils.getString2(PrefKeys.splashJsonKey, "")).getLong("dateto") > now; i++) {
            Thread.sleep(100);
        }
        // An empty path means no image is offered once its window has ended.
        assertEquals("", SplashManager.getSplashPicPath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: a page gives no bitmap
    public void aSplashImageUrlAnsweringWithAPageKeepsTheSavedSplash() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        splash.add("7", "ad_36x64.png", now - 60, now + 3600, "app://promo");
        SplashManager.fetchSplash();
        for (int i = 0; i < 100 && PrefsUtils.getString2(PrefKeys.splashJsonKey, "").isEmpty(); i++) {
            Thread.sleep(100);
        }
        // The file's path and size are kept, to check later that neither the file nor the path is
        // replaced.
        File saved = new File(SplashManager.getSplashPicPath());
        long size = saved.length();

        // a new version whose image URL answers with a page; the list is walked from its end, so
        // the first entry (the stored version with a new link) is handled after it
        server.on("GET", "/cdn/busy", r -> new StubHttpServer.Reply(200, "image/png",
                "<html>busy</html>".getBytes(StandardCharsets.UTF_8)));
        splash.entries.clear();
        splash.add("7", "ad_36x64.png", now - 60, now + 3600, "app://after");
        splash.add("8", "busy.png", now - 60, now + 3600, "app://busy");
        SplashManager.fetchSplash();
        // Waits for the link of entry 7, the entry handled last, which shows that both entries
        // have been processed.
        for (int i = 0; i < 100 && !"app://after".equals(SplashManager.getLinkContent()); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.log.contains("GET /cdn/busy.png"));
        // The busy reply was downloaded, but the saved image keeps its size and stays the one in
        // use.
        assertEquals(size, saved.length());
        assertEquals(saved.getPath(), SplashManager.getSplashPicPath());
    }

    @Test
    public void statsReportPostsTagsAndFields() throws Exception {
        StatsReporter.init();
        HashMap<String, String> tags = new HashMap<>();
        tags.put("page", "home");
        // From the assertions below: "gfglobal" becomes the form's appid, "launch" the cmd tag,
        // and 12 the costtime field.
        StatsReporter.report("gfglobal", "launch", "0", "ok", 12, tags, null);
        // The server keeps each report it receives as a parsed form; the first one is awaited.
        for (int i = 0; i < 100 && server.reports.isEmpty(); i++) {
            Thread.sleep(100);
        }
        Map<String, String> form = server.reports.get(0);
        assertEquals("gfglobal", form.get("appid"));
        // tags and fields arrive as JSON strings inside form fields, so each is parsed again.
        JSONObject tag = new JSONObject(form.get("tags"));
        assertEquals("launch", tag.getString("cmd"));
        assertEquals("home", tag.getString("page"));
        assertEquals(12, new JSONObject(form.get("fields")).getInt("costtime"));
    }
}
