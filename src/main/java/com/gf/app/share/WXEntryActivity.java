/*
 * Receives callbacks from the WeChat app: onCreate and onNewIntent pass each incoming intent to
 * the SDK, which calls back onReq or onResp on this activity. A show-message request reopens the
 * launcher with the app-data extInfo under wx_share_url; a share response shows a toast and posts
 * the numeric error code on the default EventBus. Both paths finish this activity.
 */
package com.gf.app.share;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.gf.app.R;
import com.gf.app.base.GFBaseActivity;
import com.gf.app.util.Logger;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.ShowMessageFromWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends GFBaseActivity implements
		IWXAPIEventHandler {

	private IWXAPI wxApi;

	private void handleShowMessage(ShowMessageFromWX.Req showReq) {
		// Expects the message to carry a WXAppExtendObject, the kind sendAppData builds.
		WXAppExtendObject obj = (WXAppExtendObject) showReq.message.mediaObject;
		// extInfo holds the string that sendAppData put into WXAppExtendObject. The SINGLE_TOP and
		// CLEAR_TOP flags reuse an existing instance of the target instead of stacking a new one.
		// The app's own launcher, com.gf.gfglobal.LauncherActivity, named rather than imported.
		Intent intent = new Intent();
		intent.setClassName(WXEntryActivity.this, "com.gf.gfglobal.LauncherActivity");
		Bundle bundle = new Bundle();
		bundle.putString("wx_share_url", obj.extInfo);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		WXEntryActivity.this.startActivity(intent);
		// Finishing right after the launch keeps this screen from staying behind the launcher.
		finish();
		Logger.logVerbose("WXEntryActivity", "showReq.extInfo " + obj.extInfo);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent when this instance is reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// 仅处理显示消息的请求
		if (baseReq.getType() == 4) {
			handleShowMessage((ShowMessageFromWX.Req) baseReq);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		String result;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = getResources().getString(R.string.share_success);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = getResources().getString(R.string.share_cancel);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = getResources().getString(R.string.share_refuse);
			break;
		// Any other error code shows the share_back text.
		default:
			result = getResources().getString(R.string.share_back);
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();

		// Subscribers get the raw errCode as an Integer, not the localized text, so they can
		// branch on it.
		EventBus.getDefault().post(Integer.valueOf(resp.errCode));
		Logger.logVerbose("WXEntryActivity", "share onResp result: " + result);

		finish();
	}

}
