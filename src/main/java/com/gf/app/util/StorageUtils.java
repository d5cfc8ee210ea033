/*
 * Returns the absolute path of the primary external storage directory.
 */
package com.gf.app.util;

import android.os.Environment;

public class StorageUtils {

    public static String getExternalPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

}
