/*
 * Passes authenticator events to the dialog's views and to the caller's listener. Success and
 * failure swap the icon and status text, while errors go straight through and close the dialog.
 */
package com.gf.app.security.fingerprint.auth;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.gf.app.R;

class DialogCallback implements FingerprintAuthenticator.Listener {

    final FingerprintDialog dialog;
    final Context context;

    DialogCallback(FingerprintDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onSuccess(FingerprintManagerCompat.AuthenticationResult result) {
        dialog.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_fingerprint_success, null));
        dialog.statusView.setText(context.getResources().getString(R.string.fingerauth_dialog_success));
        dialog.statusView.setTextColor(context.getResources().getColor(R.color.fingerauth_dialog_color_accent));

        // The caller hears of success only after the dialog's timeoutMillis delay (1000 ms by
        // default), so the success state stays visible; SuccessRunnable then reports it and
        // dismisses the dialog.
        new Handler().postDelayed(new SuccessRunnable(this, result), dialog.timeoutMillis);
    }

    @Override
    public void onError(int errMsgId, String errString) {
        // The caller gets the error before dismiss runs; once the dialog has been shown,
        // dismissing also cancels the authenticator through DismissListener.
        dialog.listener.onError(errMsgId, errString);
        dialog.dismiss();
    }

    @Override
    public void onFailure() {
        dialog.iconView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_fingerprint_error, null));
        dialog.statusView.setText(context.getResources().getString(R.string.fingerauth_dialog_not_recognized));
        dialog.statusView.setTextColor(context.getResources().getColor(R.color.fingerauth_dialog_color_error));
        dialog.listener.onFailure();
    }
}
