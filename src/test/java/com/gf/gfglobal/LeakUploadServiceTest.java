/*
 * Tests that a leak result reaches LeakUploadService and is posted to a local HTTP server only
 * while the leak upload setting is on. leakFound replays LeakCanary's steps by hand: it hands a
 * heap dump to the installed watcher's listener and finds the started analyzer service. It then
 * sends a leak result to the listener class named in that intent, and runs the resulting service
 * until it stops itself. Two leaks are found, the first with the setting off and the second with
 * it on, and exactly one posted record is expected.
 */
package com.gf.gfglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import app.settings.SettingsPrefs;

import com.facebook.soloader.SoLoader;
import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.config2.AppSettings;
import com.squareup.leakcanary.AbstractAnalysisResultService;
import com.squareup.leakcanary.AnalysisResult;
import com.squareup.leakcanary.ExcludedRefs;
import com.squareup.leakcanary.HeapDump;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.LeakTrace;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import stubs.http.StubHttpServer;

/**
 * The debug Application installs LeakCanary with LeakUploadService as its listener: a found leak is posted to
 * the leak_upload_url setting while the upload setting is on. In a sandbox of its own (instrumentedPackages),
 * so that the installed watcher and the Application's singletons don't reach the other tests.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = BaseApplication.class, instrumentedPackages = "com.squareup.leakcanary")
public class LeakUploadServiceTest {

    /** LeakCanary's steps after a heap dump: the installed watcher's listener starts the analysis, whose result
     *  goes to the listener service named in it; the service runs until it stops itself. */
    private static void leakFound(Application app, String className) throws Exception {
        // An empty .hprof file named after the leaking class; createNewFile returns false, failing
        // the test, if the file already exists.
        File hprof = new File(app.getFilesDir(), className + ".hprof");
        assertTrue(hprof.createNewFile());
        HeapDump heapDump = HeapDump.builder().heapDumpFile(hprof).referenceKey("key").referenceName("")
                .excludedRefs(ExcludedRefs.builder().build()).reachabilityInspectorClasses(Collections.emptyList()).build();
        // RefWatcher keeps its heap dump listener in a private field, which is read by reflection
        // from the watcher that LeakCanary installed.
        Field listener = RefWatcher.class.getDeclaredField("heapdumpListener");
        listener.setAccessible(true);
        ((HeapDump.Listener) listener.get(LeakCanary.installedRefWatcher())).analyze(heapDump);
        // Other started services are skipped until the HeapAnalyzerService intent; if none comes,
        // getNextStartedService returns null and the loop fails with a NullPointerException.
        Intent analysis = Shadows.shadowOf(app).getNextStartedService();
        while (!analysis.getComponent().getClassName().endsWith("HeapAnalyzerService")) {
            analysis = Shadows.shadowOf(app).getNextStartedService();
        }
        // LeakTrace's two-list constructor is not public, so an empty trace is built by reflection
        // for leakDetected.
        Constructor<LeakTrace> trace = LeakTrace.class.getDeclaredConstructor(List.class, List.class);
        trace.setAccessible(true);
        AbstractAnalysisResultService.sendResultToListener(app, analysis.getStringExtra("listener_class_extra"), heapDump,
                AnalysisResult.leakDetected(false, className, trace.newInstance(Collections.emptyList(), Collections.emptyList()), 0, 0));
        // The next started service is the listener service named in the analysis intent, now
        // carrying the result.
        Intent result = Shadows.shadowOf(app).getNextStartedService();
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(result.getComponent().getClassName());
        // The service is created and started by hand, then polled up to 100 times at 50 ms until
        // it stops itself.
        Service service = Robolectric.buildService(type, result).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && !Shadows.shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void foundLeakIsPostedOnlyWithTheUploadSettingOn() throws Exception {
        StubHttpServer server = new StubHttpServer(0);
        try {
            SoLoader.setInTestMode();
            // With LazyApplication on, the Application is created at the first getApplication call
            // below, so buildType must be set before that call.
            AppContext.buildType = "debug"; // a debug build: env 101 with the debug build mode
            Application app = RuntimeEnvironment.getApplication();
            // SystemUrl is set up after the local port so that its URLs point at the local server.
            AppSettings.setLocalPort(server.port());
            SystemUrl.getInstance().init(app);

            SettingsPrefs.setLeakUpload(false);
            leakFound(app, "com.gf.gfglobal.SplashActivity");
            SettingsPrefs.setLeakUpload(true);
            leakFound(app, "com.gf.gfglobal.HomeActivity");
            for (int i = 0; i < 100 && server.leaks.isEmpty(); i++) {
                Thread.sleep(50);
            }
            // Exactly one record: the SplashActivity leak, found while the setting was off, is not
            // posted.
            assertEquals(1, server.leaks.size());
            JSONObject record = new JSONObject(server.leaks.get(0));
            // Title, content and code are joined with spaces and compared in one assertion.
            assertEquals("add android APP_ID_PLACEHOLDER", record.getString("title") + " " + record.getString("content")
                    + " " + record.getString("code"));
            // The date field carries the leak summary text, and the message argument shows its
            // value on failure.
            assertTrue(record.getString("date"), record.getString("date").contains("* com.gf.gfglobal.HomeActivity has leaked"));
        } finally {
            server.stop();
        }
    }
}
