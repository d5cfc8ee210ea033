/*
 * Checks two behaviours of GFBaseActivity. First, after setDefaultTheme under the dark skin, the
 * next activity built opens in night mode. Second, a dialog bound with bindToLifecycle closes when
 * the activity is destroyed. The process-wide default night mode is restored in a finally block so
 * later tests are not affected.
 */
package com.gf.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatDelegate;

import com.gf.app.config2.AppSettings;
import com.gf.app.config2.ThemeNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GFBaseActivityTest {

    @Test
    public void boundDialogsCloseWithTheScreenAndDarkSkinSetsNightMode() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The skin is set before the first activity is built, so setDefaultTheme sees the dark
        // theme.
        AppSettings.setSkinTheme(ThemeNames.darkTheme);
        ActivityController<GFBaseActivity> controller = Robolectric.buildActivity(GFBaseActivity.class).setup();
        GFBaseActivity activity = controller.get();
        // The dark skin becomes the process default, so the next screen opens in night mode.
        activity.setDefaultTheme();
        try {
            GFBaseActivity next = Robolectric.buildActivity(GFBaseActivity.class).setup().get();
            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits before they are
            // compared.
            assertEquals(Configuration.UI_MODE_NIGHT_YES,
                    next.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        } finally {
            // The default night mode is global to the process, so it is reset even when the
            // assertion fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        Dialog dialog = new Dialog(activity);
        activity.bindToLifecycle(dialog);
        // Binding null is expected not to throw.
        activity.bindToLifecycle(null);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(activity.getUIHandler().getLooper() == activity.getMainLooper());

        // Destroying the activity must dismiss the bound dialog; pause and stop come first to
        // follow the normal lifecycle order.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }
}
