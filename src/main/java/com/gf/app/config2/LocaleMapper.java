/*
 * Maps language tags case-insensitively to directory names, e.g. "ZH-hk" to "zh_hk"; unrecognised
 * tags are returned unchanged.
 */
package com.gf.app.config2;

public class LocaleMapper {
    public static String toLocaleDirName(String language) {
        if (language.equalsIgnoreCase("zh-CN")) {
            return "zh_cn";
        }
        if (language.equalsIgnoreCase("zh-HK")) {
            return "zh_hk";
        }
        if (language.equalsIgnoreCase("en-US")) {
            return "en";
        }
        return language;
    }
}
