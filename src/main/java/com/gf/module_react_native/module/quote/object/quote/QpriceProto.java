/*
 * Converts a price-level record into a React Native map of numeric fields for the JavaScript side,
 * leaving out each absent field.
 */
package com.gf.module_react_native.module.quote.object.quote;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import gf.quote.object.quote.QPriceData;

public class QpriceProto {
    public static WritableMap qpriceToMap(QPriceData data) {
        if(data == null) return null;

        WritableMap map = Arguments.createMap();

        if(data.price!=null) map.putDouble("price", data.price);
        if(data.volume!=null) map.putDouble("volume", data.volume);
        if(data.ask!=null) map.putDouble("ask", data.ask);
        if(data.bid!=null) map.putDouble("bid", data.bid);
        if(data.both!=null) map.putDouble("both", data.both);
        // rate is the only field written as an int; the other five are sent as doubles.
        if(data.rate!=null) map.putInt("rate", data.rate);

        return map;
    }
}
