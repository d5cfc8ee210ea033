/*
 * Opens a BottomChoiceDialog over three labels with index 1 preselected, checks that only that row
 * shows its check mark, then clicks the third row. The test expects the listener to receive index
 * 2 with its label, and the dialog to close.
 */
package app.ui.bottomchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.gf.app.base.AppContext;
import com.gf.quotation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BottomChoiceDialogTest {

    @Test
    public void theCheckedRowIsMarkedAndAPickReachesTheListener() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The last argument is the checked index, so row 1 is the one expected to show checked_iv.
        BottomChoiceDialog dialog = new BottomChoiceDialog(activity, new String[]{"不复权", "前复权", "后复权"}, 1);
        final Object[] picked = new Object[2];
        dialog.setOnMenuCheckedListener((index, value) -> {
            picked[0] = index;
            picked[1] = value;
        });
        dialog.show();
        // Idling the main looper lets the shown dialog lay out its list, so its child rows exist
        // before they are read.
        ShadowLooper.idleMainLooper();

        ListView list = dialog.getWindow().getDecorView().findViewById(R.id.list_view);
        assertEquals(3, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.checked_iv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.checked_iv).getVisibility());

        // performItemClick takes the row view, its position and its id; position 2 selects the
        // third label.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(2, picked[0]);
        assertEquals("后复权", picked[1]);
        assertFalse(dialog.isShowing());
    }
}
