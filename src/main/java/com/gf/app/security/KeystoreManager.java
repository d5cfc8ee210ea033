/*
 * Encrypts and decrypts strings with AES-GCM under one key chosen when the single instance is
 * built. On API 23 and up that key comes from the AndroidKeyStore; if the store fails or the
 * device is older, a random 16-byte key saved in private preferences is used. init must run before
 * getInstance returns anything but null. encrypt puts the cipher-made IV in front of the
 * ciphertext, and decrypt splits the data at byte 12.
 */
package com.gf.app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.gf.app.util.Logger;

import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Protects the values BiometricManager keeps in its "BIO_" preferences with AES-GCM. The key lives
 * in the AndroidKeyStore; where that store is missing, a random key kept in private preferences
 * is used instead. Output is Base64 of the 12-byte IV followed by the ciphertext.
 */
public class KeystoreManager {
    private static final String TAG = "KeystoreManager";
    private static final String ALIAS = "gf_bio_prefs_key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Null until init runs, and getInstance hands it back as it is.
     */
    private static KeystoreManager instance;

    /**
     * Every encrypt and decrypt on this instance uses this key, so a value can only be read back
     * under the same key.
     */
    private final SecretKey key;

    private KeystoreManager(Context context) {
        key = loadKey(context);
    }

    /**
     * Only the first call builds the instance; later calls, even with another context, change
     * nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new KeystoreManager(context);
        }
    }

    public static KeystoreManager getInstance() {
        return instance;
    }

    private static SecretKey loadKey(Context context) {
        // KeyGenParameterSpec needs API 23, so older devices go straight to the software key
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // The key is made once under ALIAS and found again on later launches, so stored
                // values stay readable after a restart.
                if (!keyStore.containsAlias(ALIAS)) {
                    KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    // GCM with no padding must match TRANSFORMATION, or cipher init fails with
                    // this key.
                    generator.init(new KeyGenParameterSpec.Builder(ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .build());
                    return generator.generateKey();
                }
                return (SecretKey) keyStore.getKey(ALIAS, null);
            } catch (Exception e) {
                // Any failure in creating or reading the store key lands here, and the method
                // falls through to the software key instead of throwing.
                Logger.warn(TAG, "AndroidKeyStore unavailable, using a software key: " + e);
            }
        }
        // The software key is 16 random bytes (AES-128), made on first use and kept Base64 in
        // "BIO_KEY"; later calls decode the same bytes.
        SharedPreferences prefs = context.getSharedPreferences("BIO_KEY", Context.MODE_PRIVATE);
        String stored = prefs.getString(ALIAS, null);
        byte[] raw;
        if (stored == null) {
            raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            // commit writes at once, so the key is on disk before anything encrypted with it is
            // stored.
            prefs.edit().putString(ALIAS, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
        } else {
            raw = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(raw, "AES");
    }

    public String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // No IV is passed, so the provider picks a fresh one on each call, read back with getIV.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        byte[] out = cipher.doFinal(plain.getBytes("UTF-8"));
        // For "abc" this gives 12 IV bytes, 3 cipher bytes and a 16-byte GCM tag, so 31 bytes
        // before Base64.
        return Base64.encodeToString(ByteBuffer.allocate(iv.length + out.length).put(iv).put(out).array(), Base64.NO_WRAP);
    }

    /**
     * Throws for anything encrypt did not produce with this key, including "".
     */
    public String decrypt(String encrypted) throws Exception {
        byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 12 bytes are the IV, and 128 is the tag length in bits.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
        // doFinal checks the GCM tag, so a changed byte or another key throws instead of returning
        // wrong text.
        return new String(cipher.doFinal(data, 12, data.length - 12), "UTF-8");
    }
}
