/*
 * Builds a one-line ReactTextView through ReactTextViewManager, with one 40 px size span over a
 * long string, and lays it out in a 200×60 box. It then reads the last AbsoluteSizeSpan on the
 * text shown, once with adjustsFontSizeToFit and once without. Native graphics mode gives real
 * text measurement, so the fitting has actual widths to shrink against.
 */
package com.gf.module_react_native.view.autotextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.react.views.text.ReactTextView;
import com.gf.module_react_native.ShadowReactBridge;
import com.gf.module_react_native.TestBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.facebook.react.bridge", shadows = ShadowReactBridge.class)
public class ReactTextViewManagerTest {

    private static int fittedSize(boolean adjustsFontSizeToFit) {
        // The view needs no JS module, so the context's getJSModule hands out null.
        ReactApplicationContext app = TestBridge.context(null);
        ReactTextViewManager manager = new ReactTextViewManager();
        ReactTextView view = manager.createViewInstance(new ThemedReactContext(app, app));
        manager.setNumberOfLines(view, 1);
        manager.setAdjustsFontSizeToFit(view, adjustsFontSizeToFit);
        // A minimum scale of 0.25 lets 40 shrink to at most 10 (40 × 0.25), which is the floor the
        // test accepts.
        manager.setMinimumFontScale(view, 0.25f);
        SpannableStringBuilder text = new SpannableStringBuilder("00700 TENCENT HOLDINGS LIMITED");
        // The span covers the whole string, so every character starts at 40 px.
        text.setSpan(new com.facebook.react.views.text.ReactAbsoluteSizeSpan(40), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        manager.updateExtraData(view, new ReactTextUpdate(text, 0, false, 0, 0, 0, 0, 0));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 60);
        Spanned shown = (Spanned) view.getText();
        android.text.style.AbsoluteSizeSpan[] sizes =
                shown.getSpans(0, shown.length(), android.text.style.AbsoluteSizeSpan.class);
        // The last matching span is taken, so a size set over the original span wins. Without
        // fitting, this returns 40, so ReactAbsoluteSizeSpan is itself found as an
        // AbsoluteSizeSpan.
        return sizes[sizes.length - 1].getSize();
    }

    @Test
    public void oneLineTextShrinksToItsWidthOnlyWhenAskedTo() {
        int fitted = fittedSize(true);
        // Fitting must shrink the text below 40 but not under the 10 floor; without fitting, the
        // size stays at 40.
        assertTrue("fitted " + fitted, fitted < 40 && fitted >= 10);
        assertEquals(40, fittedSize(false));
    }
}
