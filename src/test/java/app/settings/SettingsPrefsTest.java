/*
 * Checks that SettingsPrefs writes into the "gf_android_settings" preferences file and that its
 * pop methods return a stored legacy K-line value once and then report it as absent. The cached
 * prefs field is nulled before each test, so SettingsPrefs reaches the file again through this
 * test's application.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.gf.app.base.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsPrefsTest {

    @Before
    public void setUp() throws Exception {
        AppContext.application = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field f = SettingsPrefs.class.getDeclaredField("prefs");
        f.setAccessible(true);
        // Setting the static prefs field to null drops any cached preferences object left from an
        // earlier test.
        f.set(null, null);
    }

    @Test
    public void settingsLandInTheirFileAndLegacyKlineValuesAreReadOnce() {
        SettingsPrefs.setKlineTechType("macd");
        SettingsPrefs.setLeakUpload(true);
        SettingsPrefs.setQuotationType(3);
        SharedPreferences file = AppContext.application.getSharedPreferences("gf_android_settings", Context.MODE_PRIVATE);
        assertEquals("macd", file.getString("key_stock_quotation_kline_techtype", null));
        assertEquals(3, file.getInt("key_stock_quotation_quote_type", 0));
        assertTrue(SettingsPrefs.getLeakUpload());
        // With no server list stored, the getter gives the empty string, not null.
        assertEquals("", SettingsPrefs.getTcpServerIpArray());

        // commit writes synchronously, so the values are in the file before the pop methods read
        // them.
        file.edit().putInt("key_stock_kline_adjusted_kind", 2).putString("key_kline_ma_line_params", "[]").commit();
        // The first pop returns the stored 2 and the second returns -1, so a pop consumes the
        // value.
        assertEquals(2, SettingsPrefs.popKlineAdjustedKind());
        assertEquals(-1, SettingsPrefs.popKlineAdjustedKind());
        assertEquals("[]", SettingsPrefs.popKlineMaLineParams());
        // The string pop works the same way, giving "[]" and then null, and the key is gone from
        // the file afterwards.
        assertNull(SettingsPrefs.popKlineMaLineParams());
        assertFalse(file.contains("key_kline_ma_line_params"));
    }
}
