/*
 * Converts ranking records into React Native maps. ahDataToMap and uhDataToMap each wrap two
 * rankDataToMap results plus a premium value. rankDataToMap nests the security id, info and quote
 * maps built by SecuProto and QuoteProto.
 */
package com.gf.module_react_native.module.quote.object.quote;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.gf.module_react_native.module.quote.object.secu.SecuProto;

import gf.quote.object.quote.AHData;
import gf.quote.object.quote.RankData;
import gf.quote.object.quote.UHData;

public class RankProto {
    /**
     * data must not be null, since only its three fields are checked. uhDataToMap differs only in
     * taking u_data in place of a_data.
     */
    public static WritableMap ahDataToMap(AHData data) {
        WritableMap map = Arguments.createMap();

        if(data.h_data != null) map.putMap("h_data", rankDataToMap(data.h_data));
        if(data.a_data != null) map.putMap("a_data", rankDataToMap(data.a_data));
        if(data.premium != null) map.putInt("premium", data.premium);

        return map;
    }

    public static WritableMap uhDataToMap(UHData data) {
        WritableMap map = Arguments.createMap();

        if(data.h_data != null) map.putMap("h_data", rankDataToMap(data.h_data));
        if(data.u_data != null) map.putMap("u_data", rankDataToMap(data.u_data));
        if(data.premium != null) map.putInt("premium", data.premium);

        return map;
    }

    public static WritableMap rankDataToMap(RankData data) {
        WritableMap map = Arguments.createMap();

            // doubleValue() keeps any fraction and values outside the int range.
            // The same applies to net_inflow.
            if(data.accer != null) map.putDouble("accer", data.accer.doubleValue());
            if(data.contribution != null) map.putInt("contribution", data.contribution);
            if(data.net_inflow != null) map.putDouble("net_inflow", data.net_inflow.doubleValue());
            if(data.price_base != null) map.putInt("price_base", data.price_base);

            // These three are put with no null check. idToMap and infoToMap return null for null
            // input, so the id and info keys may hold null.
            map.putMap("id", SecuProto.idToMap(data.id));
            map.putMap("info", SecuProto.infoToMap(data.info));
            map.putMap("quote", QuoteProto.quoteDataToMap(data.quote));

        return map;
    }


}
