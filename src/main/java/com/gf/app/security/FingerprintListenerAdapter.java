/*
 * Bridges the fingerprint dialog's listener to a BiometricCallback. On a successful match it reads
 * the secret held by FingerprintSecretStore and hands it to onSuccess as the token. Errors and
 * failures pass through unchanged with their arguments.
 */
package com.gf.app.security;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import com.gf.app.base.AppContext;
import com.gf.app.security.fingerprint.auth.FingerprintAuthenticator;
import com.gf.app.security.fingerprint.auth.FingerprintSecretStore;
import com.tencent.mars.xlog.Log;

class FingerprintListenerAdapter implements FingerprintAuthenticator.Listener {

    final BiometricManager biometricManager;
    final BiometricCallback callback;

    FingerprintListenerAdapter(BiometricManager biometricManager, BiometricCallback callback) {
        this.biometricManager = biometricManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(FingerprintManagerCompat.AuthenticationResult result) {
        Log.e("hyytest", "success:" + result.toString());

        FingerprintSecretStore store = FingerprintSecretStore.getInstance();

        // The token is whatever the store returns; the authentication result itself is not passed
        // on.
        String str = store.getSecret(AppContext.application);

        callback.onSuccess(str);
    }

    @Override
    public void onError(int errorMsgId, String detail) {
        callback.onError(errorMsgId, detail);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }

}
