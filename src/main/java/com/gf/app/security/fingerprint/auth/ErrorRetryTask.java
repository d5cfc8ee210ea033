/*
 * Posted 200 ms after an authentication error when fingerprint info has changed; the listener gets
 * the fixed changed-fingerprint error instead of the real one.
 */
package com.gf.app.security.fingerprint.auth;

import com.gf.app.security.BioConstants;

class ErrorRetryTask implements Runnable {

    private final FingerprintCallback callback;

    ErrorRetryTask(FingerprintCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.authenticator.listener.onError(BioConstants.ERROR_CODE_CHANGED, BioConstants.MSG_FINGERPRINT_CHANGED);
    }
}
