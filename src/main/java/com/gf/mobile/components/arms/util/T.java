/*
 * Shows long toasts from any thread. On the main thread the toast is shown directly; otherwise the
 * work is posted to the shared main-thread handler.
 */
package com.gf.mobile.components.arms.util;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class T {

    public interface IOKAction {
        void onOK();
    }

    public static void toast(final Context context, final String tip) {

        // A Toast must be created on a thread with a Looper, so work from other threads goes
        // through uiHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
        } else {
            HandlerUtils.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, tip, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public static void toast(final Context context, @StringRes int tipResId) {
        // Resolves the string on the calling thread, then applies the same thread check.
        toast(context, context.getString(tipResId));

    }

}
