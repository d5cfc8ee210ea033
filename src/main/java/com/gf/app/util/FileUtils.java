/*
 * Tells whether a path exists on the file system; null or empty paths give false without a lookup.
 */
package com.gf.app.util;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static boolean fileExists(String path) {
        if (TextUtils.isEmpty(path))
            return false;

        File file = new File(path);
        return file.exists();
    }

}
