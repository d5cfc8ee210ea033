/*
 * Loads saved brokers into memory, then starts a sync from the stored version, using "0" when none
 * is stored.
 */
package app.broker;

import android.text.TextUtils;

import com.gf.app.util.Logger;

final class BrokerSyncTask implements Runnable{

	@Override
	public void run() {
		String version = BrokerDao.getBrokerVersion();
		if(TextUtils.isEmpty(version))
			version = "0";
		BrokerDao.loadAllBrokers();
		Logger.info(BrokerManager.tag, "start version:"+version+" limit:"+BrokerManager.limit);
		BrokerManager.fetchBrokers(version, BrokerManager.limit);
	}
	
}
