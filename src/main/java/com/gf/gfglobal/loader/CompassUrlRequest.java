/*
 * Fetches one compass address, turns its plain-text reply into a list of servers, and records
 * success or failure as a tracking event. It runs on a ThreadPoolMgr thread and shares the owner's
 * counters. It bumps retryCount on entry. After any failure it advances currIndex and calls
 * fetchCompassUrls again, so attempts walk through the address list one at a time until one
 * succeeds or every address has been tried.
 */
package com.gf.gfglobal.loader;

import android.text.TextUtils;

import com.gf.app.http.OkHttpClientHolder;
import com.gf.app.tracking.TrackEvent;
import com.gf.app.util.Logger;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class CompassUrlRequest implements Runnable {
  private static final String TAG = "Quote3CompassUpdate";

  final String url;
  final Quote3CompassUpdate owner;
  CompassUrlRequest(Quote3CompassUpdate owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  public void run() {
      // This is counted before the request, so the owner's retryCount >= urls.size() check stops
      // the chain after one attempt per address.
      owner.retryCount++;
    OkHttpClient.Builder builder = OkHttpClientHolder.getBuilder();
    OkHttpClient httpClient = builder.build();
    Request request;

    try {
      request = new Request.Builder()
          .url(url)
          .build();
      Response response = httpClient.newCall(request).execute();
      int statusCode = response.code();
      Logger.info(TAG, "statusCode = " + statusCode);

      if (statusCode == 200) {
        String content = response.body().string();

        TrackEvent event =
            TrackEvent.create("GfStoreHk2_quote_server_list_get_content");
        event.addProperty("ServerAddr", url);
        event.addProperty("Content", content);
        String trackStr = event.track();
        Logger.info(TAG, "success track:" + trackStr);

        // One address per line; an empty line ends the list.
        String ip;
        BufferedReader reader = new BufferedReader(new StringReader(content));
        ArrayList<String> ips = new ArrayList<String>();
        ip = reader.readLine();
        String ipStr = "ipList";
        // A blank line or the end of the stream (readLine returns null) stops the loop; for
        // example "a\nb\n\nc" yields [a, b].
        while (!TextUtils.isEmpty(ip)) {
          ipStr += "->" + ip;
          ips.add(ip);
          ip = reader.readLine();
        }
        Logger.info(TAG, "success ips:" + ipStr);
        // An empty reply still returns here without advancing currIndex, so no other address is
        // tried.
        if (ips.size() > 0) {
          owner.onUrlsFetched(ips);
        }
        reader.close();
        return;
      } else {
          TrackEvent event =
              TrackEvent.create("GfStoreHk2_quote_server_list_get_failed");
          event.addProperty("ServerAddr", url);
          event.addProperty("ErrorMsg",
                            "http 请求失败," + response.message());
          event.addProperty("StatusCode", response.code());
          String trackStr = event.track();
          Logger.info(TAG, "failed trackStr:" + trackStr);
          response.close();
      }
    } catch (Exception e) {
      Logger.error(TAG, e.toString());
        TrackEvent event =
            TrackEvent.create("GfStoreHk2_quote_server_list_get_failed");
        event.addProperty("ServerAddr", url);
        event.addProperty("ErrorMsg", "http 请求异常," + e.toString());
      String trackStr = event.track();
        Logger.error(TAG, "failed trackStr:" + trackStr);
    }

      // This is reached only on a non-200 status or an exception; the owner wraps currIndex back
      // to 0 once it passes the end of the list.
      owner.currIndex++;
      owner.fetchCompassUrls();
  }
}
