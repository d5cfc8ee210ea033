/*
 * Shows TradeKeyboardDialog on a real activity and clicks its keys to check that typed keys edit
 * the attached EditText and function keys report codes to the listener. Switching modes with
 * switchInputMode reuses the same KeyboardView and the same field, so the text builds up across
 * all pads. The codes list records what the listener hears, in order.
 */
package com.gf.app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gf.app.R;
import com.gf.app.base.AppContext;
import com.gf.app.base.GFBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeKeyboardDialogTest {

    @Test
    public void padsTypeIntoTheFieldAndFunctionKeysReportTheirCodes() {
        AppContext.init(RuntimeEnvironment.getApplication());
        GFBaseActivity activity = Robolectric.buildActivity(GFBaseActivity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        List<Integer> codes = new ArrayList<>();

        // The field is attached here; every typed key below edits its text.
        TradeKeyboardDialog dialog = new TradeKeyboardDialog(activity, 0, field, false);
        // Only function keys reach this listener; digits and letters go straight into the field.
        dialog.setFuncKeyClickListener((edit, key) -> codes.add(key));
        dialog.show();
        // The keyboard is looked up once; the same view serves every mode used below.
        KeyboardView keyboard = (KeyboardView) dialog.findViewById(R.id.keyboard_view);

        // Price pad
        keyboard.findViewById(R.id.btn_num_1).performClick();
        keyboard.findViewById(R.id.btn_num_dot).performClick();
        keyboard.findViewById(R.id.btn_num_5).performClick();
        // After "1", "." and "5", delete removes the "5", leaving "1.".
        keyboard.findViewById(R.id.btn_del).performClick();
        keyboard.findViewById(R.id.btn_rate_half).performClick();
        // Disabling and enabling the done key checks the toggle on the very button the click below
        // uses.
        keyboard.setDoneKeyEnable(false);
        assertFalse(keyboard.getDoneKeyButton().isEnabled());
        assertEquals(R.id.btn_done, keyboard.getDoneKeyButton().getId());
        keyboard.setDoneKeyEnable(true);
        keyboard.findViewById(R.id.btn_done).performClick();
        // Done leaves the text as it is: the field still reads "1.", and the dialog stays usable
        // for the modes below.
        assertEquals("1.", field.getText().toString());

        // Letters, with caps lock
        dialog.switchInputMode(1, field, true);
        keyboard.findViewById(R.id.btn_abc_q).performClick();
        keyboard.findViewById(R.id.btn_capslock).performClick();
        // With caps lock on, the same key gives "Q", so the field now ends in "qQ".
        keyboard.findViewById(R.id.btn_abc_q).performClick();
        // In this run, with the last argument true the key that switches to numbers is enabled.
        assertTrue(keyboard.findViewById(R.id.btn_number).isEnabled());
        keyboard.findViewById(R.id.btn_number).performClick();

        // Stock code and number pads
        dialog.switchInputMode(3, field, false);
        // With the last argument false, the key that switches to letters is disabled in this pad.
        assertFalse(keyboard.findViewById(R.id.btn_abc).isEnabled());
        // This key adds "600" in one click.
        keyboard.findViewById(R.id.btn_num_600).performClick();
        keyboard.findViewById(R.id.btn_system_keyboard).performClick();
        dialog.switchInputMode(2, field, false);
        keyboard.findViewById(R.id.btn_num_7).performClick();
        keyboard.findViewById(R.id.btn_cancel).performClick();

        // Trace: "1." from the price pad, "qQ" from letters, "600" from the stock pad and "7" from
        // the number pad.
        assertEquals("1.qQ6007", field.getText().toString());
        assertEquals("[104, 201, 101, 103, 301, 100]", codes.toString());
    }
}
