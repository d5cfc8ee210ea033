/*
 * Holds the license string that CaManager.initCA passes to the signing library's init.
 */
package com.gf.module_react_native.module.ca;

public class CaConfig {
    public static String LICENSE = "YOUR_SZCA_LICENSE";

}
