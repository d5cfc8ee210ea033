/*
 * Posted 200 ms after a matched scan when fingerprint info has changed; the listener gets the
 * fixed changed-fingerprint error rather than success.
 */
package com.gf.app.security.fingerprint.auth;

import com.gf.app.security.BioConstants;

class SucceededRetryTask implements Runnable {

    private final FingerprintCallback callback;

    SucceededRetryTask(FingerprintCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.authenticator.listener.onError(BioConstants.ERROR_CODE_CHANGED, BioConstants.MSG_FINGERPRINT_CHANGED);
    }
}
