/*
 * Bridges the native KLineLayout into React Native: each prop setter passes its JS value straight
 * to the layout, receiveCommand maps the "start" and "stop" commands onto the layout's start and
 * destory, and topSettingChange is exported as a bubbling event that JS handles through
 * onSettingChange.
 */
package com.gf.module_react_native.view.kline;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

/**
 * Exposed to JS as "KLine", like TimeSeriesManager: the props store the stock and the chosen tab, direct and
 * techType change the adjust mode and indicator, and nothing loads until the start command.
 */
public class KlineManager extends SimpleViewManager<KLineLayout> {
    /**
     * These ids must match the values in getCommandsMap, which JS looks up by name; receiveCommand
     * switches on the numbers.
     */
    public static final int COMMAND_START = 1;
    public static final int COMMAND_STOP = 2;
    public static final String EVENT_TOP_SETTING = "topSettingChange";
    /**
     * The JS prop name that receives the bubbled topSettingChange event.
     */
    public static final String EVENT_ON_SETTING = "onSettingChange";

    @Override
    public String getName() {
        return "KLine";
    }

    @Override
    protected KLineLayout createViewInstance(ThemedReactContext reactContext) {
        return new KLineLayout(reactContext);
    }

    @ReactProp(name = "code")
    public void setCode(KLineLayout layout, String code) {
        layout.setStockCode(code);
    }

    /**
     * A boxed Integer, so a null or removed JS prop reaches the layout as null rather than a
     * default number.
     */
    @ReactProp(name = "exchange")
    public void setExchange(KLineLayout layout, Integer exchange) {
        layout.setExchange(exchange);
    }

    @ReactProp(name = "list")
    public void setList(KLineLayout layout, ReadableArray list) {
        layout.setArray(list);
    }

    /**
     * A primitive int, so a null or removed prop arrives as 0, the ReactProp default.
     */
    @ReactProp(name = "index")
    public void setIndex(KLineLayout layout, int index) {
        layout.setIndex(index);
    }

    @ReactProp(name = "direct")
    public void setDirect(KLineLayout layout, int direct) {
        layout.setDirect(direct);
    }

    @ReactProp(name = "techType")
    public void setTechType(KLineLayout layout, int techType) {
        layout.setTechType(techType);
    }

    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Registers topSettingChange with its bubbled handler name; without this entry the event
        // would not reach JS.
        return MapBuilder.<String, Object>of(EVENT_TOP_SETTING,
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", EVENT_ON_SETTING)));
    }

    @Override
    public void receiveCommand(KLineLayout root, int commandId, ReadableArray args) {
        Assertions.assertNotNull(root);
        switch (commandId) {
            case COMMAND_START:
                root.start();
                break;
            case COMMAND_STOP:
                root.destory();
                break;
            default:
                // Any id other than 1 or 2 throws, so a command added to getCommandsMap also needs
                // a case here.
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.",
                        commandId,
                        KlineManager.class.getSimpleName()));
        }
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // The name-to-id table JS sends commands through; for example "stop" becomes 2, which
        // receiveCommand routes to destory.
        return MapBuilder.of(
                "start", COMMAND_START,
                "stop", COMMAND_STOP);
    }
}
