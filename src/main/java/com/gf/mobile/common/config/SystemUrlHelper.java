/*
 * Parses site configuration JSON into a map from session name to an ordered list of site beans and
 * answers lookups from it. The constructor picks the input form: an outer object whose
 * tcpserver_urls member holds the site JSON, or that site JSON directly, an object mapping each
 * session name to an array of site objects. A lookup for an unknown session gets a fresh empty
 * list that is not stored; getUrlSiteCopy hands out a copy, while the add and update methods
 * change stored lists in place.
 */
package com.gf.mobile.common.config;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.mobile.common.config.bean.UrlSiteBean;
import com.gf.app.util.EmptyUtils;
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

/**
 * 封装系统固定的站点列表
 * 支持协议行情和交易行情
 */

class SystemUrlHelper {
    private static final String SYSTEM_URL = "system_url";
    private static final String TAG = "SystemUrl";
    private static final String TCP_URL = "tcpserver_urls";

    /**
     * Key is the session name from the JSON; each value keeps the order the array gave.
     */
    private final Map<String, List<UrlSiteBean>> mUrlMaps = new HashMap<>();

    /**
     * @param data      数据可以为一份assert 文件里的json串，也可以为一份urlSite配置文件的json串
     * @param isUrlSite true:为 urlsite配置, false :为 assert 配置文件
     */
    SystemUrlHelper(String data, boolean isUrlSite) {
        if (isUrlSite) {
            initWithUrlSiteJsonStr(data);
        } else {
            initFromAssertJsonStr(data);
        }
    }

    /**
     * Returns the stored list itself, so callers that add to it change the map; a missing session
     * gets a new empty list that is not stored.
     */
    private List<UrlSiteBean> getUrlSite(String urlSession) {
        List<UrlSiteBean> siteBeen = mUrlMaps.get(urlSession);
        if (siteBeen == null) {
            siteBeen = new ArrayList<>();
        }
        return siteBeen;
    }



    private void initFromAssertJsonStr(String data) {
        try {
            JSONObject originConfig = new JSONObject(data);
            // getString also coerces a nested object to its text, so the member may be either a
            // JSON object or a string holding one.
            initWithUrlSiteJsonStr(originConfig.getString(SystemUrlHelper.TCP_URL));
        } catch (Exception e) {
            // Any failure, including a missing member or empty input, is logged and leaves the map
            // empty.
            Logger.error(TAG, e.toString());
        }
    }

    private void initWithUrlSiteJsonStr(String data) {
        // Empty input returns before the clear, so existing lists are kept.
        if (EmptyUtils.isEmpty(data)) {
            return;
        }
        // UrlSite的json串
        mUrlMaps.clear();
        JSONObject root;
        try {
            root = new JSONObject(data);

            Iterator<String> it = root.keys();
            while (it.hasNext()) {
                String urlSession = it.next();
                // Members whose value is not an array are skipped.
                JSONArray array = root.optJSONArray(urlSession);

                List<UrlSiteBean> siteBeanList = null;
                if (array != null) {

                    siteBeanList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        String urlSiteStr = array.getString(i);
                        // Each element is read as text and decoded by Gson; a bad element ends the
                        // whole parse, so this session is not stored but sessions put before it
                        // remain.
                        siteBeanList.add(new Gson().fromJson(urlSiteStr, UrlSiteBean.class));
                    }
                    mUrlMaps.put(urlSession, siteBeanList);

                }

            }
        } catch (JsonSyntaxException | JSONException e) {
            Logger.error(TAG, e.toString());
        }

    }

    // 增加实时行情固定站点
    void addQuoteAp(UrlSiteBean siteBean) {
        List<UrlSiteBean> listQuote = getUrlSite(SystemUrl.QUOTE_3_ALL);
        // The site is added only when the quote list already has entries; an empty or missing list
        // is left as is.
        if (EmptyUtils.isNotEmpty(listQuote)) {
            listQuote.add(siteBean);
        }
    }

    // 增加交易固定站点
    void addTradeAp(UrlSiteBean siteBean) {
        List<UrlSiteBean> listQuote = getUrlSite(SystemUrl.TRADE_ALL);
        if (EmptyUtils.isNotEmpty(listQuote)) {
            listQuote.add(siteBean);
        }
    }


    // 获取指定站点列表中第一个站点的url
    String getUrl(String urlSession) {
        List<UrlSiteBean> siteBeen = getUrlSite(urlSession);
        // Gives the first site's url, or an empty string when the session has no sites.
        return EmptyUtils.isNotEmpty(siteBeen) ? siteBeen.get(0).getUrl() : "";
    }

    /**
     * 获取站点列表的copy
     * @param urlSession 站点列表的session
     * @return 批定session下的站点列表
     */
    List<UrlSiteBean> getUrlSiteCopy(String urlSession) {
        // Shallow copy: the list is new but the beans inside are shared.
        return new ArrayList<>(getUrlSite(urlSession));
    }

    /**
     * 更新本地的站点
     *
     * @param remote 新的站点配置文件
     */
    void update(SystemUrlHelper remote) {
        // Outside release builds nothing is merged.
        if (!"release".equals(AppContext.getBuildType())) {
            Logger.info(TAG, "not release apk,  only quote url can upate, just return");
            return;
        }

        if (remote == null) {
            return;
        }
        // 取本地有的，新的站点列表可能只存在部分的url站点组列表
        for (String urlSession : remote.mUrlMaps.keySet()) {
            // Sessions present only locally are kept; a remote session with a non-empty list
            // replaces the local contents, and a new session stores the remote list object itself.
            List<UrlSiteBean> localSites = mUrlMaps.get(urlSession);
            List<UrlSiteBean> remoteSites = remote.getUrlSite(urlSession);
            if (EmptyUtils.isNotEmpty(remoteSites)) {
                if (localSites == null) {
                    mUrlMaps.put(urlSession, remoteSites);
                } else {
                    // Cleared and refilled in place so anyone holding the local list sees the new
                    // sites.
                    localSites.clear();
                    localSites.addAll(remoteSites);

                }
            }
        }
    }
}
