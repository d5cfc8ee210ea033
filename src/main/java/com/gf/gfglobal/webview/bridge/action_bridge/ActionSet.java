/*
 * Holds the action-name strings a web page passes as actionName to the bridge. ActionBridge
 * switches on these values to pick a handler class, and each handler switches on them again to
 * pick its case, so a value must appear in both switches to have any effect. Changing a value
 * changes the name the page has to send. The ACTION_ and NATIVE_ prefixes make no difference to
 * routing.
 */
package com.gf.gfglobal.webview.bridge.action_bridge;

public class ActionSet {

    public static final String ACTION_OPEN_WEBVIEW = "open_webview";
    public static final String ACTION_HIDE_TITLE_BAR = "hide_title_bar";
    public static final String ACTION_NATIVE_CLOSE_WEBVIEW = "close_webview";
    public static final String ACTION_JUMP_TO_NATIVE = "jump_to_native";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_SHARE_URL = "share_url";
    public static final String ACTION_STOP_WATCH_NETWORK = "stop_watch_network";
    public static final String ACTION_PICTURE_UPLOAD = "picture_upload";
    public static final String ACTION_OPEN_ARMS_APP = "open_arms_app";
    public static final String ACTION_NATIVE_TRADE_LOGOUT = "trade_logout";
    public static final String ACTION_LEAK_CANARY = "leakcanary";

    public static final String NATIVE_GET_GFT_INFO = "get_gft_info";
    public static final String NATIVE_GET_TRADE_USER_INFO = "get_trade_info";
    public static final String NATIVE_GET_APP_CONFIG = "get_app_config";

    public static final String ACTION_GET_DEVICE_INFO = "get_device_info";
    public static final String ACTION_SENSOR_REPORT  = "sensors_data_report";

    public static final String ACTION_WATCH_NETWORK = "watch_network";

    public static final String ACTION_GET_NETWORK_STATUS = "get_network_status";

}
