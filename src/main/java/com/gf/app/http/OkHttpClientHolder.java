/*
 * Lazily creates one base client whose connection pool keeps up to 3 idle connections for 3
 * minutes. It hands out builders derived from that client, so every client built from them shares
 * the pool.
 */
package com.gf.app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class OkHttpClientHolder {

    private OkHttpClient client = null;
    private static OkHttpClientHolder instance;

    public static synchronized OkHttpClient.Builder getBuilder() {
        return getInstance().client.newBuilder();
    }

    /**
     * Not synchronized itself; it is reached only through the synchronized getBuilder, so a single
     * instance is created.
     */
    private static OkHttpClientHolder getInstance() {
        if (instance == null) {
            instance = new OkHttpClientHolder();
        }
        return instance;
    }

    private OkHttpClientHolder() {
        client = new OkHttpClient.Builder().connectionPool(new ConnectionPool(3, 3, TimeUnit.MINUTES)).build();
    }
}
