/*
 * Checks a set of shared helpers: the thread pool, root and process checks, cookie clearing,
 * version comparison and file existence. Each test starts from a fresh AppContext.init.
 */
package com.gf.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.gf.app.base.AppContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void threadPoolRunsTasksOffTheCallingThread() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        Thread caller = Thread.currentThread();
        // The latch is counted down only when the task runs on a thread other than the caller's.
        ThreadPoolManager.execute(() -> {
            if (Thread.currentThread() != caller) ran.countDown();
        });
        // await returns false if five seconds pass without the countdown, and the test then fails.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void rootAndDeviceChecks() {
        assertFalse(DeviceInfo.isRooted());
        // A build tag list containing "test-keys" is enough for the device to count as rooted; the
        // default tags are not.
        ShadowBuild.setTags("release-keys,test-keys");
        assertTrue(DeviceInfo.isRooted());
        assertTrue(ProcessUtils.isMainProcess(AppContext.application));
    }

    @Test
    public void clearCookiesRemovesEveryCookie() {
        CookieManager.getInstance().setCookie("https://www.example.com", "a=1");
        CookieUtils.clearCookies();
        // After clearing, the store has no cookie at all for the address: null, not an empty
        // string.
        assertEquals(null, CookieManager.getInstance().getCookie("https://www.example.com"));
    }

    @Test
    public void versionsCompareBySegmentAndBadInputThrows() throws Exception {
        // Segments are compared as numbers: 10 beats 9, even though "1.10" sorts first as text.
        assertTrue(CommonUtils.compareVersion("1.10", "1.9") > 0);
        // "1.2" is less than "1.2.0": when one version is a prefix of the other, the shorter one
        // counts as smaller.
        assertTrue(CommonUtils.compareVersion("1.2", "1.2.0") < 0);
        assertEquals(0, CommonUtils.compareVersion("2.0.1", "2.0.1"));
        try {
            CommonUtils.compareVersion(null, "1");
            // AssertionError is an Error, not an Exception, so the catch below can't hide a
            // missing throw.
            throw new AssertionError("expected an exception");
        } catch (Exception expected) {
            assertTrue(expected.getMessage().contains("illegal params"));
        }
        // An empty path does not count as an existing file.
        assertFalse(FileUtils.fileExists(""));
    }
}
