// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). Which dialogs to show.
package org.lzh.framework.updatepluginlib.a;

import org.lzh.framework.updatepluginlib.c.b_2;

public interface u {
    boolean isShowUpdateDialog(b_2 update);

    boolean isAutoInstall();

    boolean isShowDownloadDialog();
}
