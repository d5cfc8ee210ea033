/*
 * Checks what AppContext.init sets up and how the build type follows the stored env and the
 * manifest build mode. setUp clears buildType and the env before init, then refreshes locale and
 * env, so each test starts from the manifest defaults. A listener class records the calls made to
 * it as strings.
 */
package com.gf.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gf.app.config2.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Before
    public void setUp() {
        AppContext.buildType = null;
        AppSettings.env = 0;
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.updateLocaleAndEnv();
    }

    @Test
    public void initStartsSeparateBackgroundAndQuoteThreads() throws Exception {
        String[] names = new String[2];
        CountDownLatch done = new CountDownLatch(2);
        // Each handler records the name of the thread that runs its task; the latch of two waits
        // for both tasks, for at most 5 seconds.
        AppContext.getBackgroundHandler().post(() -> { names[0] = Thread.currentThread().getName(); done.countDown(); });
        AppContext.getQuoteHandler().post(() -> { names[1] = Thread.currentThread().getName(); done.countDown(); });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The prefix checks show the two handlers run on different threads.
        assertTrue(names[0].startsWith("gf_bg_thread"));
        assertTrue(names[1].startsWith("gf_quote_thread"));
        assertSame(RuntimeEnvironment.getApplication(), AppContext.application);
    }

    @Test
    public void buildTypeFollowsEnvAndManifestBuildMode() {
        // The manifest says release, so with nothing stored the env is the release default.
        assertEquals("release", AppContext.getBuildMode());
        assertEquals("release", AppContext.getBuildType());
        assertFalse(AppContext.isTestBuild());
        assertFalse(AppContext.isNotRelease());

        // buildType is cleared after the env changes, because the test expects getBuildType to
        // reflect the new env.
        AppSettings.setEnv(101);
        AppContext.buildType = null;
        // 101 is "debug" only for a debug build mode; a release build mode gives "uat".
        assertEquals("uat", AppContext.getBuildType());
        assertTrue(AppContext.isTestBuild());
        // With this env the UTM source is expected to be "default".
        assertEquals("default", AppContext.getUtmSource());
    }

    /** Records the push-tag calls that areas make through AppContext.getEventListener(). */
    public static class RecordingEventListener implements com.gf.app.analytics.EventListener {
        /**
         * Each callback appends one string; for example onEventWithValue("uLevel", "3") appends
         * "set uLevel=3", and onEvent("uLevel") appends "remove uLevel".
         */
        public final List<String> calls = new ArrayList<>();

        @Override public void onStart() { calls.add("start"); }
        @Override public void onEvent(String id) { calls.add("remove " + id); }
        @Override public void onEventWithValue(String id, String label) { calls.add("set " + id + "=" + label); }
        @Override public void onStateChanged(boolean isSuccess) { calls.add("state " + isSuccess); }
    }
}
