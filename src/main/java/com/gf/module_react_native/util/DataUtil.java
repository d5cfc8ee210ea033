/*
 * Converts org.json values into React Native bridge maps and arrays so they can be passed to
 * JavaScript. jsonString2WritableMap parses text and hands the object to json2WritableMap, which
 * together with jsonArray2WritableMap recurses through nested objects and arrays, mapping each
 * value by type. Finite numbers become doubles and JSONObject.NULL becomes a null entry. A value
 * that fails to read is logged and stored as null instead of stopping the conversion.
 */
package com.gf.module_react_native.util;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.gf.app.util.Logger;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtil {
    private static final String TAG = "DataUtil";

    /**
     * json字符串转WritableMap
     */
    public static WritableMap jsonString2WritableMap(String jsonStr){
        WritableMap retMap=null;
        try {
            JSONObject  jsonObject =new JSONObject(jsonStr);
            retMap = json2WritableMap(jsonObject);
        } catch (JSONException e) {
            // Malformed JSON yields an empty map rather than null, so callers always receive a
            // map; the parse error is not logged.
            retMap = Arguments.createMap();
        }

        return retMap;
    }


    /**
     * json 转WritableMap
     */
    public static WritableMap json2WritableMap(JSONObject json){
        WritableMap result = Arguments.createMap();
        // Entries are copied in the order json.keys() yields them.
        Iterator iterator = json.keys();
        while (iterator.hasNext()) {
            String key = String.valueOf(iterator.next());
            try {
                Object value = json.get(key);
                if (value instanceof JSONObject) {
                    result.putMap(key, json2WritableMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    result.putArray(key, jsonArray2WritableMap((JSONArray) value));
                } else if (value instanceof String) {
                    result.putString(key, (String) value);
                } else if (value instanceof Number) {
                    // Finite numbers, integers included, go over as doubles, so 3 becomes 3.0. An
                    // infinite or NaN value is cast to int instead, giving Integer.MAX_VALUE for
                    // positive infinity, Integer.MIN_VALUE for negative infinity and 0 for NaN.
                    if (Double.isInfinite(((Number) value).doubleValue()) || Double.isNaN(((Number) value).doubleValue())) {
                        result.putInt(key, ((Number) value).intValue());
                    } else {
                        result.putDouble(key, ((Number) value).doubleValue());
                    }
                } else if (value instanceof Boolean) {
                    result.putBoolean(key, (Boolean) value);
                } else if (value == JSONObject.NULL) {
                    result.putNull(key);
                } else {
                    result.putString(key, (String) value);
                }
            } catch (JSONException e) {
                // A key whose value cannot be read is logged and kept as a null entry, so the
                // output has the same keys as the input.
                Logger.errorWithCause(TAG,"json Exception ",e);
                result.putNull(key);
            }
        }

        return result;
    }


    /**
     * json array 转WritableArray
     */
    public static WritableArray jsonArray2WritableMap(JSONArray array){
        WritableArray result = Arguments.createArray();
        for(int i=0;i<array.length();i++){
            try {
                // Each element is converted according to its type, so the output keeps the same
                // length and indexes as the input.
                Object value = array.get(i);
                if (value instanceof JSONObject) {
                    WritableMap item=json2WritableMap((JSONObject) value);
                    result.pushMap(item);
                } else if (value instanceof JSONArray) {
                    result.pushArray(jsonArray2WritableMap((JSONArray) value));
                } else if (value instanceof String) {
                    result.pushString((String) value);
                } else if (value instanceof Number) {
                    if (Double.isInfinite(((Number) value).doubleValue()) || Double.isNaN(((Number) value).doubleValue())) {
                        result.pushInt(((Number) value).intValue());
                    } else {
                        result.pushDouble(((Number) value).doubleValue());
                    }
                } else if (value instanceof Boolean) {
                    result.pushBoolean((Boolean) value);
                } else if (value == JSONObject.NULL) {
                    result.pushNull();
                } else {
                    // Any other element type is stored as its String.valueOf text.
                    result.pushString(String.valueOf(value));
                }
            }catch (Exception ex){
                Logger.errorWithCause(TAG,"jsonArray2WritableMap",ex);
                result.pushNull();
            }

        }
        return  result;
    }

}
