/*
 * Carries a POST request's arguments to a worker thread and, when run, performs it synchronously
 * through HttpChannel.doPost, which invokes the callback on that thread.
 */
package com.gf.app.http;

import okhttp3.CookieJar;
import okhttp3.RequestBody;

final class PostRunnable implements Runnable {
    final String url;
    final RequestBody body;
    final HttpCallback callback;
    final CookieJar cookieJar;

    PostRunnable(String url, RequestBody body, CookieJar cookieJar, HttpCallback callback) {
        this.url = url;
        this.body = body;
        this.cookieJar = cookieJar;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpChannel.doPost(url, body, cookieJar, callback);
    }
}
