/*
 * Registers TimeSeriesLayout with React Native as the native component "TimeSeries". The code,
 * list and exchange props are copied into the layout's setters, which only store them. The JS
 * commands "start" and "stop" map to ids 1 and 2 and are sent to the layout's start() and destory,
 * so start should follow the props. The native event topSettingChange is exported as the bubbling
 * JS prop onSettingChange.
 */
package com.gf.module_react_native.view.timeseries;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class TimeSeriesManager extends SimpleViewManager<TimeSeriesLayout> {
    public static final int COMMAND_START = 1;
    public static final int COMMAND_STOP = 2;
    public static final String EVENT_TOP_SETTING = "topSettingChange";
    public static final String EVENT_ON_SETTING = "onSettingChange";

    @Override
    public String getName() {
        return "TimeSeries";
    }

    @Override
    protected TimeSeriesLayout createViewInstance(ThemedReactContext reactContext) {
        return new TimeSeriesLayout(reactContext);
    }

    @ReactProp(name = "code")
    public void setCode(TimeSeriesLayout layout, String code) {
        layout.setStockCode(code);
    }

    @ReactProp(name = "list")
    public void setList(TimeSeriesLayout layout, ReadableArray list) {
        layout.setArray(list);
    }

    @ReactProp(name = "exchange")
    public void setExchange(TimeSeriesLayout layout, Integer exchange) {
        layout.setExchange(exchange);
    }

    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {

        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // Maps the native event name to the bubbled JS handler name that a component listens on.
        builder.put(EVENT_TOP_SETTING, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", EVENT_ON_SETTING)));
        return builder.build();

    }

    /**
     * Any id other than 1 or 2 throws. For example, id 3 gives "Unsupported command 3 received by
     * TimeSeriesManager."
     */
    @Override
    public void receiveCommand(TimeSeriesLayout root, int commandId, ReadableArray args) {
        Assertions.assertNotNull(root);
        switch (commandId) {
            case COMMAND_START:
                start(root);
                break;
            case COMMAND_STOP:
                stop(root);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.",
                        commandId,
                        TimeSeriesManager.class.getSimpleName()));
        }
    }

    public void start(TimeSeriesLayout root) {
        root.start();
    }

    public void stop(TimeSeriesLayout root) {
        // Stop ends the chart and realtime watches and EventBus registration; start can be sent again later.
        root.destory();
    }

    /**
     * JS refers to commands by these names, and receiveCommand switches on the ids they resolve
     * to. The two must stay in step with COMMAND_START and COMMAND_STOP.
     */
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                "start", COMMAND_START,
                "stop", COMMAND_STOP);
    }


}
