/*
 * Keeps the app's server site lists, grouped by session name, in one lazily created instance. On
 * construction it reads a raw JSON resource into a string, and updateSystemUrl parses that string
 * into a new SystemUrlHelper that holds the lists; every lookup goes through that helper. Sites a
 * user enters by IP and port are written as rows to a content provider marked with add_manual, and
 * are also appended to the quote or trade list in memory; loadSiteAddManual reads those rows back
 * and appends them the same way. Because updateSystemUrl builds a fresh helper from the resource
 * text, manual sites appended earlier are dropped from memory until they are loaded again.
 */
package com.gf.mobile.common.config;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.gf.app.base.AppContext;
import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.config.bean.UrlSiteBean;
import com.gf.app.util.EmptyUtils;
import com.gf.mobile.data.sqlite.provider.GfClientSqliteOpenHelper;
import com.gf.quotation.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 封装 系统固定的站点  目前支持 协议行情和交易行情，
 * 用户手动设置的站点
 */
public class SystemUrl {
    /**
     * Marker stored in the site_from column; only rows carrying it are read back by
     * loadSiteAddManual.
     */
    private static final String ADD_MANUAL = "add_manual";
    private static final String TAG = "SystemUrl";
    /**
     * 所有 实时协议 和 互联网协议行情 固定站点
     */
    public static  final String QUOTE_3_ALL = "quote3_all";

    /**
     * 所有 交易和行情站点站点
     */
    public static final String TRADE_ALL = "trade_all";

    // 协议行情url
    public static final String SERVER_URLS = "quote3";
    public static final String NOTICE = "notice";

    /**
     * Holds the parsed site lists; the whole object is replaced each time updateSystemUrl runs.
     */
    private SystemUrlHelper mSystemUrlHelper;
    private Context mContext;

    private String mBuildMode;
    /**
     * Raw resource text read once in init and reparsed on every updateSystemUrl call.
     */
    private String mLocalOriginUrls;

    private static final int SITE_TYPE_BASE = 0;
    /**
     * 协议行情站点
     */
    public static final int SITE_TYPE_QUOTE_AP = 1;

    /**
     * 交易行情站点
     */
    public static final int SITE_TYPE_TRADE_QUOTE_AP = 2;


    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile SystemUrl mInstance;

    /**
     * Runs init against AppContext.application, so that field must already be set before the first
     * getInstance call.
     */
    SystemUrl() {
        init(AppContext.application);
    }

    public static SystemUrl getInstance() {
        if (mInstance == null) {
            synchronized (SystemUrl.class) {
                if (mInstance == null) {
                    mInstance = new SystemUrl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Removes only one trailing slash: "abc/" becomes "abc", "abc//" becomes "abc/". Null and
     * empty input are returned unchanged.
     */
    public static String trimUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.endsWith("/")) {
            return url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Persists the site first, then appends it in memory as a bean whose url is ip plus ":" plus
     * port, e.g. host "h" and port "80" give "h:80". A type other than the quote or trade constant
     * is still written to the database but added to no list.
     */
    public void addSiteManual(int siteSessionType, String siteFrom, String ip, String port) {
        addSiteToDataBase(siteSessionType, siteFrom, ip + ":" + port);
        UrlSiteBean manulATS = new UrlSiteBean(siteFrom, ip + ":" + port);
        switch (siteSessionType) {
            case SITE_TYPE_QUOTE_AP:
                // The helper appends only when the quote list already holds at least one site.
                mSystemUrlHelper.addQuoteAp(manulATS);
                break;
            case SITE_TYPE_TRADE_QUOTE_AP:
                mSystemUrlHelper.addTradeAp(manulATS);
                break;
        }
    }

    /**
     * site_from is always stored as the manual marker; the caller's siteFrom goes into site_name
     * instead.
     */
    void addSiteToDataBase(int siteSessionType, String siteFrom, String siteUrl) {
        ContentValues values = new ContentValues();
        values.put("site_from", ADD_MANUAL);
        values.put("site_type", siteSessionType);
        values.put("site_name", siteFrom);
        values.put("site_url", siteUrl);
        mContext.getContentResolver().insert(GfClientSqliteOpenHelper.urlSiteUri, values);
    }

    String getBuildModel() {
        return AppContext.getBuildType();
    }

    /**
     * 读取本地的json串
     */
    @NonNull
    String getLocalSystemUrlConfig() {
        // Returns an empty string, not null, when nothing has been saved under system_config.
        SharedPreferences sp = mContext.getSharedPreferences("system_config_pref", Context.MODE_PRIVATE);
        return sp.getString("system_config", "");
    }

    // 获取指定站点列表中第一个站点的url
    public String getUrl(String siteSessionName) {
        // Returns an empty string when the session has no sites.
        return mSystemUrlHelper.getUrl(siteSessionName);
    }

    // 获取指定站点列表中第二个站点的url
    public String getUrlSession(String siteSessionName) {
        // Works on a copy, so the helper's stored list is not handed out; with fewer than two
        // sites the result is an empty string.
        List<UrlSiteBean> noticeSites = mSystemUrlHelper.getUrlSiteCopy(siteSessionName);
        return EmptyUtils.isNotEmpty(noticeSites) && noticeSites.size() >1 ? noticeSites.get(1).getUrl() : "";
    }


    /**
     * 根据站点的名称来获取对应的站点列表，站点名称QUOTE_3_ALL/TRADE_ALL
     *
     * @return 站点列表
     */
    public List<UrlSite> getUrlSite(String urlSessionName) {
        // Always returns a non-null list; null beans are skipped and a missing helper yields an
        // empty list.
        List<UrlSite> res = new ArrayList<>();
        if (mSystemUrlHelper != null) {
            List<UrlSiteBean> list = mSystemUrlHelper.getUrlSiteCopy(urlSessionName);
            if (EmptyUtils.isNotEmpty(list)) {
                for (UrlSiteBean bean : list) {
                    if (bean != null) {
                        res.add(bean.getUrlSite());
                    }
                }
            }

        }
        return res;
    }





    public void init(Context application) {
        mContext = application;
        mBuildMode = getBuildModel();
        // The raw text must be in place before updateSystemUrl, which parses mLocalOriginUrls.
        mLocalOriginUrls = readLocalOriginUrls(mBuildMode);
        updateSystemUrl();
    }

    void loadSiteAddManual() {
        Uri uri = GfClientSqliteOpenHelper.urlSiteUri;
        String[] selection = {ADD_MANUAL};
        String[] column = {
                "site_from",
                "site_type",
                "site_name",
                "site_url",
        };
        // Selects only rows whose site_from equals the manual marker; the check inside the loop
        // repeats that filter.
        final Cursor cursor = mContext.getContentResolver().query(uri, column, "site_from=?", selection, null);
        // On an empty cursor isAfterLast is already true, so the loop body never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String from = cursor.getString(cursor.getColumnIndex("site_from"));
            int type = cursor.getInt(cursor.getColumnIndex("site_type"));
            String name = cursor.getString(cursor.getColumnIndex("site_name"));
            String url = cursor.getString(cursor.getColumnIndex("site_url"));
            if (ADD_MANUAL.equals(from)) {
                UrlSiteBean manulATS = new UrlSiteBean(name, url);
                // Rows of any other type are skipped; accepted rows are appended in cursor order.
                switch (type) {
                    case SITE_TYPE_QUOTE_AP:
                        mSystemUrlHelper.addQuoteAp(manulATS);
                        break;
                    case SITE_TYPE_TRADE_QUOTE_AP:
                        mSystemUrlHelper.addTradeAp(manulATS);
                        break;
                }

            }
            cursor.moveToNext();
        }
        cursor.close();
    }

    // 返回系统默认的所有配置文件
    String readLocalOriginUrls(String buildMode) {
        // Lines are joined without their line breaks; 30000 is only the starting capacity and the
        // builder grows past it.
        StringBuilder tcpserverUrls = new StringBuilder(30000);

        InputStream inputStream = AppContext.application.getResources().openRawResource(R.raw.tcpserver_urls_release);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String tmpString = "";
            while ((tmpString = reader.readLine()) != null) {
                tcpserverUrls.append(tmpString);
            }
            reader.close();
        } catch (IOException e) {
            // On a read error the text gathered so far, possibly empty, is returned; the helper's
            // parse then fails and leaves its lists empty.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return tcpserverUrls.toString();
    }

    /**
     * 重新解析本地配置,更新站点列表
     */
    public void updateSystemUrl() {
        // false makes the helper treat the text as the resource form and pull the tcpserver_urls
        // member out before reading site lists.
        SystemUrlHelper remote = new SystemUrlHelper(mLocalOriginUrls, false);
        mSystemUrlHelper = remote;
    }


}
