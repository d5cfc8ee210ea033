// Stand-in for the WeChat SDK (old com.tencent.mm.sdk layout, not served by a registry): called members only.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** 0 when WeChat is not installed (or too old to share). */
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Hands the request or response carried by a WeChat callback intent to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
