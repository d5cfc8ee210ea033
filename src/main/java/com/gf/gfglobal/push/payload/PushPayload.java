/*
 * Holds the fields of one push message as strings, read by key from the PushMessage data map, plus
 * a copy of that whole map as extras. PushMsgReciever builds it from a received message.
 * PushPayloadBundler flattens it to a Bundle and back, and the click and sync handlers read it.
 * Fields start as empty strings, but a key missing from the data map sets its field to null. A
 * null message or null data map keeps every default.
 */
package com.gf.gfglobal.push.payload;

import cn.com.gf.push.PushMessage;

import java.util.HashMap;

public class PushPayload {
    /**
     * type 和 自定义消息占用的字段
     * */
    private String mType = "";
    private String mCode = "";
    private String mMarket = "";
    private String mMsgId = "";
    private String mMessage = "";
    private String mPushTime = "";
    private String mUid = "";

    private String mTitle = "";
    private String mUrl = "";
    private String mStockName = "";
    /**
     * Copy of the full data map, so later changes to the message's own map do not show here.
     */
    private HashMap<String, String> extras = new HashMap<>();

    /**
     * Stock name is never read from the data map; it stays empty unless setStockName is called.
     */
    public PushPayload(PushMessage pushMessage) {
        if (pushMessage != null && pushMessage.getData() != null) {
            mType = pushMessage.getData().get("type");
            mCode = pushMessage.getData().get("code");
            mMarket = pushMessage.getData().get("market");
            mMsgId = pushMessage.getData().get("msgId");
            mMessage = pushMessage.getData().get("message");
            mPushTime = pushMessage.getData().get("pushTime");
            // The data key here is uId, with a capital I.
            mUid = pushMessage.getData().get("uId");
            mTitle =pushMessage.getData().get("title");
            mUrl =pushMessage.getData().get("url");
            extras = new HashMap<>(pushMessage.getData());
        }
    }
    /**
     * A null argument keeps the current map; with the non-null defaults and constructor copy,
     * getExtras never returns null.
     */
    public void setExtras(HashMap<String, String> extras) {
        if(extras != null){
            this.extras = extras;
        }
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public String getMarket() {
        return mMarket;
    }

    public void setMsgId(String mMsgId) {
        this.mMsgId = mMsgId;
    }

    public String getMsgId() { return mMsgId;}

    public void setTitle(String title) {
        mTitle = title;
    }


    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        // Builds a log string from every field except extras; null fields print as null.
        String builder = "";

        builder += " mType: " + mType;
        builder += " mCode: "+mCode;
        builder += " mMarket" + mMarket;
        builder += " mMsgId: " + mMsgId;
        builder += " mMessage: " + mMessage;
        builder += " mPushTime: " + mPushTime;
        builder += " mUid: " + mUid;
        builder += " mTitle: " + mTitle;
        builder += " mUrl: " + mUrl;
        builder += " mStockName: " + mStockName;

        return builder;
    }

    public String getCode() {
        return mCode;
    }

    public void setMarket(String market) {
        mMarket = market;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
       return mMessage;
    }

    public void setStockName(String stockName) {
        mStockName = stockName;
    }

    public String getStockName() {
        return mStockName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setCode(String code) {
        mCode = code;
    }
}
