// Stand-in for the WeChat SDK (old com.tencent.mm.sdk layout, not served by a registry): called members only.
package com.tencent.mm.sdk.openapi;

public final class ShowMessageFromWX {
    public static class Req extends BaseReq {
        public WXMediaMessage message;

        @Override
        public int getType() {
            return 4;
        }
    }
}
