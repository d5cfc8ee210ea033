// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). Check worker: fetches the update answer.
package org.lzh.framework.updatepluginlib.a;

import org.lzh.framework.updatepluginlib.c.a_2;

public abstract class f {
    protected abstract String check(a_2 entity) throws Exception;
}
