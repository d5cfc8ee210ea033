package com.gf.app.security.fingerprint.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;

import java.security.KeyStore;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The cipher each fingerprint session is bound to. Its key lives in the AndroidKeyStore, needs a
 * fingerprint to be used and is invalidated when the enrolled fingerprints change; that change is
 * remembered in the "BIO_" preferences until FingerprintSecretStore.clear deletes the key. Where
 * the AndroidKeyStore is missing, a software key (which can't be invalidated) backs the cipher.
 */
public class FingerprintKeyManager {
    private static final String TAG = "FingerKeyMgr";
    static final String ALIAS = "gf_fingerprint_key";
    static final String KEY_CHANGED = "fingerprint_changed";
    private static final String KEY_PENDING = "fingerprint_pending";
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static FingerprintKeyManager instance;

    public static synchronized FingerprintKeyManager getInstance() {
        if (instance == null) {
            instance = new FingerprintKeyManager();
        }
        return instance;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("BIO_", Context.MODE_PRIVATE);
    }

    /**
     * Marks whether an authentication is waiting for its result.
     */
    public void setPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean(KEY_PENDING, pending).apply();
    }

    /**
     * A cipher ready to encrypt with the fingerprint key, or null when the key was invalidated by a
     * fingerprint change (which is then remembered) or can't be made.
     */
    public Cipher createCipher() {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            try {
                cipher.init(Cipher.ENCRYPT_MODE, keystoreKey());
            } catch (KeyPermanentlyInvalidatedException e) {
                Logger.error(TAG, "fingerprint key invalidated");
                prefs(AppContext.application).edit().putBoolean(KEY_CHANGED, true).apply();
                return null;
            }
            return cipher;
        } catch (Exception e) {
            if (Security.getProvider("AndroidKeyStore") != null) {
                Logger.error(TAG, e.toString());
                return null;
            }
            Logger.warn(TAG, "AndroidKeyStore unavailable, using a software key: " + e);
        }
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, generator.generateKey());
            return cipher;
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return null;
        }
    }

    private static SecretKey keystoreKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!keyStore.containsAlias(ALIAS)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spec.setInvalidatedByBiometricEnrollment(true);
            }
            generator.init(spec.build());
            return generator.generateKey();
        }
        return (SecretKey) keyStore.getKey(ALIAS, null);
    }

    /**
     * True once the enrolled fingerprints changed since the key was made.
     */
    public boolean isInfoChanged(Context context, Cipher cipher) {
        return prefs(context).getBoolean(KEY_CHANGED, false);
    }

    /**
     * Deletes the fingerprint key and the change mark; the next session makes a new key.
     */
    void deleteKey(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(ALIAS);
        } catch (Exception e) {
            Logger.warn(TAG, e.toString());
        }
        prefs(context).edit().remove(KEY_CHANGED).apply();
    }
}
