/*
 * Update display policy: the update dialog and the download dialog are always shown, whatever the
 * update bean holds, and a finished download is never installed automatically.
 */
package com.gf.mobile.components.updateversion;

import org.lzh.framework.updatepluginlib.a.u;
import org.lzh.framework.updatepluginlib.c.b_2;

public class AllDialogShowStrategy implements u {

    @Override
    public boolean isShowUpdateDialog(b_2 updateBean) {
        return true;
    }

    /**
     * 自动安装
     */
    @Override
    public boolean isAutoInstall() {
        return false;
    }

    /**
     * 展示下载对话框
     */
    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }
}
