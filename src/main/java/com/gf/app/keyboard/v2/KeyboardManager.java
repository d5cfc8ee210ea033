/*
 * Chooses, caches and switches the keyboard shown in one InputView, with every keyboard sharing a
 * single TextEditor. switchKeyboard detaches the old keyboard, asks the InputView to host the new
 * one and then attaches it; the keyboards call back here to switch, move focus, fire an action or
 * close the dialog.
 */
package com.gf.app.keyboard.v2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gf.app.R;
import com.gf.app.keyboard.v2.imp.AbcKeyboard;
import com.gf.app.keyboard.v2.imp.NumKeyboard;

public class KeyboardManager {

    /**
     * One cached keyboard per type, so switching back reuses the same view and its state.
     */
    private SparseArray<Keyboard> keyboards;
    private TextEditor editor = new TextEditor();

    /**
     * -1 means no keyboard has been chosen yet.
     */
    private int currentType = -1;

    private Keyboard currentKeyboard = null;

    private Context context;
    private InputView inputView;

    KeyboardManager(@NonNull InputView inputView) {
        this.context = inputView.getContext();
        this.inputView = inputView;
        keyboards = new SparseArray<>(3);
    }

    @NonNull
    private Keyboard getOrCreateKeyboard(int type) {
        Keyboard keyboard = keyboards.get(type);
        if (keyboard == null) {
            switch (type) {
                case 1:
                case 2:
                    keyboard = new NumKeyboard(context, type == 2);
                    break;
                default:
                    keyboard = new AbcKeyboard(context);
                    break;
            }
            keyboards.append(type, keyboard);
        }
        return keyboard;
    }

    public void switchKeyboard(int type) {
        // Same type: the keyboard is already hosted, so it is only attached again to refresh its
        // state.
        if (currentType == type) {
            currentKeyboard.attach(this, editor);
            return;
        }
        if (currentKeyboard != null) {
            currentKeyboard.onDetach();
        }
        this.currentType = type;
        Keyboard keyboard = getOrCreateKeyboard(type);
        currentKeyboard = keyboard;
        inputView.setupKeyboard(keyboard);
        keyboard.attach(this, editor);
    }

    public boolean hasNextFocus() {
        // -1 equals View.NO_ID, meaning no next-focus id was set on the field.
        return (targetEditText != null && targetEditText.getNextFocusForwardId() != -1);
    }

    public void focusNext() {
        if (hasNextFocus()) {
            // The next field is looked up from the root view, so it may sit anywhere in the same
            // window.
            View next = targetEditText.getRootView().
                    findViewById(targetEditText.getNextFocusForwardId());
            next.requestFocus();
        } else {
            Toast.makeText(context,
                    "没有更多",
                    Toast.LENGTH_LONG).show();
        }
    }

    private EditText targetEditText;

    public void notifyAction() {
        if (targetEditText != null) {
            // Looks for an ActionListener stored as a tag under this key; anything else stored
            // there is ignored.
            Object obj = targetEditText.getTag(R.drawable.icon + 1000);
            if (obj != null && obj instanceof ActionListener) {
                ((ActionListener) obj).onAction();
            }
        }
    }

    public void dismissDialog() {
        KeyboardDialog.dismissCurrent();
    }


    public interface ActionListener {
        void onAction();
    }
}
