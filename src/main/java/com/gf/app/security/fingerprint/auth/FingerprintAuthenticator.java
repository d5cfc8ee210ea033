/*
 * Runs one fingerprint scan bound to a cipher from FingerprintKeyManager and reports the outcome
 * to a Listener. authenticate stores the listener and starts at once. If the key manager reports
 * changed fingerprint info for the new cipher, no scan starts and the listener gets the
 * changed-fingerprint error 200 ms later; otherwise a FingerprintCallback receives the system
 * results. listener and cipher are package-visible so the callback and the delayed tasks can read
 * them, and cancel stops the scan through the shared CancellationSignal.
 */
package com.gf.app.security.fingerprint.auth;

import android.content.Context;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import javax.crypto.Cipher;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;

public class FingerprintAuthenticator {

    private Context context;
    private int retryCount = 1;
    private FingerprintManagerCompat fingerprintManager;
    private CancellationSignal cancellationSignal;
    private FingerprintManagerCompat.AuthenticationCallback callback;

    Listener listener;
    Cipher cipher;

    public FingerprintAuthenticator(Context context) {
        this.context = context;
    }

    public FingerprintAuthenticator authenticate(Listener listener) {
        this.listener = listener;
        startAuthentication(context);
        return this;
    }

    public FingerprintAuthenticator setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    private void startAuthentication(Context context) {
        FingerprintKeyManager.getInstance().setPending(AppContext.application, false);
        cipher = FingerprintKeyManager.getInstance().createCipher();
        if (FingerprintKeyManager.getInstance().isInfoChanged(AppContext.application, cipher)) {
            new Handler().postDelayed(new ErrorNotifier(this), 200);
            // On a first call cancellationSignal is still null, so this cancel acts only on a
            // signal left by an earlier attempt.
            cancel();
            Logger.error("FingerAuth", "finger info changed");
        } else {
            callback = new FingerprintCallback(this);

            this.fingerprintManager = FingerprintManagerCompat.from(context);
            this.cancellationSignal = new CancellationSignal();
            this.fingerprintManager.authenticate(new FingerprintManagerCompat.CryptoObject(cipher), 0, cancellationSignal, callback, null);
        }
    }

    public void cancel() {
        if (cancellationSignal != null) cancellationSignal.cancel();
    }

    public interface Listener {

        void onSuccess(FingerprintManagerCompat.AuthenticationResult result);

        void onError(int errMsgId, String errString);

        void onFailure();
    }
}
