package com.meizu.cloud.pushsdk.e;

/**
 * Stand-in for the Meizu push SDK's notification builder (not served, obfuscated name kept);
 * MzReceiver only logs it.
 */
public class b_2 {
}
