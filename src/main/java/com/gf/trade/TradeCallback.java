package com.gf.trade;

/**
 * Answer to a TradeClient call: onSuccess with the gateway's reply, onError when the gateway could
 * not be reached or could not carry the call.
 */
public interface TradeCallback<T> {
    void onSuccess(T data);

    void onError(int errCode, String errMsg);
}
