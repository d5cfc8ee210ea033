package b.c.b.a;

import android.content.Context;

/**
 * Stand-in for the Huawei AppGallery Connect config holder (not served, obfuscated name kept):
 * a(Context) gives the app's holder, a(b_2) sets where its config is read from.
 */
public class a_2 {
    private static a_2 instance;
    private b_2 source;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(b_2 source) {
        this.source = source;
    }
}
