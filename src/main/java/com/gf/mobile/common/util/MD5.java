/*
 * Hashes strings, byte arrays and whole files with MessageDigest and returns the digest as
 * lowercase hex. Both digest overloads pass their result to byteArrayToHex, and the getMD5
 * overloads fix the algorithm to MD5.
 */
package com.gf.mobile.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    private static char[] hextable = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public MD5() {
    }

    public static String byteArrayToHex(byte[] a) {
        String ret = "";

        for (int i = 0; i < a.length; ++i) {
            // Adding 256 and masking with 255 maps a signed byte to 0..255: -1 becomes 255 and
            // prints as "ff". Each byte yields two characters, high nibble first.
            int b = a[i] + 256 & 255;
            ret = ret + hextable[b >> 4 & 15] + hextable[b & 15];
        }

        return ret;
    }

    public static String digest(String text, String digestAlgorithmName) {
        MessageDigest localMessageDigest;
        try {
            localMessageDigest = MessageDigest.getInstance(digestAlgorithmName);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // An unknown algorithm returns the input text unchanged, whereas the byte[] overload
            // returns an empty string.
            return text;
        }

        // getBytes encodes the text with the platform default charset.
        byte[] textBytes = text.getBytes();
        localMessageDigest.update(textBytes, 0, textBytes.length);
        byte[] byteDigest = localMessageDigest.digest();
        return byteArrayToHex(byteDigest);
    }

    public static String getMD5(String passwd) {
        return digest(passwd, "MD5");
    }

    public static String getMD5(File file) {
        // Returns "-1" when the path is not a regular file, null when the read comes back short or
        // anything throws, and otherwise the hex digest.
        if (!file.isFile()) {
            return "-1";
        } else {
            try {
                FileInputStream in = new FileInputStream(file);
                // Reads the whole file in one call into a buffer sized by available().
                byte[] buffer = new byte[in.available()];
                int len = in.read(buffer, 0, buffer.length);
                in.close();
                if (len != buffer.length) {
                    return null;
                } else {
                    return digest(buffer, "MD5");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static String digest(byte[] original, String digestAlgorithmName) {
        MessageDigest localMessageDigest;
        try {
            localMessageDigest = MessageDigest.getInstance(digestAlgorithmName);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        localMessageDigest.update(original, 0, original.length);
        byte[] byteDigest = localMessageDigest.digest();
        return byteArrayToHex(byteDigest);
    }

    public static String getMD5(byte[] original) {
        return digest(original, "MD5");
    }
}
