/*
 * Small helpers for a formatted timestamp, URL parsing that splits a colon inside the host into
 * host and port, and dotted version comparison.
 */
package com.gf.app.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    public static String getCurrentTime() {
        String currentTime = "";
        try {
            Date date = new Date();
            // The pattern gives four-digit year, month and day joined by dots, a space, then
            // 24-hour hour and minute; any failure yields "".
            DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            currentTime = df.format(date);
        } catch (Throwable t) {
        }
        return currentTime;
    }

    public static URL parseUrl(String url) throws MalformedURLException {
        URL u = new URL(url);
        int port;
        String host = u.getHost();
        int idx = host.indexOf(':');
        // Only when the host text holds a colon: the part before the first colon becomes the host,
        // the rest must parse as an integer port or NumberFormatException is thrown.
        if (idx >= 0) {
            host = host.substring(0, idx);
            port = Integer.parseInt(u.getHost().substring(idx + 1));
            return new URL(u.getProtocol(), host, port, u.getFile());
        }
        return u;
    }

    public static int compareVersion(String version1, String version2)
            throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int minLen = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        for (int i = 0; i < minLen; i++) {
            // Segments compare by length first, so "1.10" against "1.9" gives 2-1 = 1 (greater);
            // equal lengths fall back to string order, and only the sign of the result matters.
            diff = versionArr1[i].length() - versionArr2[i].length();
            if (diff != 0) {
                break;
            }
            diff = versionArr1[i].compareTo(versionArr2[i]);
            if (diff != 0) {
                break;
            }
        }
        // When every shared segment matches, more segments wins: "1.2" against "1.2.0" gives 2-3 =
        // -1.
        diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;
        return diff;
    }

}
