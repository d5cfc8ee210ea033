/*
 * Receives the three outcomes forwarded by FingerprintListenerAdapter.
 */
package com.gf.app.security;

public interface BiometricCallback {
    void onSuccess(String token);

    void onError(int errorMsgId, String detail);

    void onFailure();
}
