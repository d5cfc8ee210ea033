// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). Download callback.
package org.lzh.framework.updatepluginlib.a;

import java.io.File;

public interface g {
    void onDownloadStart();

    void onDownloadProgress(long written, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable t);
}
