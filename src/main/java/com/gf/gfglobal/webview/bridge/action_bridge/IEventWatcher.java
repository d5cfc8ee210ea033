/*
 * Event callbacks for network connection and app live status, implemented by ActionBridge.
 */
package com.gf.gfglobal.webview.bridge.action_bridge;

public interface IEventWatcher {
    void networkConn();
    void appLiveStatus(int liveStatus);
}
