/*
 * Wraps AES in CBC mode with PKCS5 padding around Base64 text. encrypt turns a string into Base64
 * ciphertext using a 16-character key string, and decrypt reverses it. Both instance methods
 * swallow every exception and return null. The static helpers also return null for a null key or
 * one that is not 16 characters. Callers must therefore check for null rather than catch.
 */
package com.gf.app.security;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoManager {

    private static CryptoManager instance;

    private CryptoManager() {

    }

    public static CryptoManager getInstance() {
        if (instance == null) {
            instance = new CryptoManager();
        }
        return instance;
    }

    public String encrypt(String data, String key) throws Exception {
        try {
            // CBC output is a whole number of 16-byte blocks. For example, a 5-byte plaintext pads
            // to 16 bytes and encodes to 24 characters; padding is kept because true is passed.
            return CryptoManager.encodeBase64(CryptoManager.encryptAes(data, key, key), true);
        } catch (Exception ex) {
        }
        return null;
    }

    public static String encodeBase64(byte[] data, boolean moreThanOnePadding)
            throws Exception {
        String encryptedBase64String = Base64.encodeToString(data,
                Base64.NO_WRAP);
        // With the flag false, up to two trailing '=' are stripped: 16 bytes encode to 24
        // characters ending "==", which become 22.
        if (moreThanOnePadding == false && encryptedBase64String.endsWith("=")) {
            encryptedBase64String = encryptedBase64String.substring(0,
                    (encryptedBase64String.length() - 1));
            if (encryptedBase64String.endsWith("=")) {
                encryptedBase64String = encryptedBase64String.substring(0,
                        (encryptedBase64String.length() - 1));
            }
        }
        return encryptedBase64String;
    }

    public static byte[] decodeBase64(String encodedBase64String)
            throws Exception {
        byte[] encryptedData = Base64.decode(encodedBase64String,
                Base64.NO_WRAP);
        return encryptedData;
    }

    public static byte[] encryptAes(String plainText, String key, String iv)
            throws Exception {
        if (key == null) {
            return null;
        }
        // A key of any other length returns null instead of throwing.
        if (key.length() != 16) {
            // AES key must be 16 characters
            return null;
        }
        if (iv != null && iv.length() != 16) {
            // IV must be 16 characters
            return null;
        }
        Cipher mCipher = Cipher
                .getInstance("AES/CBC/PKCS5Padding");
        // The 16 characters form a 16-byte AES-128 key only if each encodes to one byte in the
        // platform charset; otherwise init throws.
        byte[] newKey = key.getBytes();
        SecretKeySpec newKeySpec = new SecretKeySpec(newKey, "AES");
        IvParameterSpec newIv = new IvParameterSpec(iv.getBytes());
        mCipher.init(Cipher.ENCRYPT_MODE, newKeySpec, newIv);
        // Plaintext is encoded as UTF-8, matching the UTF-8 decoding in decryptAes.
        byte[] cipherText = mCipher.doFinal(plainText.getBytes("utf-8"));
        return cipherText;
    }

    public static String decryptAes(byte[] cipherText, String key,
                                                String iv) throws Exception {
        if (key == null) {
            return null;
        }
        try {
            if (key.length() != 16) {
                // AES key must be 16 characters
                return null;
            }
            if (iv != null && iv.length() != 16) {
                // IV must be 16 characters
                return null;
            }
            // ASCII encoding turns each non-ASCII character into one '?' byte, so 16 characters
            // always give 16 bytes here.
            byte[] newKey = key.getBytes("ASCII");
            SecretKeySpec newKeySpec = new SecretKeySpec(newKey,
                    "AES");
            Cipher cipher = Cipher
                    .getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec newIv = new IvParameterSpec(
                    iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, newKeySpec, newIv);
            // doFinal throws on a wrong key or bad padding, and the catch below turns that into
            // null.
            byte[] plainText = cipher.doFinal(cipherText);


            String retStr = new String(plainText, "utf-8");

            return retStr;
        } catch (Exception ex) {
        }
        return null;
    }

    public String decrypt(String data, String key) throws Exception {
        try {
            // Invalid Base64 also ends in null here.
            return CryptoManager.decryptAes(CryptoManager.decodeBase64(data), key, key);
        } catch (Exception ex) {
        }
        return null;
    }
}
