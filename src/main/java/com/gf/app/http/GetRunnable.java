/*
 * Performs one blocking GET on whatever thread runs it, using a client derived from the shared
 * builder with 3-second connect and read timeouts. When a user is logged in, it adds the session
 * access token as a "token" header. A 200 reply passes its body text to the callback, while any
 * other status or a thrown exception reports an error code instead.
 */
package com.gf.app.http;

import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class GetRunnable implements Runnable {
    final String url;
    final HttpCallback callback;

    GetRunnable(String url, HttpCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {

        String result = null;

        Logger.info(HttpChannel.TAG, "url:" + url);

        OkHttpClient okHttpClient = null;
        Call call = null;

        try {
            okHttpClient = OkHttpClientHolder.getBuilder()
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .readTimeout(3000, TimeUnit.MILLISECONDS).build();
            Request.Builder builder = new Request.Builder().url(url).addHeader("Content-Type",
                    "application/x-www-form-urlencoded");

            // The session is loaded only after the login check, so logged-out requests go out
            // without the header.
            if (LoginSession.isLoggedIn()) {
                builder.addHeader("token", LoginSession.load().getTokenInfo().getAccessToken());
            }
            call = okHttpClient.newCall(builder.build());
            Response response = call.execute();

            Logger.info(HttpChannel.TAG, "statusCode = " + response.code());

            int code = response.code();

            if (code == 200) {
                // Reading the body as a string consumes and closes it, which is why only the other
                // branch closes the response itself.
                result = response.body().string();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                // Non-200 bodies are dropped unread and the callback gets an empty message;
                // closing returns the connection to the pool.
                response.close();
                if (callback != null) {
                    callback.onError(code, "");
                }
            }
        } catch (Exception e1) {
            Logger.error(HttpChannel.TAG, "getRemoteMessage Exception " + e1.toString());
            if (callback != null) {
                // -1 stands for "no HTTP status", for example when connecting takes longer than
                // 3000 ms.
                callback.onError(-1, "");
            }
        } finally {
            if (call != null)
                call.cancel();
        }
        // result stays null unless the status was 200.
        Logger.logVerbose(HttpChannel.TAG, "result: " + result);
    }
}
