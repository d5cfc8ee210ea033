// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). The version codes the user chose to ignore (preferences update_preference / ignoreVersions).
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class d_2 {

    public static Set<String> a() {
        return new HashSet<>(prefs().getStringSet("ignoreVersions", new HashSet<String>()));
    }

    public static void ignore(int versionCode) {
        Set<String> set = a();
        set.add(String.valueOf(versionCode));
        prefs().edit().putStringSet("ignoreVersions", set).apply();
    }

    private static SharedPreferences prefs() {
        return a_2.a().b().getSharedPreferences("update_preference", Context.MODE_PRIVATE);
    }
}
