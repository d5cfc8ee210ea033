/*
 * Main-thread handler that shows KeyboardDialog.currentDialog on a message whose what is 1 and, if
 * the message carries a GFBaseActivity, binds the dialog to that activity's lifecycle.
 */
package com.gf.app.keyboard.v2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gf.app.base.GFBaseActivity;

final class DialogHandler extends Handler {
    DialogHandler(Looper mainLooper) {
        super(mainLooper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 1) {
            if (KeyboardDialog.currentDialog == null) {
                return;
            }
            try {
                KeyboardDialog.currentDialog.show();
                if (msg.obj != null) {
                    if (msg.obj instanceof GFBaseActivity) {
                        ((GFBaseActivity)msg.obj).bindToLifecycle(KeyboardDialog.currentDialog);
                    }
                }
            } catch (Exception e) {
                // A failure while showing or binding closes the dialog instead of leaving it half
                // shown.
                KeyboardDialog.currentDialog.dismiss();
            }
        }else {
            super.dispatchMessage(msg);
        }
    }
}
