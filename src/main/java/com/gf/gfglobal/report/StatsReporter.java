/*
 * Sends client statistics to the stats report URL as a form with appid, tags and fields. init
 * caches device and network details in static fields. Each report call merges those with the
 * caller's data into two JSON strings before posting. Failures are only logged.
 */
package com.gf.gfglobal.report;

import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.http.HttpChannel;
import com.gf.app.session.LoginSession;
import com.gf.app.util.DeviceInfo;
import com.gf.app.util.DeviceInfo2;
import com.gf.app.util.Logger;
import com.gf.app.util.NetworkUtils;
import com.gf.mobile.common.config.TcpServerUrl;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

import org.json.JSONObject;

public class StatsReporter {
  private static final String TAG = "ContentValues";

  public static String appVersion = "";
  public static String osType = "android";
  public static String deviceId = "";
  public static String network = "other";
  public static String carrierOperator = "";

  /**
   * Run this before report; otherwise the tags carry the empty defaults and network "other".
   */
  public static void init() {
    appVersion = DeviceInfo.getAppVersion(AppContext.application);
    deviceId = DeviceInfo.getDeviceId(AppContext.application);
    network = NetworkUtils.getNetworkType(AppContext.application);
    carrierOperator = DeviceInfo2.getInstance(AppContext.application).getServiceProvider();
  }

  public static void report(String apiId, String cmd, String ret, String retMsg, int costTime,
      HashMap<String, String> addTags,
      HashMap<String, String> addField) {
    try {
      JSONObject tag = new JSONObject();
      tag.put("cmd", cmd)
          .put("deviceid", deviceId)
          .put("appversion", appVersion)
          .put("uid", LoginSession.getUserId())
          .put("ret", ret)
          .put("network", network)
          .put("carrieroperator", carrierOperator)
          .put("ostype", osType);
      tag.toString();
      // Caller tags are applied after the defaults, so a key with the same name replaces the
      // default value.
      if (addTags != null) {
        Set<Map.Entry<String, String>> entrySet = addTags.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
          tag.put(entry.getKey(), entry.getValue());
        }
      }

      // For the "gfhkquote" app id, the URL of the first current quote3 server is also sent as
      // hostid.
      if (apiId.equals("gfhkquote")
          && TcpServerUrl.getLaststUrl().getQuote3().size() > 0) {
        tag.put("hostid", TcpServerUrl.getLaststUrl().getQuote3().get(0).getUrl());
      }
      String tagStr = tag.toString();

      JSONObject field = new JSONObject();
      if (addField != null) {
        Set<Map.Entry<String, String>> entrySet = addField.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
          field.put(entry.getKey(), entry.getValue());
        }
      }
      // retmsg and costtime are put last, so they override any entries with the same names from
      // addField.
      String fieldStr = field.put("retmsg", retMsg).put("costtime", costTime).toString();

      FormBody body = new FormBody.Builder()
          .add("appid", apiId)
          .add("tags", tagStr)
          .add("fields", fieldStr)
          .build();
      // The upload result is only logged by ReportLogCallback; callers get nothing back.
      HttpChannel.post(SystemUrl.getInstance().getUrl("stats_report_url"), body, null, new ReportLogCallback());
    }catch (Exception e) {
      Logger.error(TAG, e.toString());
    }
  }
}
