/*
 * Holds the shared broker map and the sync settings: endpoint URL, page size and JSON key names,
 * all set once in the static initializer. startSync runs BrokerSyncTask on a new thread, and
 * fetchBrokers sends one paged GET whose reply goes to BrokerResponseCallback.
 */
package app.broker;

import com.gf.app.config.SystemUrl;
import com.gf.app.http.HttpChannel;
import com.gf.app.util.Logger;

import java.util.HashMap;

public class BrokerManager {

	public static String tag = "BrokerManager";
	public static String brokerUrl;
	public static HashMap<String, BrokerEntry> brokersByNo;
	public static int limit = 500;
	public static String errCodeKey;
	public static String dataKey;
	public static String listKey;
	public static String versionKey;
	public static String statusKey;
	static {
		brokerUrl = SystemUrl.getInstance().getUrl(
				"cms_config_url")
				+ "/brokerage-seat/appdata";
		brokersByNo = new HashMap<>();
		errCodeKey = "err_code";
		dataKey = "data";
		listKey = "data";
		versionKey = "version";
		statusKey = "status";
	}

	public static void startSync(){
		new Thread(new BrokerSyncTask()).start();
	}
	
	public static void fetchBrokers(String version,int limit) {
		// For example, version "0" and limit 500 give brokerUrl + "?version=0&limit=500".
		String url = brokerUrl + "?version=" + version + "&limit=" + limit;
		Logger.info(tag, url);
		HttpChannel.get(url, new BrokerResponseCallback());
	}
}
