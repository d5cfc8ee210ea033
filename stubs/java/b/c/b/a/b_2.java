package b.c.b.a;

import android.content.Context;

import java.io.InputStream;

/**
 * Stand-in for the Huawei AppGallery Connect config source (not served, obfuscated name kept): it
 * gives the config JSON as a stream.
 */
public abstract class b_2 {
    public b_2(Context context) {
    }

    public abstract InputStream a(Context context);
}
