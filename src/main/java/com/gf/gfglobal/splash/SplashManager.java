/*
 * Keeps the splash picture and its metadata in step. fetchSplash requests the list, SplashCallback
 * picks the entry, and downloadSplashPic writes the picture to a fixed file before storing that
 * entry's JSON in preferences. getSplashPicPath and getLinkContent read the stored JSON back, so
 * the picture is offered only inside its date window and only after a download has completed.
 */
package com.gf.gfglobal.splash;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.gf.app.config.SystemUrl;
import com.gf.app.config2.DirPaths;
import com.gf.app.http.HttpChannel;
import com.gf.app.util.CommonUtils;
import com.gf.app.util.FileUtils;
import com.gf.app.util.Logger;
import com.gf.app.util.PrefKeys;
import com.gf.app.util.PrefsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class SplashManager {

    static String logTag = "ConfigManager";


    /**
     * Every download overwrites this single file, so only one splash picture is kept at a time.
     */
    private static String splashPicPath = DirPaths.splashDir + "splash.png";
    /**
     * This and cdnUrl are looked up from SystemUrl once, at class initialisation; cdnUrl is put
     * directly in front of each entry's image value.
     */
    public static String splashUrl = SystemUrl.getInstance().getUrl("cms_splash_url");
    public static String versionKey = "version";
    public static String imageKey = "image";
    public static String locationCodeKey = "location_code";
    public static String dataKey = "data";
    /**
     * Window bounds in the stored JSON are Unix seconds, compared against the current time in
     * milliseconds divided by 1000.
     */
    public static String dateToKey = "dateto";
    public static String dateFromKey = "datefrom";
    public static String splashLocation = "splash";
    public static String linkContentKey = "link_content";
    public static String cdnUrl = SystemUrl.getInstance().getUrl("cms_cdn_url");

    /**
     * 获取活动链接url
     */
    public static String getLinkContent() {

        // Returns the stored entry's link_content, or "" when nothing is stored or the field is
        // missing or cannot be parsed.
        try {
            String lastSplashJson = PrefsUtils.getString2(PrefKeys.splashJsonKey, "");

            if (!TextUtils.isEmpty(lastSplashJson)) {
                JSONObject lastVersionObj = new JSONObject(lastSplashJson);
                String lastVersion = lastVersionObj.getString(linkContentKey);

                return lastVersion;
            }
        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }

        return "";
    }

    /**
     * 获取splash图片地址
     */
    public static String getSplashPicPath() {
        try {
            // With no stored JSON both bounds stay 0, so any current time exceeds dateto and the
            // method returns "".
            long datefrom = 0, dateto = 0;

            String lastSplashJson = PrefsUtils.getString2(PrefKeys.splashJsonKey, "");

            if (!TextUtils.isEmpty(lastSplashJson)) {
                JSONObject lastVersionObj = new JSONObject(lastSplashJson);
                datefrom = lastVersionObj.getLong(dateFromKey);
                dateto = lastVersionObj.getLong(dateToKey);
            }

            long datenow = System.currentTimeMillis() / 1000;

            // Example: with datefrom 1000 and dateto 2000, a time of 1500 passes, while 2500
            // returns "" even if the file exists.
            if (datenow < datefrom || datenow > dateto) {

                Logger.info(logTag, "splash guoqile");
                return "";
            }

            if (FileUtils.fileExists(splashPicPath))
                return splashPicPath;

        } catch (Exception e) {
            Logger.error(logTag, e.toString());
        }

        return "";
    }

    public static void fetchSplash() {

        HttpChannel.get(splashUrl, new SplashCallback());
    }

    /*下载并保存图片，成功后保存json*/


    static void downloadSplashPic(String imageUrl, String splashJson) {

        try {
            Logger.info(logTag, "start downloadPic:" + imageUrl);
            URL url = CommonUtils.parseUrl(imageUrl);
            HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setDoInput(true);
            urlConn.connect();

            InputStream is = null;
            Bitmap mBitmap;
            try {
                is = urlConn.getInputStream();

                // decodeStream returns null for data it cannot decode; the stream is closed and
                // the connection dropped in either case.
                mBitmap =  BitmapFactory.decodeStream(is);
            } finally {
                if (is != null) {
                    is.close();
                }
                urlConn.disconnect();
            }

            // Returning here leaves the stored JSON and its old version in place.
            if (mBitmap == null) {
                Logger.warn(logTag, "decodeStream returned null.");
                return;
            }

            File fileDir = new File(DirPaths.splashDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            File fileSplash = new File(splashPicPath);
            if (!fileSplash.exists()) {
                fileSplash.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(fileSplash);
            try {
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Logger.info(logTag, String.format("new splash picture size: width=%d,height=%d", mBitmap.getWidth(), mBitmap.getHeight()));
                fos.flush();
            } finally {
                fos.close();
            }

            // The JSON is stored only after the PNG has been written and closed, so any earlier
            // failure keeps the old version and the next response tries the download again.
            PrefsUtils.putString4(PrefKeys.splashJsonKey, splashJson);

            Logger.info(logTag, "start downloadPic success:" + splashJson);

        } catch (MalformedURLException e) {

            // Malformed URLs, I/O failures and out-of-memory errors are logged and swallowed, so
            // the caller never sees them.
            Logger.warn(logTag, "MalformedURLException error." + e.toString());
        } catch (IOException e) {

            Logger.warn(logTag, "SaveSplashPic error." + e.toString());
        } catch (OutOfMemoryError e) {

            Logger.warn(logTag, "decodeStream error." + e.toString());
        }
    }

}
