// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). The check request: url, method, form parameters.
package org.lzh.framework.updatepluginlib.c;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private final String url;
    private final String method;
    private final Map<String, String> params = new HashMap<>();

    public a_2(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public String d() {
        return url;
    }

    public String b() {
        return method;
    }

    public Map<String, String> c() {
        return params;
    }
}
