// Stand-in for the WeChat SDK (old com.tencent.mm.sdk layout, not served by a registry): called members only.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
