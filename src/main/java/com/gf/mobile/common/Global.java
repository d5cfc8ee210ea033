/*
 * Holds app-wide static settings and market identifiers, and a set of directory paths under a
 * gf_mobile folder on external storage. Every path is built once at class load from
 * SDCardUtil.getSDcardPathEx(), so later reassigning APP_DIR does not change the paths built from
 * it. The static block then creates most of those directories and deletes the skin directory the
 * first time the class is touched. Any exception is printed and swallowed, so class loading still
 * succeeds when storage cannot be used.
 */
package com.gf.mobile.common;

import com.gf.mobile.common.util.FileUtil;
import com.gf.mobile.common.util.SDCardUtil;

import java.io.File;

public class Global {

	public final static String HKSECT = "905";

	public static boolean LOG_OPEN = true;

	public static boolean QUOTE_LOG_OPEN = false;

    public static float density = 1.0f;//屏幕密度默认为1
    //产品名称定义
    public static String mTradeMark;
    public static final String HKEX = "hkex";
    public static final String GGT = "ggt";
    //自动切换开关
    public static boolean AUTO_SWITCH_SERVER_CLOSE = false;
	// 其他交易所市场
	public static final String GGT_2 = "szgt";
	public static final String NASDAQ = "nasdaq";
	public static final String NASDAQINDEX = "809";
	public static final String NYSE = "nyse";
	public static final String DOWJONES = "dowjones";
	public static final String DOWJONESINDEX = "810";
	public static final String GIDS = "gids";

	/**
	 * Each directory path ends with File.separator so child names can be appended by plain
	 * concatenation, e.g. APP_DIR + "log" + File.separator gives <sdcard>/gf_mobile/log/.
	 */
	public static String APP_DIR = SDCardUtil.getSDcardPathEx() + File.separator + "gf_mobile" + File.separator;
	public static String CRASH_LOG_DIR = APP_DIR + "gf_crash" + File.separator;
	public static String MARS_LOG_DIR = APP_DIR + "log" + File.separator;
	/**
	 * Unlike the others this is a file path, <sdcard>/gf_mobile/ziplog/gflog.zip, and the static
	 * block does not create its ziplog folder.
	 */
	public static String ZIP_LOG_PATH = APP_DIR + "ziplog" + File.separator + "gflog.zip";
	public static String SKIN_DIR = APP_DIR + "skin" + File.separator;

	public static String QUOTE_LOG_DIR = APP_DIR + "quotelog" + File.separator;

	public static final String BUILD_MODEL_RELEASE = "release";

    public static int mGameFontHeight = 20;   // 游戏字体的高度

	public static String LAUNCH_AD_CONFIG_DIR = APP_DIR + "launch_ad_config" + File.separator;
	public static String LAUNCH_AD_CONFIG_CACHE_DIR = LAUNCH_AD_CONFIG_DIR + "cache" + File.separator;
	public static String LAUNCH_AD_CONFIG_IMAGE_DIR = LAUNCH_AD_CONFIG_DIR + "image" + File.separator;

	public static String WEBVIEW_CACHE = APP_DIR + "webview_cache" + File.separator;
	public static String WEBVIEW_CAMERA_CACHE = WEBVIEW_CACHE + "camera" + File.separator;

	public static String VIDEO_PLUGIN_DIR = APP_DIR + "plugin_video" + File.separator;

	public static String INFORMATION_IMAGE_LOADER = APP_DIR + "information_image" + File.separator;

	public static String INFORMATION_ATTACHMENT_DOWNLOAD = INFORMATION_IMAGE_LOADER + "attach_download" + File.separator;


	static {
		// Field initializers above run before this block, so all paths are already set here.
		try {
			new File(APP_DIR).mkdirs();
			new File(CRASH_LOG_DIR).mkdirs();
			new File(QUOTE_LOG_DIR).mkdirs();
			new File(VIDEO_PLUGIN_DIR).mkdirs();
			new File(LAUNCH_AD_CONFIG_DIR).mkdirs();
			new File(LAUNCH_AD_CONFIG_CACHE_DIR).mkdirs();
			new File(LAUNCH_AD_CONFIG_IMAGE_DIR).mkdirs();
			new File(INFORMATION_IMAGE_LOADER).mkdirs();
			// mkdir creates only the last folder, so it relies on INFORMATION_IMAGE_LOADER having
			// been created on the line before.
			new File(INFORMATION_ATTACHMENT_DOWNLOAD).mkdir();
			new File(WEBVIEW_CACHE).mkdirs();
			new File(WEBVIEW_CAMERA_CACHE).mkdirs();

			// 删除皮肤目录
			FileUtil.deleteDir(SKIN_DIR);
		} catch (Exception e) {
			// If any step throws, the steps after it are skipped and the error is only printed.
			e.printStackTrace();
		}

	}

}
