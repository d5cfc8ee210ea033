// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). The update configuration: where to ask and how to read the answer.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.a.t;

public class b_2 {

    String url;
    t parser;

    public static b_2 e() {
        return new b_2();
    }

    public b_2 a(String url) {
        this.url = url;
        return this;
    }

    public b_2 a(t parser) {
        this.parser = parser;
        return this;
    }
}
