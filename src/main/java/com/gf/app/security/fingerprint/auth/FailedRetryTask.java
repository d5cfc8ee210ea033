/*
 * Posted 200 ms after a rejected scan when fingerprint info has changed; reports the fixed
 * changed-fingerprint error instead of a plain failure.
 */
package com.gf.app.security.fingerprint.auth;

import com.gf.app.security.BioConstants;

class FailedRetryTask implements Runnable {

    private final FingerprintCallback callback;

    FailedRetryTask(FingerprintCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.authenticator.listener.onError(BioConstants.ERROR_CODE_CHANGED, BioConstants.MSG_FINGERPRINT_CHANGED);
    }
}
