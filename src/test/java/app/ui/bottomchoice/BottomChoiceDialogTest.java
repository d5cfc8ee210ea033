package app.ui.bottomchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gf.app.base.AppContext;
import com.gf.quotation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bottom choice list shows its items with the current one checked and reports the row picked. */
@RunWith(RobolectricTestRunner.class)
public class BottomChoiceDialogTest {

    @Test
    public void reportsThePickedRowAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity.getApplication());
        BottomChoiceDialog dialog = new BottomChoiceDialog(activity, new Object[]{"MACD", "KDJ", "RSI"}, 0);
        Object[] picked = {null, null};
        dialog.setOnMenuCheckedListener((index, value) -> {
            picked[0] = index;
            picked[1] = value;
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = dialog.findViewById(R.id.list_view);
        View row = list.getChildAt(2);
        assertEquals("RSI", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checked_iv).getVisibility());
        list.performItemClick(row, 2, 2);
        assertEquals(2, picked[0]);
        assertEquals("RSI", picked[1]);
        assertFalse(dialog.isShowing());
    }
}
