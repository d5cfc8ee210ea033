/*
 * Extends LeakCanary's DisplayLeakService so that, after the usual leak display, a found leak can
 * also be posted to a server. The upload happens only when a leak was found and not excluded, the
 * build is a debug build, and the leak-upload setting is on. The leak text is wrapped in an
 * InfoRecord, serialized with Gson and sent as a JSON POST through OkHttp to the URL registered as
 * leak_upload_url.
 */
package com.gf.gfglobal;

import com.google.gson.Gson;
import com.squareup.leakcanary.AnalysisResult;
import com.squareup.leakcanary.DisplayLeakService;
import com.squareup.leakcanary.HeapDump;

import app.settings.SettingsPrefs;
import com.gf.app.base.AppContext;
import com.gf.app.config.SystemUrl;
import com.gf.app.util.Logger;
import com.gf.gfglobal.model.InfoRecord;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LeakUploadService extends DisplayLeakService {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");


    @Override
    protected void afterDefaultHandling(final HeapDump heapDump, final AnalysisResult result, String leakInfo) {
        // The default handling runs first, so the leak is still shown even when the upload below
        // is skipped or fails.
        super.afterDefaultHandling(heapDump, result, leakInfo);
        if (result.leakFound && !result.excludedLeak && AppContext.isDebug() && SettingsPrefs.getLeakUpload()) {
            Logger.warn("LeakUploadService", "check a leak memory, and upload");
            try {
                // A new client is built for every reported leak. Any exception while building the
                // record or request is only printed, so leak handling carries on.
                OkHttpClient client = new OkHttpClient.Builder().build();


                InfoRecord record = new InfoRecord();
                record.setDate(leakInfo);
                record.setTitle("add");
                record.setContent("android");
                record.setCode("APP_ID_PLACEHOLDER");
                Gson gson = new Gson();
                String json = gson.toJson(record);
                RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
                Request request = new Request.Builder()
                        .url(SystemUrl.getInstance().getUrl("leak_upload_url")).post(body)
                        .build();
                // enqueue sends the request asynchronously. The upload's outcome is ignored;
                // the response is only closed.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.body().close();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
