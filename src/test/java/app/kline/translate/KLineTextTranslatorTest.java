/*
 * Checks that KLineTextTranslator maps Chinese K-line labels according to the language set in
 * AppSettings: simplified text stays unchanged under zh-CN, becomes traditional under zh-HK, and
 * becomes an English abbreviation under en-US, where a label without a mapping comes back as
 * given.
 */
package app.kline.translate;

import static org.junit.Assert.assertEquals;

import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KLineTextTranslatorTest {

    @After
    public void tearDown() {
        // The language is static app state, so it goes back to zh-CN; otherwise the en-US set last
        // would carry over into other tests.
        AppSettings.setLanguage("zh-CN");
    }

    @Test
    public void labelsFollowTheChosenLanguage() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppSettings.setLanguage("zh-CN");
        assertEquals("前复权", KLineTextTranslator.translate("前复权"));
        AppSettings.setLanguage("zh-HK");
        assertEquals("前複權", KLineTextTranslator.translate("前复权"));
        // Under zh-HK this label has the same characters, so it comes back as given.
        assertEquals("五日", KLineTextTranslator.translate("五日"));
        AppSettings.setLanguage("en-US");
        assertEquals("FRP", KLineTextTranslator.translate("前复权"));
        // Under en-US a label with no English entry is returned as given rather than blanked.
        assertEquals("成交量", KLineTextTranslator.translate("成交量"));
    }
}
