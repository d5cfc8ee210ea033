/*
 * Fluent builder for one analytics event: create or buttonClick names it, addProperty calls
 * collect key/value pairs in order, and track stringifies every value into a JSONObject, sends it
 * with the event name through the Sensors Data SDK and empties the list so the builder can be
 * reused.
 */
package com.gf.app.tracking;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TrackEvent {

    public String eventName;
    public List<EventProperty> properties;

    private TrackEvent(String eventName) {
        this.eventName = eventName;
        this.properties = new ArrayList<EventProperty>();
    }

    public TrackEvent addProperty(String key, String value) {
        properties.add(new EventProperty(key, value));
        return this;
    }

    public TrackEvent addProperty(String key, int value) {
        properties.add(new EventProperty(key, value));
        return this;
    }

    /**
     * Unlike the String overload, a null value is skipped here; a null String given to the first
     * overload is kept and later sent as the text "null".
     */
    public TrackEvent addProperty(String key, Object value) {
        if (value != null)
            properties.add(new EventProperty(key, value.toString()));
        return this;
    }

    public String track() {
        // With no properties nothing is sent and null is returned.
        if (properties.size() == 0)
            return null;

        JSONObject obj = new JSONObject();
        try {
            for (EventProperty prop : properties)
                obj.put(prop.key, "" + prop.value);

            SensorsDataAPI.a(AppContext.application).a(eventName, obj);
        } catch (Exception ignore) {
            Logger.error("SensorsDataTrack", "" + ignore.toString());
        }

        // Cleared even when sending threw, so a retry needs the properties added again.
        properties.clear();
        return obj.toString();
    }

    public static TrackEvent create(String eventName) {
        return new TrackEvent(eventName);
    }

    public static TrackEvent buttonClick(String id, String name, String inPage) {
        return create("GfStoreHk2_CLICK_BTN")
                .addProperty("GfStoreHk2_button_id", id)
                .addProperty("GfStoreHk2_button_name", name)
                .addProperty("GfStoreHk2_button_in_page", inPage);
    }

    private static class EventProperty {
        String key;
        Object value;

        public EventProperty(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
