/*
 * Shows that AutofitHelper, attached to a TextView with one line allowed, reduces the text size
 * when the text is wider than the view, without going below its minimum.
 */
package me.grantland.widget;

import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutofitHelperTest {

    @Test
    public void longTextShrinksUntilItFitsTheWidth() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        AutofitHelper helper = AutofitHelper.create(view).setMaxLines(1);
        // The view is laid out 300 px wide before setText, which gives the helper a width to fit
        // the text into.
        view.layout(0, 0, 300, 80);

        view.setText("A quote line that is far too long for three hundred pixels");

        float size = view.getTextSize();
        assertTrue("shrunk: " + size, size < 60 && size >= helper.getMinTextSize());
        assertTrue(view.getPaint().measureText(view.getText().toString()) <= 300);
    }
}
