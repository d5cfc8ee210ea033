package com.gf.app.security;

public class BioConstants {
    public static int UNAVAILABLE = -1;
    public static int AVAILABLE = 1;
    public static String AUTH_MSG_KEY = "authmsg";
    public static String VALUE_KEY = "value";
    public static int ERROR_CODE_CHANGED = -1000;
    public static String MSG_FINGERPRINT_CHANGED = "指纹库发生变更";
    // The JS "type" value that asks for fingerprint authentication.
    public static int TYPE_FINGERPRINT = 1;
}
