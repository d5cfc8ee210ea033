// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). Decides whether an answer is an update.
package org.lzh.framework.updatepluginlib.a;

import org.lzh.framework.updatepluginlib.c.b_2;

public interface s {
    boolean check(b_2 update) throws Exception;
}
