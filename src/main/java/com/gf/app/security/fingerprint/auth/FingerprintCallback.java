/*
 * Receives the system's authentication results and forwards them to the authenticator's listener.
 * Each of the three callbacks first asks the key manager whether fingerprint info changed for the
 * authenticator's cipher. If it did, the callback cancels the scan and posts a task that reports
 * the changed-fingerprint error 200 ms later, in place of the real outcome. Otherwise errors,
 * failures and successes pass straight through, and the listener is skipped when none is set.
 */
package com.gf.app.security.fingerprint.auth;

import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;

class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {

    final FingerprintAuthenticator authenticator;

    FingerprintCallback(FingerprintAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        if (FingerprintKeyManager.getInstance().isInfoChanged(AppContext.application, authenticator.cipher)) {
            new Handler().postDelayed(new ErrorRetryTask(this), 200);
            authenticator.cancel();
            Logger.error("FingerAuth", "finger info changed");
        } else {
            if (authenticator.listener != null) {
                authenticator.listener.onError(errMsgId, errString.toString());
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (FingerprintKeyManager.getInstance().isInfoChanged(AppContext.application, authenticator.cipher)) {
            new Handler().postDelayed(new FailedRetryTask(this), 200);
            authenticator.cancel();
            Logger.error("FingerAuth", "finger info changed");
        } else {
            if (authenticator.listener != null) {
                authenticator.listener.onFailure();
                // A single rejected scan cancels authentication, so the sensor stops taking
                // attempts; to retry, the caller must start a new authentication.
                authenticator.cancel();
            }
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        if (FingerprintKeyManager.getInstance().isInfoChanged(AppContext.application, authenticator.cipher)) {
            new Handler().postDelayed(new SucceededRetryTask(this), 200);
            authenticator.cancel();
            Logger.error("FingerAuth", "finger info changed");
        } else {
            if (authenticator.listener != null) {
                authenticator.listener.onSuccess(result);
                authenticator.cancel();
            }
        }
    }
}
