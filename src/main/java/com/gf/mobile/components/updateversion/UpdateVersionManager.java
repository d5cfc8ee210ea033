/*
 * Runs the app's version-update flow on a singleton: it builds a config whose URL targets the
 * grey-check endpoint, parses the JSON reply into the update library's bean, and wires the OkHttp
 * check and download workers, a dialog policy and callbacks into the library's checker. A custom
 * rule compares the remote version with the installed versionName, both encoded by getVersionCode.
 * The default check callbacks record the outcome in hasUpdate for callers to read later.
 * sendGreyCheckRequest fetches the same URL on its own thread for callers that want the raw JSON.
 */
package com.gf.mobile.components.updateversion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.gf.app.util.DeviceInfo2;
import com.gf.mobile.components.arms.Arms;
import com.gf.mobile.components.arms.ArmsLog;
import com.gf.mobile.components.arms.util.SystemUrl;
import com.gf.mobile.components.arms.util.T;
import com.gf.mobile.components.updateversion.bean.GreyRsp;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.lzh.framework.updatepluginlib.a.a_2;
import org.lzh.framework.updatepluginlib.a.g;
import org.lzh.framework.updatepluginlib.a.n;
import org.lzh.framework.updatepluginlib.a.s;
import org.lzh.framework.updatepluginlib.a.t;
import org.lzh.framework.updatepluginlib.b_2;
import org.lzh.framework.updatepluginlib.util.d_2;

public class UpdateVersionManager {
    private static final String UPDATE_VERSION_CONFIG_PATH = "apps/greycheck";
    private static final String TAG = UpdateVersionManager.class.getSimpleName();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile UpdateVersionManager mInstance;
    /**
     * Last check outcome; false until a check reports, and left unchanged by an error or a user
     * cancel.
     */
    private boolean hasUpdate = false;

    public static UpdateVersionManager getInstance() {
        if (mInstance == null) {
            synchronized (UpdateVersionManager.class) {
                if (mInstance == null) {
                    mInstance = new UpdateVersionManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 检查版本更新
     */
    public void check() {
        // Default callbacks only log and keep hasUpdate in step with the result, so an ignored
        // update counts as no update.
        a_2 callback = new a_2() {
            @Override
            public void onCheckStart() {
            }

            @Override
            public void hasUpdate(org.lzh.framework.updatepluginlib.c.b_2 updateBean) {
                ArmsLog.i(TAG, "hasUpdate");
                hasUpdate = true;
            }

            @Override
            public void noUpdate() {
                ArmsLog.i(TAG, "noUpdate");
                hasUpdate = false;
            }

            @Override
            public void onCheckError(Throwable t) {
                ArmsLog.i(TAG, "onCheckError" + t.getMessage());
            }

            @Override
            public void onUserCancel() {
            }

            @Override
            public void onCheckIgnore(org.lzh.framework.updatepluginlib.c.b_2 updateBean) {
                ArmsLog.i(TAG, "onCheckIgnore");
                hasUpdate = false;
            }
        };

        // Default checker logs both hooks and returns true from onCheckBeforeDownload without any
        // further test.
        n checker = new n() {
            @Override
            protected boolean onCheckBeforeDownload() throws Exception {
                ArmsLog.i(TAG, "onCheckBeforeDownload");
                return true;
            }

            @Override
            protected void onCheckBeforeInstall() throws Exception {
                ArmsLog.i(TAG, "onCheckBeforeInstall");
            }
        };

        check(callback, checker);
    }

    /**
     * 检查版本更新
     */
    public void check(a_2 callback, n checker) {
        ArmsLog.i(TAG, "start check");
        org.lzh.framework.updatepluginlib.a_2 updateChecker = org.lzh.framework.updatepluginlib.a_2.a(createUpdateConfig());
        updateChecker.a(callback);
        updateChecker.a(OkhttpCheckWorker.class);
        // Download callbacks toast on start and on error, and otherwise only log.
        updateChecker.a(new g() {
            @Override
            public void onDownloadStart() {
                ArmsLog.i(TAG, "onDownloadStart");
                T.toast(Arms.getContext(), "开始下载");
            }

            @Override
            public void onDownloadProgress(long writtenLength, long totalLength) {
                ArmsLog.i(TAG, "onDownloadProgress " + writtenLength + "/" + totalLength);
            }

            @Override
            public void onDownloadComplete(File fileHandler) {
                ArmsLog.i(TAG, "onDownloadComplete");
            }

            @Override
            public void onDownloadError(Throwable e) {
                ArmsLog.i(TAG, "onDownloadError");
                T.toast(Arms.getContext(), "下载出错：" + e.getMessage());
            }
        });
        updateChecker.b(OkhttpDownloadWorker.class);
        updateChecker.a(new AllDialogShowStrategy());
        updateChecker.a(checker);
        // Offers the update only when the remote code exceeds the local one and either
        // updateBean.f() is true or the set from d_2.a() lacks the remote code as a string; e.g.
        // remote 20301 against local 20300 passes unless that set holds "20301" and f() is false.
        updateChecker.a(new s() {
            @Override
            public boolean check(org.lzh.framework.updatepluginlib.c.b_2 updateBean) throws Exception {
                // 计算versionCode
                int remoteVersion = updateBean.d();
                int localVersion = getApkVersion(org.lzh.framework.updatepluginlib.util.a_2.a().b());
                return remoteVersion > localVersion
                        && (updateBean.f() || !d_2.a().contains(String.valueOf(updateBean.d())));
            }

            public int getApkVersion(Context context) throws PackageManager.NameNotFoundException {
                PackageManager pm = context.getPackageManager();
                PackageInfo local = pm.getPackageInfo(context.getPackageName(), 0);
                // Uses versionName rather than the package versionCode so both sides share the
                // getVersionCode encoding, e.g. "2.3.0" becomes 20300.
                return getVersionCode(local.versionName);
            }
        });
        updateChecker.a();
    }

    /**
     * 版本是否有更新
     */
    public boolean hasUpdate() {
        return hasUpdate;
    }

    /**
     * The config sets only the request URL and a parser that turns the grey-check JSON into the
     * library's update bean.
     */
    private b_2 createUpdateConfig() {
        b_2 config = b_2.e();
        config.a(getUpdateUrl(Arms.getContext()));
        config.a(new t() {
            @Override
            public org.lzh.framework.updatepluginlib.c.b_2 parse(String json) throws Exception {
                ArmsLog.i(TAG, "createUpdateConfig parse " + json);
                GreyRsp updateBean = new Gson().fromJson(json, GreyRsp.class);
                // A null result (Gson gives null for empty input), an invalid reply or one with
                // update false yields an empty bean rather than an exception.
                if (updateBean != null && updateBean.canUpdate()) {
                    return getUpdateBean(updateBean);
                } else {
                    return new org.lzh.framework.updatepluginlib.c.b_2();
                }
            }

            @NonNull
            private org.lzh.framework.updatepluginlib.c.b_2 getUpdateBean(@NonNull GreyRsp updateBean) {
                org.lzh.framework.updatepluginlib.c.b_2 bean = new org.lzh.framework.updatepluginlib.c.b_2();
                // data and container are non-null here because canUpdate checked them before this
                // call.
                bean.b(updateBean.getData().getContainer().getDownloadUrls());
                String version = updateBean.getData().getContainer().getVersion();
                int versionCode = getVersionCode(version);
                bean.c(version);
                bean.a(versionCode);
                bean.a(updateBean.getData().getContainer().getDesc());
                bean.a(updateBean.getData().isMustUpdate()); // 是否强升
                bean.b(true);
                return bean;
            }
        });
        return config;
    }

    private String getUpdateUrl(Context context) {
        // The query string identifies the app, platform, OS SDK level, device model, app version,
        // channel, portal id and device id.
        return SystemUrl.getArmsUrl() + UPDATE_VERSION_CONFIG_PATH
                + "?biz=" + Arms.getAppId() + "&platform=android&" +
                "os=" + DeviceInfo2.getInstance(context).getSdkVersion() + "&model=" + DeviceInfo2.getInstance(context).getDeviceModel() +
                "&appversion=" + Arms.getAppVersionName() + "&channel=" + Arms.getChannelId() +
                "&portalid=" + Arms.getGftId() +
                "&uuid=" + DeviceInfo2.getInstance(context).getUniqueId();
    }

    private int getVersionCode(String version) {
        int versionCode = 0;
        if (!TextUtils.isEmpty(version)) {
            // major.minor.patch, two decimal places each, so "1.10.0" stays above "1.9.9"
            String[] splits = version.split("\\.");
            try {
                for (int i = 0; i < 3; i++) {
                    versionCode = versionCode * 100 + (i < splits.length ? Integer.valueOf(splits[i]) : 0);
                }
            } catch (Exception e) {
                // 非数字版本号按0处理
                versionCode = 0;
            }
        }
        return versionCode;
    }

    /**
     * 版本检测回调
     */
    public interface ReqeustCallback {
        /**
         * Called on the worker thread with the raw body, and only when the status is 200.
         */
        void success(String json);

        /**
         * The code is always "-1"; the message carries the HTTP status when a reply arrived.
         */
        void error(String code, String errorMsg);
    }

    /**
     * 获取接口内容
     */
    public void sendGreyCheckRequest(final ReqeustCallback callback) {

        // Runs on a new thread with a fresh OkHttp client, so both callbacks fire off the calling
        // thread and any UI work must be posted back.
        new Thread() {
            @Override
            public void run() {
                Call call = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(getUpdateUrl(Arms.getContext()))
                            .build();
                    call = client.newCall(request);
                    Response response = call.execute();
                    int code = response.code();
                    // The body is read before the status check, so error replies are consumed too;
                    // a null body throws and lands in the error path.
                    String json = response.body().string();
                    if (code == 200) {
                        callback.success(json);
                    } else {
                        callback.error("-1", "fetch json error" + code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.error("-1", "fetch json error");
                } finally {
                    // Cancelling in finally releases the call whether it succeeded or threw; call
                    // stays null if building the request failed.
                    if (call != null) {
                        call.cancel();
                    }
                }
            }
        }.start();
    }
}
