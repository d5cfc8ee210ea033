/*
 * Converts a PushPayload to an Android Bundle and back, so it can travel as an intent extra from
 * PushMsgReciever to PushClickHandler. Both directions use the same fixed keys, so a key renamed
 * on one side must be renamed on the other. Null input gives null output in both directions.
 */
package com.gf.gfglobal.push.payload;

import android.os.Bundle;

import com.gf.app.util.Logger;

public class PushPayloadBundler {
    public static Bundle toBundle(final PushPayload pushPayload) {
        if (pushPayload == null) {
            return null;
        }

        final Bundle parcel = new Bundle();
        parcel.putString("push_stock_code", pushPayload.getCode());
        parcel.putString("push_stock_name", pushPayload.getStockName());
        parcel.putString("push_stock_market", pushPayload.getMarket());
        parcel.putString("push_msgId", pushPayload.getMsgId());
        parcel.putString("push_type", pushPayload.getType());
        parcel.putString("push_title", pushPayload.getTitle());
        parcel.putString("push_message", pushPayload.getMessage());
        parcel.putString("push_url", pushPayload.getUrl());
        // HashMap is Serializable, which lets the whole extras map go into the Bundle as one
        // value.
        parcel.putSerializable("pust_datas", pushPayload.getExtras());

        Logger.info("pushParcel create调试","parcel.title:"+pushPayload.getTitle());
        return parcel;
    }

    public static PushPayload fromBundle(final Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // Passing null keeps every field at its empty-string default; getString then returns null
        // for absent keys. Push time and uid have no keys here, so they stay empty on the rebuilt
        // payload.
        PushPayload pushPayload = new PushPayload(null);

        pushPayload.setCode(bundle.getString("push_stock_code"));
        pushPayload.setStockName(bundle.getString("push_stock_name"));
        pushPayload.setMarket(bundle.getString("push_stock_market"));
        pushPayload.setMsgId(bundle.getString("push_msgId"));
        pushPayload.setType(bundle.getString("push_type"));
        pushPayload.setTitle(bundle.getString("push_title"));
        pushPayload.setMessage(bundle.getString("push_message"));
        pushPayload.setUrl(bundle.getString("push_url"));
        // A missing key yields null, which setExtras ignores, so the payload keeps an empty map.
        pushPayload.setExtras((java.util.HashMap<java.lang.String, java.lang.String>)bundle.getSerializable("pust_datas"));

        return pushPayload;
    }
}
