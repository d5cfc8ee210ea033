package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Huawei HMS's instance id (not served). No HMS core runs here: a token is made on the
 * first request for an app id and kept until deleteToken; an empty app id is refused.
 */
public class HmsInstanceId {
    private static final Map<String, String> tokens = new HashMap<String, String>();

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.length() == 0) {
            throw new ApiException("missing app id");
        }
        synchronized (tokens) {
            String token = tokens.get(appId);
            if (token == null) {
                token = UUID.randomUUID().toString();
                tokens.put(appId, token);
            }
            return token;
        }
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.length() == 0) {
            throw new ApiException("missing app id");
        }
        synchronized (tokens) {
            tokens.remove(appId);
        }
    }
}
