/*
 * Builds the app's directory paths once, in a static initializer that runs on first use of the
 * class; each path ends with a separator, and cameraDir sits inside webview_cache. AppContext.init
 * must already have run, because appLogDir reads AppContext.application.
 */
package com.gf.app.config2;

import com.gf.app.base.AppContext;
import com.gf.app.util.StorageUtils;

import java.io.File;

public class DirPaths {

    public static String globalDir;
    public static String logDir;
    public static String splashDir;
    public static String webviewCacheDir;
    public static String cameraDir;
    public static String appLogDir;
    static {
        globalDir = StorageUtils.getExternalPath() + File.separator + "gf_global" + File.separator;
        logDir = globalDir + "log" + File.separator;
        splashDir = globalDir + "splash" + File.separator;
        webviewCacheDir = globalDir + "webview_cache" + File.separator;
        cameraDir = webviewCacheDir + "camera" + File.separator;
        appLogDir = AppContext.application.getFilesDir() + File.separator + "log" + File.separator;
    }
}
