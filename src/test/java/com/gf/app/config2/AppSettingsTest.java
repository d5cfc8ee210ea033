/*
 * Checks that AppSettings writes each setting to storage and reads it back once the in-memory
 * copies are dropped, and what it returns when nothing was stored. setUp clears the cached build
 * type and the in-memory fields before each test, so values from one test can't leak into the
 * next.
 */
package com.gf.app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gf.app.base.AppContext;
import com.gf.app.util.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Before
    public void setUp() {
        // getBuildType caches its value; clearing it lets the assertion at the end of the first
        // test see the type derived from the stored env.
        AppContext.buildType = null;
        restart();
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    /** Drops the values held in memory, as a new process would start. */
    private static void restart() {
        AppSettings.language = null;
        AppSettings.font = null;
        AppSettings.updownType = null;
        AppSettings.env = 0;
    }

    @Test
    public void settingsAreStoredAndReadBackAfterARestart() {
        AppSettings.setLanguage("zh-HK");
        AppSettings.setFont("2");
        AppSettings.setUpdownType("1");
        AppSettings.setSkinTheme(ThemeNames.darkTheme);
        AppSettings.setEnv(102);
        // The value is written straight through PrefsUtils, so getDebugQuoteSiteIp must read that
        // stored key rather than a field.
        PrefsUtils.putString4("debug_quote_site_ip", "1");
        assertTrue(AppSettings.isZhHk());
        assertFalse(AppSettings.isEnUs());

        // With the fields nulled, every getter below can only get its value from storage.
        restart();
        assertEquals("zh-HK", AppSettings.getLanguage());
        assertEquals("2", AppSettings.getFont());
        assertEquals("1", AppSettings.getUpdownType());
        assertEquals("dark", AppSettings.getSkinTheme());
        assertEquals(102, AppSettings.getEnv());
        assertEquals("1", AppSettings.getDebugQuoteSiteIp());
        // The build type is derived from the stored env: 102 gives "uat2".
        assertEquals("uat2", AppContext.getBuildType());
    }

    @Test
    public void defaultsWithNothingStored() {
        assertEquals("zh-CN", AppSettings.getLanguage());
        assertEquals("0", AppSettings.getFont());
        assertEquals("light", AppSettings.getSkinTheme());
        AppSettings.updateLocaleAndEnv();
        // The manifest's build mode is release, whose default env is 100.
        assertEquals(100, AppSettings.getEnv());
        // Case is ignored here and the region is dropped: "EN-us" maps to the directory name "en".
        assertEquals("en", LocaleMapper.toLocaleDirName("EN-us"));
    }
}
