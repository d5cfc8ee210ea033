/*
 * Posted 200 ms late when fingerprint info changed before scanning began; reports the fixed
 * changed-fingerprint error to the authenticator's listener.
 */
package com.gf.app.security.fingerprint.auth;

import com.gf.app.security.BioConstants;

class ErrorNotifier implements Runnable {

    private final FingerprintAuthenticator authenticator;

    ErrorNotifier(FingerprintAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void run() {
        authenticator.listener.onError(BioConstants.ERROR_CODE_CHANGED, BioConstants.MSG_FINGERPRINT_CHANGED);
    }
}
