/*
 * Checks that K-line settings read old values from the legacy preferences file and the new
 * "kline_settings" file, reshape them, and keep later choices when every cached singleton is
 * dropped and read again. The first test seeds both files, reads the MA, adjust and tech-sort
 * configs, then changes the adjust mode, simulates a restart and reads again. The second test
 * starts from empty preferences and expects a saved login to raise the settings-changed flag.
 */
package app.kline.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.SettingsPrefs;
import app.tech.config.MaConfig;
import app.tech.config.TechSortConfig;

import com.gf.app.base.AppContext;
import com.gf.app.session.LoginSession;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KLineSettingsTest {

    /**
     * Reflection with a null target only works on static fields; a missing field name throws
     * NoSuchFieldException and fails the test.
     */
    private static void clear(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A new process: every singleton reads its preferences again. */
    private static void restart() throws Exception {
        clear(SettingsPrefs.class, "prefs");
        clear(KLineSettingsPrefs.class, "instance");
        clear(KLineSettings.class, "instance");
    }

    @Before
    public void setUp() throws Exception {
        // Set before restart() and before any getter, because the settings singletons open their
        // SharedPreferences through this application.
        AppContext.application = RuntimeEnvironment.getApplication();
        restart();
    }

    @Test
    public void legacyValuesMigrateAndChoicesSurviveARestart() throws Exception {
        // commit() writes synchronously, so both files already hold these values when the first
        // getter reads them.
        SharedPreferences legacy = AppContext.application.getSharedPreferences("gf_android_settings", Context.MODE_PRIVATE);
        legacy.edit().putInt("key_stock_kline_adjusted_kind", 1)
                .putString("key_kline_ma_line_params", "[{\"enable\":true,\"cycle\":7},{\"enable\":true,\"cycle\":300},{\"enable\":true,\"cycle\":0}]")
                .commit();
        // The sort list mixes an upper-case name ("BOLL"), a disabled entry ("macd") and a name
        // the config does not know ("foo").
        AppContext.application.getSharedPreferences("kline_settings", Context.MODE_PRIVATE).edit()
                .putString("key_tech_sort_list", "[{\"name\":\"BOLL\"},{\"name\":\"macd\",\"enable\":false},{\"name\":\"foo\"}]")
                .commit();

        MaConfig ma = KLineSettings.getMaConfig();
        // Cycle 7 is kept, the seeded 300 is expected back as 250, and the seeded 0 is expected to
        // leave slot 2 disabled.
        assertEquals(7, ma.getCycle(0));
        assertEquals(250, ma.getCycle(1));
        assertFalse(ma.isEnabled(2));
        assertEquals(1, KLineSettings.getAdjustedConfig().getAdjustMode());
        // Migrated values count as a change, so the flag is already set without any user edit.
        assertTrue(KLineSettingsPrefs.isSettingsChanged());
        TechSortConfig sort = KLineSettings.getTechSortConfig();
        // Names come back lower-case and isEnabled matches "MACD" against the stored "macd".
        assertEquals("boll", sort.getTopName());
        assertFalse(sort.isEnabled("MACD"));
        assertEquals(9, sort.getEnabledNames().size());

        // Only the adjust mode is changed before the restart; the MA and sort values read
        // afterwards must come from what migration stored.
        KLineSettings.getAdjustedConfig().setAdjustMode(2);
        restart();
        // Migration removes the legacy MA key, so after the restart the cycle 7 can only come from
        // the new storage.
        assertFalse(legacy.contains("key_kline_ma_line_params"));
        assertEquals(7, KLineSettings.getMaConfig().getCycle(0));
        assertEquals(2, KLineSettings.getAdjustedConfig().getAdjustMode());
        assertEquals(Arrays.asList("boll", "volume", "kdj"), KLineSettings.getTechSortConfig().getEnabledNames().subList(0, 3));
        // MACD was never seeded, so its default short period of 12 is expected.
        assertEquals(12, KLineSettings.getMacdConfig().getShortPeriod());
    }

    @Test
    public void aNewLoginMarksTheSettingsChanged() {
        // With empty preferences the first MA cycle is the default 5 and nothing counts as changed
        // yet.
        assertEquals(5, KLineSettings.getMaConfig().getCycle(0));
        assertFalse(KLineSettingsPrefs.isSettingsChanged());
        LoginSession.saveLoginInfo("{\"user_info\":{\"id\":\"u1\",\"service_name\":\"s\",\"cs_id\":\"c\",\"mobile\":\"1\"},"
                + "\"cookie\":\"k\",\"scope\":\"s\",\"portal_id\":\"p\",\"ttl_date\":\"t\",\"user_id\":\"u1\",\"expires_in\":\"1\","
                + "\"client_id\":\"c\",\"refresh_token\":\"r\",\"access_token\":\"a\",\"login_type\":\"portal\"}");
        assertTrue(KLineSettingsPrefs.isSettingsChanged());
    }
}
