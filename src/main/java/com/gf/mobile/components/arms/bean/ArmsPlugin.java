/*
 * Holds one plugin entry from a manifest and orders entries by their dotted version string, so
 * plugins can be sorted or compared to find the newer one. compareTo turns each side's version
 * into integers through getVersion and compares them part by part. isZip reads initPath's
 * lowercased extension through FileUtil.getFileExt.
 */
package com.gf.mobile.components.arms.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.gf.mobile.components.arms.Check;
import com.gf.mobile.components.arms.util.FileUtil;

public class ArmsPlugin implements Comparable<ArmsPlugin> {
    public String name, version, type, remoteUrl, initPath, changeLog;
    public boolean support;

    /**
     * Splits the version on dots into integers. A version that Check.isEmpty reports as empty is
     * read as 0.0.0, and any part that is not a number becomes 0, so "1.2.x" gives [1, 2, 0].
     */
    private int[] getVersion() {
        String lv = version;
        if (Check.isEmpty(lv))
            lv = "0.0.0";
        String[] ess = lv.split("\\.");
        int[] ins = new int[ess.length];
        for (int i = 0; i < ess.length; i++) {
            try {
                ins[i] = Integer.parseInt(ess[i]);
            } catch (NumberFormatException e) {
                ins[i] = 0;
            }
        }
        return ins;
    }

    public boolean isZip() {
        if (TextUtils.isEmpty(initPath))
            return false;
        // getFileExt lowercases its result, so an initPath ending in ".ZIP" also counts as a zip.
        return "zip".equals(FileUtil.getFileExt(initPath));
    }

    @Override
    public String toString() {
        return "ArmsPlugin{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", type='" + type + '\'' +
                ", remoteUrl='" + remoteUrl + '\'' +
                ", initPath='" + initPath + '\'' +
                ", support='" + support + '\'' +
                ", changeLog='" + changeLog + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull ArmsPlugin o) {
        int[] cv = getVersion();
        int[] v = o.getVersion();
        // Missing trailing parts count as 0, so 1.2 equals 1.2.0. Parts compare as numbers rather
        // than text, so 1.10 is newer than 1.9.
        for (int i = 0; i < Math.max(cv.length, v.length); i++) {
            int a = i < cv.length ? cv[i] : 0;
            int b = i < v.length ? v[i] : 0;
            if (a > b)
                return 1;
            if (a < b)
                return -1;
        }
        return 0;
    }
}
