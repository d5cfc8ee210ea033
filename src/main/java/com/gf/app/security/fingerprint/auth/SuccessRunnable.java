/*
 * Runs after the success delay: it tells the caller's listener of the success, then dismisses the
 * dialog, which also cancels the authenticator through DismissListener.
 */
package com.gf.app.security.fingerprint.auth;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

class SuccessRunnable implements Runnable {

    private final DialogCallback owner;

    private final FingerprintManagerCompat.AuthenticationResult result;

    SuccessRunnable(DialogCallback owner, FingerprintManagerCompat.AuthenticationResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.dialog.listener.onSuccess(result);
        owner.dialog.dismiss();
    }
}
