// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). Parses the update answer.
package org.lzh.framework.updatepluginlib.a;

import org.lzh.framework.updatepluginlib.c.b_2;

public interface t {
    b_2 parse(String json) throws Exception;
}
