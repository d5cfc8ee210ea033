/*
 * Checks that SystemUrl resolves keys to the addresses of whichever environment AppSettings holds,
 * re-reading them each time init is called. It first resolves env 0, then switches to env 101 on a
 * set local port.
 */
package com.gf.app.config;

import static org.junit.Assert.assertEquals;

import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemUrlTest {

    @Test
    public void urlsComeFromTheFileOfTheChosenEnvironment() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Zeroing env and clearing the cached build type makes updateLocaleAndEnv work the
        // environment out again, not reuse one left by an earlier test.
        AppSettings.env = 0;
        AppContext.buildType = null;
        AppSettings.updateLocaleAndEnv();
        SystemUrl.getInstance().init(AppContext.application);
        assertEquals("https://api.example.com/cms/splash", SystemUrl.getInstance().getUrl(SystemUrl.CMS_SPLASH_URL));

        // The test environment points at this machine, on the port set in the settings.
        AppSettings.setEnv(101);
        AppSettings.setLocalPort(18123);
        // The build type is cleared again so it is derived from env 101 rather than kept from the
        // first pass.
        AppContext.buildType = null;
        SystemUrl.getInstance().init(AppContext.application);
        assertEquals("http://127.0.0.1:18123/cms/", SystemUrl.getInstance().getUrl(SystemUrl.CMS_CONFIG_URL));
        assertEquals("http://127.0.0.1:18123/message/usermsg/gft", SystemUrl.getInstance().getUrl(SystemUrl.USERMSG));
        // An unknown key yields an empty string, not null.
        assertEquals("", SystemUrl.getInstance().getUrl("no_such_key"));
    }
}
