/*
 * Assembles the shared JSON used for tracking: fixed app and platform tags, the channel from
 * DeviceInfo2, the logged-in user id, and the trading client id parsed from stored trade login
 * info.
 */
package com.gf.app.tracking;

import android.text.TextUtils;

import com.gf.app.base.AppContext;
import com.gf.app.session.LoginSession;
import com.gf.app.session.TradeLoginManager;
import com.gf.app.util.DeviceInfo2;
import com.gf.app.util.Logger;

import org.json.JSONObject;

public class CommonProperties {

	public static JSONObject build() {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("app_id", "GfStoreHk2");
			//渠道参数
			jSONObject.put("channel_id", DeviceInfo2.getInstance(AppContext.application).getChannel());

			// When logged out, gft_id is the empty string; mobile_no is empty in both branches.
			if (LoginSession.isLoggedIn()) {//是否登陆
				jSONObject.put("gft_id", LoginSession.getUserId());
				jSONObject.put("mobile_no", "");
			} else {
				jSONObject.put("gft_id", "");
				jSONObject.put("mobile_no", "");
			}			

			if (TextUtils.isEmpty(TradeLoginManager.getLoginInfo())) {
				jSONObject.put("trade_id", "");
			} else {
				String clientId = "";
				try {
					// The stored login info is itself JSON, so {"client_id":"A12"} gives trade_id
					// A12, while unparseable text or a missing key leaves it empty.
					clientId = new JSONObject(TradeLoginManager.getLoginInfo()).getString("client_id");
				} catch (Throwable throwable) {
				}
				jSONObject.put("trade_id", clientId);
			}
			jSONObject.put("platform", "android");
		} catch (Exception exception) {
            Logger.logVerbose("SensorsDataLog", "" + exception.toString());
		}
		return jSONObject;
	}

}
