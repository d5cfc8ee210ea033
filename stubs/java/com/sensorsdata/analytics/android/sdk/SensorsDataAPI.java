// Stand-in for the Sensors Analytics SDK (not served by a registry): the members the app calls,
// under the obfuscated names it calls them by. Tracked events, with the registered super properties
// merged in, are kept in memory in order (tracked()); nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAPI {

    public enum DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }

    private static SensorsDataAPI instance;

    private final JSONObject superProperties = new JSONObject();
    private final List<JSONObject> tracked = new ArrayList<>();
    private String serverUrl;
    private String configureUrl;
    private DebugMode debugMode = DebugMode.DEBUG_OFF;
    private String loginId;
    private boolean started;

    /** Sets up the instance with its server and remote configuration addresses. */
    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl,
                                                             String configureUrl, DebugMode debugMode) {
        SensorsDataAPI api = sharedInstance(context);
        api.serverUrl = serverUrl;
        api.configureUrl = configureUrl;
        api.debugMode = debugMode;
        return api;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    /** The shared instance. */
    public static SensorsDataAPI a(Context context) {
        return sharedInstance(context);
    }

    /** Registers super properties, sent with every later event. */
    public synchronized void a(JSONObject properties) throws JSONException {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            superProperties.put(key, properties.get(key));
        }
    }

    /** The registered super properties as JSON text. */
    public synchronized String j() {
        return superProperties.toString();
    }

    /** Logs the user in under the given id. */
    public synchronized void a(String id) {
        loginId = id;
    }

    /** The login id, or null. */
    public synchronized String h() {
        return loginId;
    }

    /** Starts collecting once setup is done. */
    public synchronized void c() {
        started = true;
    }

    public void track(String event) throws JSONException {
        a(event, null);
    }

    public void track(String event, JSONObject properties) throws JSONException {
        a(event, properties);
    }

    /** Tracks one event: "event", "distinct_id" and the properties over the super properties. */
    public synchronized void a(String event, JSONObject properties) throws JSONException {
        JSONObject record = new JSONObject(superProperties.toString());
        if (properties != null) {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                record.put(key, properties.get(key));
            }
        }
        record.put("event", event);
        record.put("distinct_id", loginId == null ? JSONObject.NULL : loginId);
        tracked.add(record);
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<JSONObject> tracked() {
        return new ArrayList<>(tracked);
    }
}
