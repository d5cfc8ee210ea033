package com.gf.module_react_native.view.kline;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * The K-line view's settings that KLineLayout reports to JS in "topSettingChange" as {data: ...}:
 * whether the panel shows, the adjust (right restoration) mode and the index of the indicator.
 */
public class KLineRnSetting {
    public boolean show;
    public int rorType;
    public int indexType;

    public WritableMap toWritableMap() {
        WritableMap map = Arguments.createMap();
        map.putBoolean("show", show);
        map.putInt("rorType", rorType);
        map.putInt("indexType", indexType);
        return map;
    }
}
