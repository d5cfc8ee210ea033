package b.f.a;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the vivo push SDK's client (not served, obfuscated name kept). c() tells whether
 * the device has the vendor's push service: never here. b(listener) turns push on and makes a
 * register id, read with a(); a(listener) turns it off. Each answers the listener with 0.
 */
public class d_2 {
    private static d_2 instance;
    private String regId;

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void b(a_2 listener) {
        if (regId == null) {
            regId = UUID.randomUUID().toString();
        }
        listener.onStateChanged(0);
    }

    public void a(a_2 listener) {
        regId = null;
        listener.onStateChanged(0);
    }

    public String a() {
        return regId;
    }

    public boolean c() {
        return false;
    }
}
