/*
 * Turns touches on the delete key into the handler's repeat cycle. A press clears pending repeat
 * messages and queues message 1 at once, and a release or cancel clears them. Repeats therefore
 * run only while the finger is down. Pressed state is set by hand because the touch is consumed.
 */
package com.gf.app.keyboard.v2.imp.button;

import android.view.MotionEvent;
import android.view.View;

class DeleteTouchListener implements View.OnTouchListener {
    final DeleteFunKeyboardButton button;

    DeleteTouchListener(DeleteFunKeyboardButton keyboardButton) {
        button = keyboardButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();

        // Masking removes the pointer-index bits before the action is compared.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Clearing both codes first stops a second repeat chain from starting alongside
                // one still pending.
                button.repeatHandler.removeMessages(1);
                button.repeatHandler.removeMessages(2);
                button.repeatHandler.sendEmptyMessage(1);
                v.setPressed(true);
                // Returning true keeps the rest of the gesture coming here; the view's own click
                // handling never runs.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                button.repeatHandler.removeMessages(1);
                button.repeatHandler.removeMessages(2);
                v.setPressed(false);
                return true;

        }

        // Moves and other actions are left unconsumed.
        return false;
    }
}
