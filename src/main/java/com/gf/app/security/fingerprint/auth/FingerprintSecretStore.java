package com.gf.app.security.fingerprint.auth;

import android.content.Context;

import java.security.SecureRandom;

/**
 * The token handed out after a successful fingerprint scan: made at random on first use and kept
 * in the "BIO_" preferences until clear.
 */
public class FingerprintSecretStore {
    private static final String KEY_SECRET = "fingerprint_secret";
    private static FingerprintSecretStore instance;

    public static synchronized FingerprintSecretStore getInstance() {
        if (instance == null) {
            instance = new FingerprintSecretStore();
        }
        return instance;
    }

    public synchronized String getSecret(Context context) {
        String secret = FingerprintKeyManager.prefs(context).getString(KEY_SECRET, null);
        if (secret == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b));
            }
            secret = sb.toString();
            FingerprintKeyManager.prefs(context).edit().putString(KEY_SECRET, secret).commit();
        }
        return secret;
    }

    /**
     * Removes the token and deletes the fingerprint key, which also forgets a fingerprint change.
     */
    public synchronized void clear(Context context) {
        FingerprintKeyManager.prefs(context).edit().remove(KEY_SECRET).commit();
        FingerprintKeyManager.getInstance().deleteKey(context);
    }
}
