/*
 * Runs LauncherModel's startup chain on the app's own Application, with SoLoader in test mode, and
 * checks that the bundled code-list database is unpacked and the callback runs. Before the chain
 * starts, the app is pointed at a local message-centre HTTP server and a quote server, Arms is
 * initialised and the LauncherModel singleton is cleared. tearDown stops both servers and sets the
 * environment back to 0.
 */
package com.gf.gfglobal.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.soloader.SoLoader;
import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.PrefsUtils;
import com.gf.gfglobal.BaseApplication;
import com.gf.gfglobal.ShadowReactInstanceManager;
import com.gf.mobile.components.arms.Arms;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import stubs.http.MessageCenterRoutes;
import stubs.http.StubHttpServer;
import stubs.quote.QuoteServer;

/** J4: the startup chain unpacks the bundled code-list database into the app's database folder, then calls back. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = BaseApplication.class, instrumentedPackages = "com.facebook.react",
        shadows = ShadowReactInstanceManager.class)
public class LauncherModelTest {

    private StubHttpServer server;
    private QuoteServer quote;

    @After
    public void tearDown() {
        server.stop();
        quote.close();
        AppSettings.setEnv(0);
    }

    @Test
    public void chainUnpacksTheCodeListDatabaseAndCallsBack() throws Exception {
        SoLoader.setInTestMode(); // no native library folder on this host
        Application app = RuntimeEnvironment.getApplication(); // the app's own, which registers its services
        server = new StubHttpServer(0);
        new MessageCenterRoutes().install(server);
        // These settings are written before SystemUrl.init, so the URLs it reads point at the
        // local servers.
        AppSettings.setEnv(101);
        AppSettings.setLocalPort(server.port());
        quote = QuoteServer.start(0);
        PrefsUtils.putString4("debug_quote_site_ip", quote.url());
        AppContext.buildType = null;
        SystemUrl.getInstance().init(app);
        // as the launcher does before it starts the chain
        Arms.init(app, true, "gfhk_android_update-test", "", "", null);
        Field instance = LauncherModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the singleton, so getLaunchInstance builds a new model and the chain runs in this
        // test.
        instance.set(null, null);

        // An array, because the lambda can only capture an effectively final variable.
        final int[] loaded = {0};
        LauncherModel.getLaunchInstance().launch(() -> loaded[0]++);

        // Checked right after launch with no wait or looper idle, so the callback must already
        // have run exactly once.
        assertEquals(1, loaded[0]);
        File db = app.getDatabasePath(DatabasePrepareLoader.DB_NAME);
        assertTrue(db.exists());
        SQLiteDatabase open = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor tables = open.rawQuery("select name from sqlite_master where name in ('codelist', 'codelist_prop')", null);
        // A count of 2 means both tables, codelist and codelist_prop, exist in the unpacked file.
        assertEquals(2, tables.getCount());
        tables.close();
        open.close();
    }
}
