package com.gf.app.http;

/**
 * Runs on the request thread; a request that fails before a reply reports code -1.
 */
public interface HttpCallback {

    public abstract void onSuccess(String data);

    public abstract void onError(int code, String msg);
}
