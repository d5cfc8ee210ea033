/*
 * Loads the URL table for the current build from a raw JSON resource, substitutes the local port
 * into it and answers key lookups through a SystemUrlHelper. A single instance is created lazily
 * from AppContext.application, so that field must be set before the first getInstance call. init
 * reads and patches the resource text into mLocalOriginUrls, then updateSystemUrl rebuilds the
 * helper from that text, and getUrl delegates to the helper.
 */
package com.gf.app.config;

import android.content.Context;

import com.gf.app.R;
import com.gf.app.base.AppContext;
import com.gf.app.config2.AppSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 此类保存url url通过SystemUrlHelper获取,本地url存放在res/raw/下
 */
public class SystemUrl {
    public static final String CMS_CDN_URL = "cms_cdn_url";
    public static final String CMS_SPLASH_URL = "cms_splash_url";
    public static final String UNREADMSGCOUNT = "unreadmsgcount";
    public static final String GET_MESSAGE_GROUP = "get_message_group";
    public static final String USERMSG = "usermsg";
    private static final String TAG = "SystemUrl";
    public static final String CMS_CONFIG_URL = "cms_config_url";
    public static final String MESSAGE_PUSH_SWITCH = "message_push_switch";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before construction has finished.
     */
    private static volatile SystemUrl mInstance;
    private SystemUrlHelper mSystemUrlHelper;
    private String mLocalOriginUrls;
    private Context mContext;

    public static final String GF_ARMS_URL = "gf_arms_url";

    public static final String SA_CONFIGURE_URL = "sa_configure_url";
    public static final String SA_SERVER_URL = "sa_server_url";

    /**
     * 获取实例
     */
    public static SystemUrl getInstance() {
        if (mInstance == null) {
            synchronized (SystemUrl.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (mInstance == null) {
                    mInstance = new SystemUrl();
                }
            }
        }
        return mInstance;
    }

    /**
     * 构造函数
     */
    private SystemUrl() {
        // Construction runs init at once, so the first getInstance call reads and parses the raw
        // resource on the calling thread.
        init(AppContext.application);
    }

    public String getUrl(String key) {
        // Returns the first URL stored under the key, or an empty string when the key is unknown
        // or the resource failed to parse.
        return mSystemUrlHelper.getUrl(key);
    }

    /**
     * 初始化url配置
     */
    public void init(Context context) {
        this.mContext = context;
        // Every {local_port} occurrence is replaced before parsing; with port 8080 a value ending
        // in ":{local_port}/x" becomes ":8080/x".
        mLocalOriginUrls = readLocalOriginUrls().replace("{local_port}",
                String.valueOf(AppSettings.getLocalPort()));
        updateSystemUrl();
    }

    /**
     * 读取本地urls
     */
    String readLocalOriginUrls() {
        InputStream inputStream=null;
        // The UAT2 flag is checked before the test-build flag, so a build reporting both loads the
        // UAT2 table; anything else loads the release table.
        if(AppContext.isUat2()){
             inputStream = mContext.getResources().openRawResource(R.raw.system_urls_gft_uat2);
        }else if(AppContext.isTestBuild()){
            inputStream = mContext.getResources().openRawResource(R.raw.system_urls_gft_test);
        }else {
            inputStream = mContext.getResources().openRawResource(R.raw.system_urls_release);
        }
        String res = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped while joining. On an IOException the text read so far is
                // returned, and it then fails to parse, leaving every lookup empty.
                res += line;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public void updateSystemUrl() {
        // The flag false tells the helper to expect the wrapper object with a system_url field
        // rather than the bare key-to-list table.
        mSystemUrlHelper = new SystemUrlHelper(mLocalOriginUrls, false);
    }
}
