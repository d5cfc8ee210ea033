package com.gf.app.util;

import android.database.Cursor;

public class IoUtils {

    /**
     * Null is ignored and close errors are swallowed.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            Logger.error("IoUtils", e.toString());
        }
    }
}
