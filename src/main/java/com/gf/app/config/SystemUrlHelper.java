/*
 * Parses a JSON table of named URL lists into an in-memory map and returns the first URL of a list
 * by key. The constructor chooses between a wrapper object whose system_url field holds the table
 * and the bare table itself. Both paths end in initWithUrlSiteJsonStr, which fills mUrlMaps. Parse
 * errors are logged and never thrown, so bad input leaves the map empty or partly filled.
 */
package com.gf.app.config;

import com.gf.app.config.bean.UrlSiteBean;
import com.gf.app.util.EmptyUtils;
import com.gf.app.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SystemUrlHelper {
    private static final String SYSTEM_URL = "system_url";
    private static final String TAG = "SystemUrl";
    /**
     * Maps each table key to its site list in JSON array order; getUrl uses only the first entry.
     */
    private final Map<String, List<UrlSiteBean>> mUrlMaps = new HashMap<>();

    SystemUrlHelper(String urls, boolean isNetResult) {
        if (isNetResult) {
            initWithUrlSiteJsonStr(urls);
        } else {
            initFromAssertJsonStr(urls);
        }
    }

    /**
     * 根据指定的key获取url
     */
    String getUrl(String urlKey) {
        List<UrlSiteBean> urls = getUrlSiteCopy(urlKey);
        // An empty string comes back for an unknown key, an empty array or a null first element;
        // an element without a url yields null instead.
        if (EmptyUtils.isNotEmpty(urls) && EmptyUtils.isNotNull(urls.get(0))) {
            return urls.get(0).getUrl();
        } else {
            return "";
        }
    }

    /**
     * 根据指定的key获取List<UrlSiteBean>
     */
    List<UrlSiteBean> getUrlSiteCopy(String urlKey) {
        // The list is new, so callers may change it without touching the map, but the beans inside
        // are the same objects.
        return new ArrayList<>(getUrlSite(urlKey));
    }

    private List<UrlSiteBean> getUrlSite(String key) {
        List<UrlSiteBean> result = mUrlMaps.get(key);
        if (result == null) {
            return new ArrayList<UrlSiteBean>();
        } else {
            return result;
        }
    }

    /**
     * 解析本地Json
     */
    private void initFromAssertJsonStr(String urlJsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(urlJsonStr);
            // A missing system_url field throws here and is logged, leaving the map empty.
            String sysUrlStr = jsonObject.getString(SYSTEM_URL);
            initWithUrlSiteJsonStr(sysUrlStr);
        } catch (JsonSyntaxException | JSONException e) {
            Logger.error(TAG, e.toString());
        }
    }

    private void initWithUrlSiteJsonStr(String urlJsonStr) {
        // Empty input returns before the clear below, so an earlier table stays in place.
        if (EmptyUtils.isEmpty(urlJsonStr)) {
            return;
        }

        //每次更新需要将旧的数据clear
        mUrlMaps.clear();
        try {
            JSONObject jsonObject = new JSONObject(urlJsonStr);
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // Keys whose value is not an array are skipped instead of failing the whole parse.
                JSONArray urlJsonArray = jsonObject.optJSONArray(key);
                if (urlJsonArray != null) {
                    List<UrlSiteBean> urlSites = new ArrayList<>();
                    for (int i = 0; i < urlJsonArray.length(); i++) {
                        Gson gson = new Gson();
                        // Each element is turned back into text and read by Gson. If one element
                        // fails, keys already stored remain, the current key is dropped and no
                        // later key is read.
                        UrlSiteBean urlSiteBean = gson.fromJson(urlJsonArray.getString(i), UrlSiteBean.class);
                        urlSites.add(urlSiteBean);
                    }
                    mUrlMaps.put(key, urlSites);
                }
            }
        } catch (JsonSyntaxException | JSONException e) {
            Logger.error(TAG, e.toString());
        }
    }
}
