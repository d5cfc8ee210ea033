/*
 * Holds the compass addresses read from the local server config. It also holds the state
 * CompassUrlRequest works on: the current index, the retry count and the updated flag. Together
 * these let addresses be tried one after another until one returns a server list.
 */
package com.gf.gfglobal.loader;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.mobile.common.ThreadPoolMgr;
import com.gf.mobile.common.config.TcpServerUrl;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gf.app.util.NetworkUtils;

public class Quote3CompassUpdate {
  private static final String TAG = "Quote3CompassUpdate";

  protected ArrayList<String> urls = new ArrayList<String>();
  protected boolean updated = false;
  protected int currIndex = 0;
  protected int retryCount = 0;

  public Quote3CompassUpdate() {
    readLocalUrls();
  }

  private void readLocalUrls() {
    Logger.verbose(TAG, "readLocalCompassUrls");
    String local_url;
    try {
      JSONObject localObj =
          new JSONObject(TcpServerUrl.readLocalOriginUrls());
      JSONArray localUrls = localObj.getJSONArray("quote3_compass_urls");
      for (int i = 0; i < localUrls.length(); i++) {
        local_url = localUrls.getString(i);
        urls.add(local_url);
      }
    } catch (Exception e) {
      Logger.error(TAG, "quote3_compass_urls error");
      e.printStackTrace();
    }
    // Start from a random address to spread the load.
    Random r = new Random();
    // For example, with 3 addresses a draw of 7 gives index 1.
    currIndex = urls.isEmpty() ? 0 : Math.abs(r.nextInt(Integer.MAX_VALUE)) % urls.size();
    Logger.info(TAG, "mCurrGetUrlIndex = " + currIndex);
  }

  final void onUrlsFetched(ArrayList<String> fetch_urls) {
    // Only the first successful list is stored; later ones are ignored.
    if (updated) {
      return;
    }

    updated = true;

    TcpServerUrl.updateQuote3Urls(fetch_urls);
  }

  public void fetchCompassUrls() {
    Logger.logVerbose(TAG, "getUrlsForCompass");

    if (updated) {
      Logger.info(TAG, "已经更新成功了，不用重复操作");
      return;
    }

    // This also stops at once when no addresses were loaded, since 0 >= 0. For example, with 3
    // addresses starting at index 2, it tries 2, 0 and 1, then stops.
    if (retryCount >= urls.size()) {
      Logger.error(TAG, "所有的url都失败了，停止继续更新");
      return;
    }

    if (!NetworkUtils.isNetworkConnected(AppContext.application)) {
      Logger.logVerbose(TAG, "no network");
      return;
    }

    // Wraps the index after CompassUrlRequest has moved it past the end.
    if (currIndex<0 || currIndex>=urls.size()) {
      currIndex = 0;
    }
    String url = urls.get(currIndex);

    ThreadPoolMgr.execute(new CompassUrlRequest(this, url));
  }
}
