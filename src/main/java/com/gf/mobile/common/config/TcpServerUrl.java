package com.gf.mobile.common.config;

import android.text.TextUtils;
import android.util.Log;

import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;
import com.gf.app.util.Logger;
import com.gf.quotation.R;
import app.settings.SettingsPrefs;
import app.quote.domain.DomainHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行情地址维护
 */
public class TcpServerUrl{
    private static final String TAG = "TcpServerUrl";
    /**
     * Read once at class load; chooses between the configured single site and the parsed list.
     */
    private static final boolean mIsDebugging = AppContext.isTestBuild();
    public static final int QUOTE3_SERVER_PORT = 9008;
    /**
     * Set to the tcpserver_urls text during the first init; stays null if the resource could not
     * be parsed.
     */
    public static String sLocalApkSystemUrlsStr = null;

    /**
     * One list object refilled in place, so a reference obtained from getQuote3 outside test
     * builds sees later updates.
     */
    private ArrayList<TcpUrl> quote3 = new ArrayList<>();
    /**
     * volatile so the double-checked locking in getLaststUrl publishes a complete instance.
     */
    private static volatile TcpServerUrl mLaststUrl;

    public TcpServerUrl(String json) {
        init(json);
    }

    public static class TcpUrl {
        private String url;

        public String getUrl() {
            return url;
        }

        public TcpUrl(String url) {
            this.url = url;
        }

        private TcpUrl(String ip, int port){
            this.url = "tcp://"+ip+":"+port;
        }
    }

    public static TcpServerUrl getLaststUrl() {
        if(mLaststUrl == null){
            synchronized (TcpServerUrl.class){
                if(mLaststUrl == null){
                    init();
                }
            }
        }
        return mLaststUrl;
    }

    private static void init() {
        String sysUrlsJsonStr = TcpServerUrl.readLocalOriginUrls();
        // Stays null if parsing fails, and the constructor then leaves quote3 empty.
        String tcpUrlsJsonStr = null;
        try {
            JSONObject originConfig = new JSONObject(sysUrlsJsonStr);
            tcpUrlsJsonStr = originConfig.getString(TCP_URL);
            sLocalApkSystemUrlsStr = tcpUrlsJsonStr;
        } catch (Exception e) {
            Logger.logVerbose(TAG, ""+e);
        }
        TcpServerUrl lastUrl = new TcpServerUrl(tcpUrlsJsonStr);

        final String cacheJson = SettingsPrefs.getTcpServerIpArray();
        // A non-empty cache overrides the resource list only when its quote3 array is present and
        // readable.
        if(!TextUtils.isEmpty(cacheJson)){
            JSONObject quote3json;
            try {
                quote3json = new JSONObject(cacheJson);
                lastUrl.readUrls(quote3json, QUOTE3_URL, lastUrl.getQuote3());
                Logger.info(TAG, "local cache quote3 json: " + quote3json);
            } catch (Exception e) {
                Logger.error(TAG, ""+e);
            }
        }

        Logger.info(TAG, "mLaststUrl: "+ lastUrl.getQuote3());
        // Assigned only after the list is complete, so threads reading the volatile field never
        // see a half-built instance.
        mLaststUrl = lastUrl;
    }

    public static String readLocalOriginUrls(){
        String tcpserverUrls = "";

        InputStream inputStream = AppContext.application.getResources().openRawResource(R.raw.tcpserver_urls_release);
        if (inputStream != null) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String tmpString = "";
                while ((tmpString = reader.readLine()) != null) {
                    // Lines are joined without line breaks; on a read error the text gathered so
                    // far, possibly empty, is returned.
                    tcpserverUrls += tmpString;
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return tcpserverUrls;
    }

    private static final String TCP_URL = "tcpserver_urls";
    private static final String QUOTE3_URL = "quote3";

    private void readUrls(JSONObject json, String key, ArrayList<TcpUrl> urls) {
        JSONArray jsonArray = null;
        try {
            // A missing or non-array key leaves urls untouched.
            jsonArray = json.getJSONArray(key);
        } catch (Exception e) {
            Log.v(TAG, key + " error " + e);
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return;
        }

        // Cleared only after the array is found, so a bad key keeps the previous list.
        urls.clear();

        for (int i = 0; i < jsonArray.length(); i++) {
            String url = null;
            try {
                JSONObject tcpjson = jsonArray.getJSONObject(i);
                url = tcpjson.getString("url");
                url = url.replace(" ", "");

                // Spaces are stripped first, then URI.create throws on malformed text; a failed
                // entry is logged and skipped without stopping the rest.
                URI.create(url);
            } catch (Exception e) {
                Logger.error(TAG, "json = " + jsonArray+"\nindex = "+i);

                Logger.error(TAG, key + " error " + e);
                e.printStackTrace();
                url = null;
            }
            if (url != null)
                urls.add(new TcpUrl(url));
        }
    }

    /** 至少有一个合法的行情站点才更新 */
    public static void updateQuote3Urls(ArrayList<String> newIps){
        Logger.info(TAG, "updateQuote3Urls");
        // Null or empty input returns at once without touching the list or the cache.
        if(newIps == null || newIps.size() <=0){
            return ;
        }

        ArrayList<TcpUrl> urls = new ArrayList<>();
        for (String ip : newIps) {
            try {
                TcpUrl data = new TcpUrl(ip, QUOTE3_SERVER_PORT);

                // An IP that makes an invalid URI is logged and skipped.
                URI.create(data.url);
                Logger.info(TAG, "add url:" + data.url);
                urls.add(data);
            } catch (Exception e) {
                Logger.error(TAG, "ip = " + ip + "error = " + e.toString());
            }
        }

        // Nothing changes unless at least one IP produced a valid URL.
        if (urls.size() > 0){
            // The live instance is updated only if already built; otherwise the saved cache is
            // read by the first init.
            if(mLaststUrl != null){
                TcpServerUrl lastUrl = TcpServerUrl.getLaststUrl();
                lastUrl.updateSubContent(lastUrl.quote3, urls);
            }

            // Cache format is {"quote3":[{"url":...}]}, the same shape init reads back.
            SettingsPrefs.setTcpServerIpArray(buildCacheJsonString(QUOTE3_URL, urls));

            if(!mIsDebugging){
                DomainHelper.reinitQuoteServer();
            }
        }
    }

    private static String buildCacheJsonString(String key, List<TcpUrl> ipUrls){
        // Returns null for an empty list or on a JSON error.
        if(ipUrls == null || ipUrls.size() == 0){
            return null;
        }
        JSONObject json = null;
        try{
            json = new JSONObject();
            JSONArray array = new JSONArray();
            for (TcpUrl tcpUrl : ipUrls){
                JSONObject ur = new JSONObject();
                ur.put("url", tcpUrl.getUrl());
                array.put(ur);
            }
            json.put(key, array);

            return json.toString();
        }catch (JSONException e){
            Logger.error(TAG, "saveDate Error:"+e.toString());
        }
        return null;
    }

    private static ArrayList<TcpUrl> getDebugginQuote3(){
        ArrayList<TcpUrl> quote3 = new ArrayList<>();
        quote3.add(new TcpUrl(AppSettings.getQuoteSiteUrl()));
        return quote3;
    }

    private void updateSubContent(ArrayList<TcpUrl> oldContent, ArrayList<TcpUrl> newContent) {
        // A null or empty new list keeps the old entries.
        if (newContent != null && newContent.size() > 0) {
            oldContent.clear();
            oldContent.addAll(newContent);
        }
    }

    public ArrayList<TcpUrl> getQuote3(){
        // Test builds get a fresh one-entry list on each call, built from the configured site URL.
        if(mIsDebugging){
            return getDebugginQuote3();
        }
        return quote3;
    }

    private void init(String json) {
        // Null text leaves quote3 empty; invalid JSON is logged and does the same.
        if (json == null) return;

        JSONObject urls = null;
        try {
            urls = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v(TAG, "urls error");
            return;
        }
        readUrls(urls, QUOTE3_URL, quote3);
    }
}
