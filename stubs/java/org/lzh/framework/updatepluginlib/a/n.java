// Stand-in for the UpdatePlugin library (org.lzh.framework.updatepluginlib, under the obfuscated names the
// app calls; not served by a registry). Checks before download and before install.
package org.lzh.framework.updatepluginlib.a;

public abstract class n {
    protected abstract boolean onCheckBeforeDownload() throws Exception;

    protected abstract void onCheckBeforeInstall() throws Exception;
}
