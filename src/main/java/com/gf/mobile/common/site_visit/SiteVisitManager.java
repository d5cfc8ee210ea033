/*
 * Routes site probing and best-site selection by type to one SiteVisitorQuote built in the
 * constructor. Only TYPE_QUOTE is handled; any other type does nothing or returns null. Selection
 * results come back through IChooseSiteCallback, and single probe results through IPingCallback.
 */
package com.gf.mobile.common.site_visit;

import android.content.Context;
import android.os.Handler;

import com.gf.app.util.Logger;
import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.site_visit.network.NetworkWrap;

import java.util.List;

/**
 * 外观封装类
 * 1.负责管理实现相应的实现类
 */
public class SiteVisitManager {
	protected static final String TAG = "SiteVisitManager";
	
	private SiteVisiter mSiteVisiterQuote;
	public static final int TYPE_QUOTE = 1;


	public SiteVisitManager(Context context, Handler bgHandler) {
		Logger.logVerbose(TAG, "SiteVisitManager Construct ");
		mSiteVisiterQuote = new SiteVisitorQuote(context, bgHandler);
	}

	/**
	 * Returns the handle the probe created, with the outcome delivered later via iPingCallback;
	 * any type other than TYPE_QUOTE returns null without probing.
	 */
	public NetworkWrap pingSite(int type, String url, int subIndex, IPingCallback iPingCallback) {
		switch (type) {
		case TYPE_QUOTE:
			return mSiteVisiterQuote.onPing(url, subIndex, iPingCallback);
		}
		return null;
	}

	/**
	 *
	 * @param type 网络访问类型（目前只处理 TYPE_QUOTE）
	 * @param visitSites
	 * @param chooseSiteCallback
	 * @param isOrder 按顺序还是随机排列
	 */
	public void startChooseBestSite(int type, List<UrlSite> visitSites, IChooseSiteCallback chooseSiteCallback,
			boolean isOrder) {
		Logger.logVerbose(TAG, "start " + type);
		switch (type) {
		case TYPE_QUOTE:
			mSiteVisiterQuote.startChooseBestSite(visitSites, chooseSiteCallback, isOrder);
			break;
		default:
			break;
		}
	}
	
	public void stopChooseBestSite(int type) {
		switch (type) {
		case TYPE_QUOTE:
			mSiteVisiterQuote.stopChooseBestSite();
			break;
		default:
			break;
		}
	}

	public interface IChooseSiteCallback {
		/**
		 * Receives the winning url, its still-open connection, and the elapsed milliseconds
		 * measured by the probe.
		 */
		public void chooseSuccess(String url, final NetworkWrap networkProvider, final int timeElapsed);

	}

	public interface IPingCallback {
		/**
		 * index is the subIndex that was passed to onPing, handed back unchanged.
		 */
		public void pingSuccess(String url, NetworkWrap wrap, int index, final int timeElapsed);

		/**
		 * 1.连接失败
		 * 2.发送数据包失败
		 * 3.其他错误
		 * @param url
		 * @param wrap
		 * @param index
		 */
		public void pingFail(String url, NetworkWrap wrap, int index);
	}

}
