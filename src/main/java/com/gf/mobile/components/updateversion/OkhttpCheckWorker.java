/*
 * Fetches the update-check reply over HTTP with one shared OkHttp client, sending either a GET or
 * a form-encoded POST depending on the entity's method, and returns the raw body text.
 */
package com.gf.mobile.components.updateversion;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.lzh.framework.updatepluginlib.a.f;
import org.lzh.framework.updatepluginlib.c.a_2;

public class OkhttpCheckWorker extends f {

    private static OkHttpClient sOkClient = new OkHttpClient();

    @Override
    protected String check(a_2 entity) throws Exception {
        String url = entity.d();
        String method = entity.b();
        Request.Builder reqBuilder = new Request.Builder()
                .url(url);

        // Any method other than GET, including null, falls through to a POST.
        if ("GET".equalsIgnoreCase(method)){
            reqBuilder.method("GET", null);
        } else {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            Map<String, String> params = entity.c();
            // A null parameter map still produces a POST, with an empty form body.
            if (params == null) params = new HashMap<>();
            Set<String> keys = params.keySet();
            for (String key : keys) {
                formBodyBuilder.add(key, params.get(key));
            }
            reqBuilder.method("POST", formBodyBuilder.build());
        }

        Request request = reqBuilder.build();
        // Blocks the caller's thread, and the body text is returned whatever the status code.
        return sOkClient.newCall(request).execute().body().string();
    }
}
