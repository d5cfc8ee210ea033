package com.heytap.mcssdk.c;

import com.heytap.mcssdk.d.f;

import java.util.List;

/**
 * Stand-in for the OPPO (heytap) push SDK's callback (not served, obfuscated names kept):
 * a(code, regId) on register, a(code) on unregister, the rest for tags, aliases and status.
 */
public abstract class b_2 {
    public abstract void a(int code, String regId);

    public abstract void a(int code, int value);

    public abstract void a(int code, List<f> list);

    public abstract void b(int code, int value);

    public abstract void b(int code, List<f> list);

    public abstract void c(int code, List<f> list);

    public abstract void d(int code, List<f> list);

    public abstract void a(int code);

    public abstract void e(int code, List<f> list);

    public abstract void f(int code, List<f> list);

    public abstract void g(int code, List<f> list);

    public abstract void h(int code, List<f> list);

    public abstract void i(int code, List<f> list);
}
