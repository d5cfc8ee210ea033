package com.gf.module_react_native;

import com.gf.app.base.AppContext;
import com.gf.mobile.components.arms.ArmsManager;

import java.io.File;

/**
 * 配置rn一些变量
 *
 */

public class ReactNativeConfig {

    //app名字
    public static final String APP_NAME = "GlobalTradeMain";

    //是否支持开发者操作 dev 面板
    public static final boolean USE_DEVELOPER_SUPPORT = AppContext.isDebug();

    //jsbundle包名字
    public static final String JS_BUNLDE_NAME_GFGLOBAL = "global.android.bundle";

    //ARMS插件目录中的jsbundle路径
    public static final String PATH_GLOBAL_JS_BUNDLE_FILE = ArmsManager.getInstance(AppContext.application).getPluginDir("gfglobal-android") + File.separator + JS_BUNLDE_NAME_GFGLOBAL;


}
