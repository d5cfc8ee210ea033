/*
 * Handles the splash-list response from fetchSplash. It scans the data array for entries placed at
 * the splash location and compares each entry's version with the version in the stored splash
 * JSON. A new version triggers a download, which stores the entry's JSON only after the image is
 * saved; an unchanged version just rewrites the stored JSON with the fresh entry.
 */
package com.gf.gfglobal.splash;

import android.text.TextUtils;

import com.gf.app.http.HttpCallback;
import com.gf.app.util.Logger;
import com.gf.app.util.PrefKeys;
import com.gf.app.util.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SplashCallback implements HttpCallback {

        SplashCallback() {
        }

        @Override
        public void onError(int errorNo, String strMsg) {
            Logger.warn(SplashManager.logTag, "pull Splash AD error:" + errorNo);
        }

        @Override
        public void onSuccess(String result) {

            Logger.info(SplashManager.logTag, result);

            try {
                JSONObject resObj = new JSONObject(result);

                JSONArray jsonarray = resObj.getJSONArray(SplashManager.dataKey);

                // Entries are walked from last to first and downloads run inline, so when several
                // splash entries qualify, the one nearest index 0 is handled last and its result
                // overwrites the earlier ones.
                for (int i = jsonarray.length() - 1; i >= 0; i--) {
                    JSONObject obj = jsonarray.getJSONObject(i);

                    if (obj != null && obj.has(SplashManager.imageKey)) {

                        String splash_url = obj.getString(SplashManager.imageKey);
                        // getString throws if location or version is missing; that drops into the
                        // catch and skips every remaining entry.
                        String location = obj.getString(SplashManager.locationCodeKey);
                        String versionLau = obj.getString(SplashManager.versionKey);
                        Logger.info(SplashManager.logTag, location);
                        if (!TextUtils.isEmpty(location) && location.equals(SplashManager.splashLocation)) {

                            String lastSplashJson = PrefsUtils.getString2(PrefKeys.splashJsonKey, "");//获取上次更新的版本

                            String lastVersion = "";

                            if (!TextUtils.isEmpty(lastSplashJson)) {
                                JSONObject lastVersionObj = new JSONObject(lastSplashJson);
                                lastVersion = lastVersionObj.getString(SplashManager.versionKey);
                            }
                            Logger.info(SplashManager.logTag, lastSplashJson);
                            // Example: with stored version "3", an entry with version "4" is
                            // downloaded, and an entry with version "3" rewrites the stored JSON.
                            // An empty version does neither.
                            if (!TextUtils.isEmpty(versionLau) && !versionLau.equals(lastVersion)) {
                                SplashManager.downloadSplashPic(SplashManager.cdnUrl + splash_url, obj.toString());
                            } else if (!TextUtils.isEmpty(versionLau) && versionLau.equals(lastVersion)) {
                                PrefsUtils.putString4(PrefKeys.splashJsonKey, obj.toString());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Logger.error(SplashManager.logTag, e.toString());
            }
        }
    }
