/*
 * Parses one page of the broker sync reply, stores it and decides whether to ask for the next
 * page. Each page is saved with its version. While status is false, the next request starts from
 * that version. Once status is true, paging stops and the in-memory map is reloaded from the
 * database.
 */
package app.broker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.gf.app.http.HttpCallback;
import com.gf.app.util.Logger;

	/**
	 * 请求结果的回调
	 * 
	 */
	final class BrokerResponseCallback implements HttpCallback{

		@Override
		public void onError(int errorCode, String errorMsg) {
			Logger.info(BrokerManager.tag, errorCode+errorMsg);
		}

		@Override
		public void onSuccess(String response) {
			try {
				JSONObject root = new JSONObject(response);
				// A missing or mistyped field throws, so the whole page is dropped unsaved and the
				// request chain stops here.
				if (root.getInt(BrokerManager.errCodeKey) == 0) {
					JSONObject data = root.getJSONObject(BrokerManager.dataKey);
					JSONArray entryList = data.getJSONArray(BrokerManager.listKey);
					String version = data.getString(BrokerManager.versionKey);
					boolean isReset = data.getBoolean(BrokerManager.statusKey);
					List<BrokerEntry> entries = new ArrayList<>();
					for (int i = 0; i < entryList.length(); i++) {
						JSONObject json = entryList.getJSONObject(i);
						if (json != null) {
							BrokerEntry entry = new BrokerEntry();
							entry.brokerNo = json.getString("broker_no");
							entry.shortName = json.getString("short_name");
							entry.shortNameHk = json.getString("short_name_hk");
							entry.participantId = json.getString("participant_id");
							entry.participantName = json.getString("participant_name");
							entry.version = json.getString("version");
							entry.participantNameChinese = json.getString("participant_name_chinese");
							entries.add(entry);
						}
					}
					// If saving fails, the chain also stops, since the next page would start from
					// a version that was never stored.
					if (BrokerDao.saveBrokers(entries, version) && !isReset) {
						BrokerManager.fetchBrokers(version, BrokerManager.limit);
					}
					if(isReset){
						BrokerDao.loadAllBrokers();
					}
				}
			} catch (Exception e) {
				Logger.error(BrokerManager.tag, e.toString());
			}
		}
	}
