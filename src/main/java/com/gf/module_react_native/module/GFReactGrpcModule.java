/*
 * Exposes analytics event reporting and a trade request call to JavaScript under the module name
 * GFGrpc. The two report methods forward event fields to the analytics API. reportExtra first
 * copies its tag and field maps into new maps under prefixed keys. sendRequest fills a
 * TradeRequest and hands it to the TradeClient singleton. It then settles the JavaScript promise
 * from whichever callback fires, logging the round-trip time measured from the start of the call.
 */
package com.gf.module_react_native.module;

import app.grpc.message.ErrorDetail;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.trade.TradeCallback;
import com.gf.trade.TradeClient;
import com.gf.trade.TradeRequest;

import java.util.HashMap;

public class GFReactGrpcModule extends GFReactBaseModule {

    public static final String TAG = "GFReactGrpcModule";

    /**
     * Prefixes put before each key in reportExtra's tag and field maps. They are mutable statics,
     * so changing them affects every later report.
     */
    public static String REPORT_TAG_PRE = "tag_";
    public static String REPORT_FIELD_PRE = "field_";

    public GFReactGrpcModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void report(String category, String action, String label, String value, int eventType) {
        // Passes null for both extra maps, whereas reportExtra passes maps that may be empty.
        AppContext.getAnalyticsApi().trackEvent(category,action,label,value,eventType, null,null);
    }

    @ReactMethod
    public void reportExtra(String category, String action, String label, String value, int eventType,ReadableMap tags,ReadableMap fields){
        // Any exception raised while copying or tracking is logged under TAG and the event is not
        // sent. The JavaScript caller sees no error.
        try {
            HashMap<String, String> tagsMap = new HashMap<>();
            HashMap<String, String> fieldsMap = new HashMap<>();
            if (tags != null) {
                ReadableMapKeySetIterator iterator = tags.keySetIterator();
                while (iterator.hasNextKey()) {
                    String key = iterator.nextKey();
                    // Each key gets the prefix, so a tag named page is stored as tag_page. A null
                    // tags map leaves tagsMap empty rather than null.
                    tagsMap.put(REPORT_TAG_PRE + key, tags.getString(key));
                }
            }
            if (fields != null) {
                ReadableMapKeySetIterator iterator = fields.keySetIterator();
                while (iterator.hasNextKey()) {
                    String key = iterator.nextKey();
                    fieldsMap.put(REPORT_FIELD_PRE + key, fields.getString(key));
                }
            }
            AppContext.getAnalyticsApi().trackEvent(category, action, label, value, eventType, tagsMap, fieldsMap);
        } catch (Exception e) {
            Logger.error(TAG,e.toString());
        }
    }

    @ReactMethod
    public void sendRequest(final String packageName, final String protoName, final String protoReqStr, String header, boolean isSetJwt, final Promise promise) {

        // Captured before sending so that both callbacks can log the elapsed milliseconds for
        // protoName.
        final long start = System.currentTimeMillis();
        Logger.info(TAG, packageName);
        Logger.info(TAG, protoName);
        Logger.info(TAG, "withCred:" + isSetJwt);

        TradeRequest req = new TradeRequest();
        req.packageName=packageName;
        req.protoName=protoName;
        req.header=header;
        req.protoReqStr=protoReqStr;
        req.isSetJwt=isSetJwt;
        // Both outcomes resolve the promise and neither rejects it. Callers tell failure apart
        // only by the errCode and errMsg entries in the resolved map.
        TradeClient.getInstance().send(req, new TradeCallback<ErrorDetail>() {
            @Override
            public void onError(int errCode, String errMsg) {
                WritableMap map = Arguments.createMap();
                map.putInt("errCode", errCode);
                map.putString("errMsg", errMsg);
                Logger.info(TAG, protoName + "costtime:" + (System.currentTimeMillis() - start));
                promise.resolve(map);
            }

            @Override
            public void onSuccess(ErrorDetail data) {
                // On success, the data and header keys carry the ErrorDetail's title and detail.
                // errCode and errMsg come from its error code and message.
                WritableMap map = Arguments.createMap();
                map.putInt("errCode", data.getErrorCode());
                map.putString("errMsg", data.getErrorMessage());
                map.putString("data", data.getTitle());
                map.putString("header", data.getDetail());
                Logger.info(TAG, protoName + "costtime:" + (System.currentTimeMillis() - start));
                promise.resolve(map);
            }
        });
    }

    @Override
    public String getName() {
        return "GFGrpc";
    }
}
