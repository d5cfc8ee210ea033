/*
 * Streams a download into the target file with one shared OkHttp client, reporting progress while
 * copying and signalling completion once the stream ends; a status outside 2xx aborts with an
 * exception before anything is written.
 */
package com.gf.mobile.components.updateversion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.lzh.framework.updatepluginlib.a.m;

public class OkhttpDownloadWorker extends m {

    private static OkHttpClient sOkClient = new OkHttpClient();

    @Override
    protected void download(String url, File target) throws Exception {
        Request reqeust = new Request.Builder()
                .url(url)
                .get()
                .build();

        Call call = sOkClient.newCall(reqeust);

        // The old file is removed first and the stream opens in overwrite mode, so no earlier
        // partial download is kept.
        target.delete();
        Response response = call.execute();
        final int code = response.code();
        if (code < 200 || code >= 300) {
            response.close();
            throw new RuntimeException("下载失败");
        }

        // OkHttp reports -1 here when the length is unknown, and that value is passed on unchanged
        // as the total.
        final long totalLength = response.body().contentLength();

        try (InputStream inputStream = response.body().byteStream();
             OutputStream outputStream = new FileOutputStream(target, false)) {
            final byte[] buffer = new byte[1024*8];
            final long currentTimeMillis = System.currentTimeMillis();
            int readLength;
            int writtenLength = 0;

            while(true) {
                readLength = inputStream.read(buffer);
                if (readLength == -1) break;

                outputStream.write(buffer, 0, readLength);
                outputStream.flush();
                writtenLength += readLength;

                // The start time is never reset, so nothing is reported during the first second
                // and every chunk reports after that, e.g. each 8 KB read at 1.2 s and later.
                if ((System.currentTimeMillis() - currentTimeMillis) > 1000) {
                    sendDownloadProgress(writtenLength, totalLength);
                }
            }
        }

        sendDownloadComplete(target);
    }
}
