// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). Check callback.
package org.lzh.framework.updatepluginlib.a;

import org.lzh.framework.updatepluginlib.c.b_2;

public interface a_2 {
    void onCheckStart();

    void hasUpdate(b_2 update);

    void noUpdate();

    void onCheckError(Throwable t);

    void onUserCancel();

    void onCheckIgnore(b_2 update);
}
