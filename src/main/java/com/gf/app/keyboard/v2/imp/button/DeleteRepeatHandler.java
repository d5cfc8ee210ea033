/*
 * Drives key repeat by posting messages to itself. Message 1 clicks once and schedules message 2
 * after 1000 ms. Each message 2 clicks again and reschedules itself after 100 ms. The chain runs
 * until DeleteTouchListener removes the pending messages.
 */
package com.gf.app.keyboard.v2.imp.button;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DeleteRepeatHandler extends Handler {
    final DeleteFunKeyboardButton button;

    DeleteRepeatHandler(DeleteFunKeyboardButton keyboardButton, Looper looper) {
        super(looper);
        button = keyboardButton;
    }

    // 1: first click, repeats start after 1000 ms; 2: repeated click every 100 ms
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // With a null listener nothing is rescheduled, so the chain stops after this
                // message.
                if (button.listener != null) {
                    button.listener.onClick(button);
                    // button.repeatHandler is this handler. For example, a hold of 1.35 s gives
                    // clicks at 0, 1000, 1100, 1200 and 1300 ms.
                    button.repeatHandler.sendEmptyMessageDelayed(2, 1000);
                }
                break;
            }
            case 2: {
                if (button.listener != null) {
                    button.listener.onClick(button);
                    button.repeatHandler.sendEmptyMessageDelayed(2, 100);
                }
                break;
            }
            default:
                // Any other message code gets the default Handler dispatch.
                super.dispatchMessage(msg);

        }


    }
}
