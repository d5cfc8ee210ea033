// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). Download worker: writes the package to a file and reports progress.
package org.lzh.framework.updatepluginlib.a;

import java.io.File;

public abstract class m {

    UpdateFlow flow;

    protected abstract void download(String url, File target) throws Exception;

    protected void sendDownloadProgress(long written, long total) {
        flow.progress(written, total);
    }

    protected void sendDownloadComplete(File file) {
        flow.complete(file);
    }
}
