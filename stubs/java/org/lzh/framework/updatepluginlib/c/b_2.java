// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). One update: package url, version name and code, description, forced or not.
package org.lzh.framework.updatepluginlib.c;

public class b_2 {

    private String url;
    private String versionName;
    private int versionCode;
    private String desc;
    private boolean force;
    private boolean ignorable;

    public void b(String url) {
        this.url = url;
    }

    public void c(String versionName) {
        this.versionName = versionName;
    }

    public void a(int versionCode) {
        this.versionCode = versionCode;
    }

    public void a(String desc) {
        this.desc = desc;
    }

    public void a(boolean force) {
        this.force = force;
    }

    public void b(boolean ignorable) {
        this.ignorable = ignorable;
    }

    public int d() {
        return versionCode;
    }

    public boolean f() {
        return force;
    }

    public String url() {
        return url;
    }

    public String versionName() {
        return versionName;
    }

    public String desc() {
        return desc;
    }

    public boolean ignorable() {
        return ignorable;
    }
}
