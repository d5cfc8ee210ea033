/*
 * Keeps an ordered list of TCP server URLs and a cursor into it. nextUrl moves the cursor
 * round-robin and wraps to 0. selectUrl points the cursor at a given URL, appending that URL when
 * it is not yet listed. Both setters replace the list and reset the cursor to -1, so getCurrentUrl
 * returns null until nextUrl or selectUrl runs. All access to the list and cursor holds the
 * instance lock.
 */
package app.net.tcp;

import com.gf.app.util.Logger;
import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.Global;
import com.gf.mobile.common.config.TcpServerUrl;
import com.gf.mobile.common.config.TcpServerUrl.TcpUrl;

import java.util.ArrayList;
import java.util.List;

public class ServerUrlSelector {

	private List<TcpServerUrl.TcpUrl> urls;
	/**
	 * -1 means no server has been chosen yet.
	 */
	private int index = -1;

	public ServerUrlSelector(List<UrlSite> serverBeans) {
		setServerBeans(serverBeans);
	}

	public ServerUrlSelector(ArrayList<TcpUrl> urls) {
		setUrls(urls);
	}

	public synchronized void setUrls(ArrayList<TcpUrl> urls) {
		this.urls = urls;
		index = -1;
	}

	public synchronized String getCurrentUrl() {
		if (index >= 0 && index < urls.size()) {
			return urls.get(index).getUrl();
		}
		return null;
	}

	public synchronized String nextUrl() {
		// advance to the next server only while automatic switching is enabled
		if(!Global.AUTO_SWITCH_SERVER_CLOSE){
			index++;
		}

		// With no URLs, null is returned even though the cursor may have advanced; a later call
		// that has URLs clamps it.
		if ((urls == null) || (urls.size() <= 0)) {
			return null;
		}
		// An out-of-range cursor wraps to the first entry. For example, with three URLs and index
		// 2, the increment gives 3, which is reset to 0. When switching is closed, a fresh
		// selector at -1 is also moved to 0 and then stays there.
		if ((index < 0) || (index >= urls.size())) {
			index = 0;
		}
		TcpUrl tcpServerUrl = urls.get(index);
		Logger.logVerbose("TcpServerMgr", "ServerUrl pos:" + index + "url = " + tcpServerUrl.getUrl());
		return tcpServerUrl.getUrl();
	}

	public void setServerBeans(List<UrlSite> serverBeans) {
		synchronized (this) {
			ArrayList<TcpUrl> items = new ArrayList<TcpUrl>();
			for( UrlSite beans: serverBeans){
				items.add(new TcpUrl( beans.getUrl()));
			}
			this.urls = items;
			this.index = -1;
		}
	}

	/**
	 * Matches by exact string equality. A match selects the existing index; otherwise the URL is
	 * appended and selected, so with two entries a new URL lands at index 2.
	 */
	public String selectUrl(String url) {
		synchronized (this) {
			if (urls == null) {
				urls = new ArrayList<TcpUrl>();
			}
			for(int i =0;i<urls.size();i++){
				TcpUrl tcpUrl = urls.get(i);
				if(tcpUrl.getUrl().equals(url)){
					this.index = i;
					return tcpUrl.getUrl();
				}
			}

			urls.add(new TcpUrl(url));
			this.index = urls.size() - 1;
		}
		return url;
	}
}
