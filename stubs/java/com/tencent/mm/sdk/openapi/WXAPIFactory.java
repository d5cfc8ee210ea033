// Stand-in for the WeChat SDK (old com.tencent.mm.sdk layout, not served by a registry): called
// members only. There is no WeChat app here: supportApi says which WeChat version is "installed"
// (0, the default, is none), sendReq keeps each request in sent, and a callback intent carries
// its request or response in the extras named below.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    /** The API level the installed WeChat supports; 0 means WeChat is not installed. */
    public static volatile int supportApi = 0;
    /** Requests sent through any API object, oldest first. */
    public static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<BaseReq>());

    /** Callback intent extras: the command (4 shows a message, anything else is a response). */
    public static final String EXTRA_COMMAND = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_TRANSACTION = "_wxapi_transaction";
    public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(appId);
    }

    private static final class Api implements IWXAPI {
        private String appId;
        private boolean registered;

        Api(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            registered = supportApi > 0;
            return registered;
        }

        @Override
        public int getWXAppSupportAPI() {
            return supportApi;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!registered || supportApi == 0) {
                return false;
            }
            sent.add(req);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) {
                return false;
            }
            if (intent.getIntExtra(EXTRA_COMMAND, 0) == 4) {
                ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
                WXAppExtendObject ext = new WXAppExtendObject();
                ext.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
                req.message = new WXMediaMessage(ext);
                req.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onReq(req);
            } else {
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
            }
            return true;
        }
    }
}
