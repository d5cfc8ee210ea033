/*
 * Dialog base for the keyboard that keeps the current instance in a static field; DialogHandler
 * shows it and dismissCurrent closes it when one is set.
 */
package com.gf.app.keyboard.v2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KeyboardDialog extends Dialog {

    static KeyboardDialog currentDialog;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static void dismissCurrent()
    {
        if(currentDialog!=null)
            currentDialog.dismiss();
    }

    private static Handler handler = new DialogHandler(Looper.getMainLooper());

    protected KeyboardDialog(Context context) {
        super(context);
    }
}
