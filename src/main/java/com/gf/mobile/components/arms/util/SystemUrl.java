/*
 * Holds the process-wide service base address. setArmsUrl replaces it and getArmsUrl returns it.
 */
package com.gf.mobile.components.arms.util;

public class SystemUrl {
    //    服务基地址
    public static String armsurl = "https://server.example/api/arms/server/1.0.0/api/";

    public static String getArmsUrl() {
        return armsurl;
    }


    public static void setArmsUrl(String base) {
        armsurl = base;
    }
}
