package com.meizu.cloud.pushsdk.f.b;

/**
 * Stand-in for a Meizu push SDK status record (not served, obfuscated name kept); MzReceiver only
 * logs it.
 */
public class d_2 {
}
