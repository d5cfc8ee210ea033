/*
 * Writes keyboard input into a target EditText, either as text at the cursor or as key events.
 */
package com.gf.app.keyboard.v2;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextEditor {

    private EditText targetEditText;

    TextEditor() {

    }

    public void insertText(CharSequence charSequence) {
        // With no target, as sendKeyCode, nothing is written.
        if (targetEditText == null) {
            return;
        }
        Editable editable = targetEditText.getEditableText();
        if (editable != null)//可编辑
        {
            // A selection of -1 means no cursor, so the text is appended; a range such as 2..5 is
            // replaced; an empty range at 3 inserts at 3.
            int index = targetEditText.getSelectionStart();
            int end = targetEditText.getSelectionEnd();
            if (index == -1 || end == -1) {
                editable.append(charSequence);
            } else if (end != index) {
                editable.replace(index, end, charSequence);
            } else {
                targetEditText.getEditableText().insert(index, charSequence);
            }
        } else {
            // Without an Editable the whole text is replaced.
            targetEditText.setText(charSequence);
        }
    }

    public void sendKeyCode(int keyCode) {
        if (targetEditText != null) {
            // A down event followed by an up event forms one key press, which the EditText then
            // handles as it would a hardware key, e.g. KEYCODE_DEL.
            targetEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            targetEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

}
