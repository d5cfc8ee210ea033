/*
 * Converts order-book records from the quote client into React Native maps and arrays for the
 * JavaScript side. orderDataToMap and orderUpdateDataToMap pass each bid and ask side through
 * orderElesToMap, which turns each list field into an array of the same length and order.
 * orderToMap builds a small header map using SecuProto.idToMap. A null field is left out, so
 * JavaScript sees a missing key rather than a null or zero.
 */
package com.gf.module_react_native.module.quote.object.quote;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.gf.module_react_native.module.quote.object.secu.SecuProto;

import gf.quote.api.client.OrdersRsp;
import gf.quote.object.quote.OrderData;
import gf.quote.object.quote.OrderEles;
import gf.quote.object.quote.OrderUpdateData;

public class OrderProto {
    /**
     * data must not be null, because the first field read would throw NullPointerException;
     * orderToMap is the only method here that checks its input. The null checks before putInt and
     * putDouble also stop a missing boxed value from throwing when it is unboxed.
     */
    public static WritableMap orderDataToMap(final OrderData data) {
        WritableMap map = Arguments.createMap();

        if(data.level !=null) map.putInt("level", data.level);
        if(data.timestamp!=null) map.putDouble("timestamp", data.timestamp);

        if(data.bid != null) map.putMap("bid", orderElesToMap(data.bid));
        if(data.ask != null) map.putMap("ask", orderElesToMap(data.ask));


        // mmid is copied by index, so the JavaScript array keeps the list's order.
        if(data.mmid != null){
            WritableArray array = Arguments.createArray();
            for(int i=0; i < data.mmid.size(); i++){
                array.pushString(data.mmid.get(i));
            }
            map.putArray("mmid", array);
        }

        return map;
    }

    public static WritableMap orderUpdateDataToMap(final OrderUpdateData data) {
        WritableMap map = Arguments.createMap();

        if(data.level!=null) map.putInt("level", data.level);
        if(data.timestamp!=null) map.putDouble("timestamp",data.timestamp);

        // Each side carries up to three change sets (del, add and chg), and each is converted on
        // its own. A null set gets no key, while an empty set still gets a key holding a map.
        if(data.bid_del != null) map.putMap("bid_del", orderElesToMap(data.bid_del));
        if(data.bid_add != null) map.putMap("bid_add", orderElesToMap(data.bid_add));
        if(data.bid_chg != null) map.putMap("bid_chg", orderElesToMap(data.bid_chg));
        if(data.ask_del != null) map.putMap("ask_del", orderElesToMap(data.ask_del));
        if(data.ask_add != null) map.putMap("ask_add", orderElesToMap(data.ask_add));
        if(data.ask_chg != null) map.putMap("ask_chg", orderElesToMap(data.ask_chg));


        if(data.mmid != null){
            WritableArray array = Arguments.createArray();
            for(int i=0; i < data.mmid.size(); i++){
                array.pushString(data.mmid.get(i));
            }
            map.putArray("mmid", array);
        }

        return map;
    }

    /**
     * Each list becomes its own array and their lengths are never compared, so the lists stay
     * paired only if the source already lines them up. For example, price [10.5, 10.6] with qty
     * [100, 200] gives {"price":[10.5,10.6],"qty":[100,200]}, and a null order_num gives no
     * order_num key.
     */
    public static WritableMap orderElesToMap (final OrderEles data){
        WritableMap map = Arguments.createMap();

        if(data.price!=null) {
            WritableArray array = Arguments.createArray();
            for(int i=0; i < data.price.size(); i++){
                array.pushDouble(data.price.get(i));
            }
            map.putArray("price", array);
        }

        if(data.qty!=null) {
            WritableArray array = Arguments.createArray();
            for(int i=0; i < data.qty.size(); i++){
                array.pushDouble(data.qty.get(i));
            }
            map.putArray("qty", array);
        }

        if(data.order_num!=null) {
            WritableArray array = Arguments.createArray();
            for(int i=0; i < data.order_num.size(); i++){
                array.pushInt(data.order_num.get(i));
            }
            map.putArray("order_num",array);
        }

        if(data.mmid_idx!=null) {
            WritableArray array = Arguments.createArray();
            for(int i=0; i < data.mmid_idx.size(); i++){
                array.pushInt(data.mmid_idx.get(i));
            }
            map.putArray("mmid_idx", array);
        }

        if(data.seq!=null) {
            WritableArray array = Arguments.createArray();
            for(int i=0; i < data.seq.size(); i++){
                array.pushDouble(data.seq.get(i));
            }
            map.putArray("seq", array);
        }

        return map;
    }

    public static WritableMap orderToMap(OrdersRsp order) {
        if(order==null) return null;

        WritableMap map = Arguments.createMap();

        // id has no null check. idToMap returns null for a null id, and that null is passed to
        // putMap as is. scene is written as its enum's integer value.
        map.putMap("id", SecuProto.idToMap(order.id));
        if(order.scene!=null) map.putInt("scene", order.scene.getValue());
        if(order.price_base!=null) map.putInt("price_base", order.price_base);
        return map;
    }
}
