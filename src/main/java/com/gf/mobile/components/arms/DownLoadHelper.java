/*
 * Fetches one url with HttpURLConnection and writes the body to a file in the given folder, then
 * reports through Callback on the calling thread, so the call blocks until the transfer ends or
 * fails.
 */
package com.gf.mobile.components.arms;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into a folder (named after the last part of the url) and reports the local
 * path, on the calling thread.
 */
public class DownLoadHelper {

    public interface Callback {
        void onError(String error);

        void onSuccess(String localPath, String url);
    }

    private final Context mContext;
    private final Callback mCallback;

    public DownLoadHelper(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void beginDownload(String dir, String url) {
        HttpURLConnection conn = null;
        try {
            // The file name is the text after the last slash with any query cut off, e.g.
            // "a/b.apk?v=2" gives "b.apk"; a url ending in a slash gives an empty name, and the
            // write then fails into onError.
            String name = url.substring(url.lastIndexOf('/') + 1);
            int q = name.indexOf('?');
            if (q >= 0) {
                name = name.substring(0, q);
            }
            File folder = new File(dir);
            // An existing folder is reused; mkdirs also creates missing parents, and only a failed
            // create stops the download.
            if (!folder.exists() && !folder.mkdirs()) {
                mCallback.onError("mkdir " + dir);
                return;
            }
            File target = new File(folder, name);
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 10 s to connect and 30 s between reads; a timeout throws and ends in onError with
            // the exception text.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            // Any code other than 200 is reported as "http <code>" before the target file is
            // opened, so no file is created.
            if (code != 200) {
                mCallback.onError("http " + code);
                return;
            }
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies 8 KB at a time until read returns -1; FileOutputStream truncates, so an
                // existing file of the same name is overwritten.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // Reached only after both streams have closed, so the file is complete on disk when
            // onSuccess receives its path.
            mCallback.onSuccess(target.getAbsolutePath(), url);
        } catch (Exception e) {
            mCallback.onError(e.toString());
        } finally {
            // Runs after the early returns and the catch as well, so an opened connection is
            // released on every path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
