/*
 * Runs HTTP requests off the caller's thread: get and post each start a new thread per request,
 * and doPost performs the blocking POST that post's worker calls. doPost derives a client from the
 * shared pool-backed builder with 3-second timeouts and an optional cookie jar. It hands the body
 * text to onSuccess on status 200 or to onError with the status otherwise.
 */
package com.gf.app.http;

import com.gf.app.util.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpChannel {

    /**
     * Log tag shared with GetRunnable.
     */
    static String TAG = "HttpChannel";

    public static void doPost(String url, RequestBody body, CookieJar cookieJar, HttpCallback callback) {
        OkHttpClient.Builder builder = OkHttpClientHolder.getBuilder()
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .readTimeout(3000, TimeUnit.MILLISECONDS);

        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }

        OkHttpClient okHttpClient = builder.build();
        Call call = null;

        try {
            Request okHttpRequest = new Request.Builder().url(url).post(body).build();
            call = okHttpClient.newCall(okHttpRequest);
            Response okResponse = call.execute();
            int code = okResponse.code();
            // The body is read for every status, so error replies pass their text to onError,
            // unlike the GET path.
            String result = okResponse.body().string();

            if (code == 200) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                if (callback != null) {
                    callback.onError(code, result);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "" + e.toString());
            if (callback != null) {
                // -1 means no status was obtained, as when execution or body reading throws.
                callback.onError(-1, "");
            }
        } finally {
            if (call != null)
                call.cancel();
        }
    }

    public static void get(String url, HttpCallback callback) {
        // Each request gets its own new thread, and callbacks run on that thread rather than the
        // caller's.
        new Thread(new GetRunnable(url, callback)).start();
    }

    public static void post(String url, RequestBody body, CookieJar cookieJar, HttpCallback callback) {
        new Thread(new PostRunnable(url, body, cookieJar, callback)).start();
    }
}
