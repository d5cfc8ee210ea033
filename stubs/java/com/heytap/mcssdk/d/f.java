package com.heytap.mcssdk.d;

/**
 * Stand-in for an OPPO (heytap) push SDK sub-account entry (not served, obfuscated name kept).
 */
public class f {
}
