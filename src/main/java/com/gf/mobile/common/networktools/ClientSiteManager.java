/*
 * Picks the quote server for the whole process. It owns one SiteVisitManager, starts a best-site
 * probe over the "quote3" site list, and on success passes the winning URL to
 * DomainHelper.subscribeQuote. A flag stops a second probe from starting while one is pending;
 * quoteSiteStop clears it and stops both the quote server and the probe. When no probe is
 * requested, or auto switching is closed, the quote server is simply restarted.
 */
package com.gf.mobile.common.networktools;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;

import app.quote.domain.DomainHelper;

import com.gf.app.util.Logger;
import com.gf.app.util.ThreadPoolManager;
import com.gf.mobile.common.Global;
import com.gf.mobile.common.config.SystemUrl;
import com.gf.mobile.common.site_visit.SiteVisitManager;
import com.gf.mobile.common.site_visit.network.NetworkWrap;
import com.gf.mobile.data.sqlite.provider.GfClientSqliteOpenHelper;

/**
 * @Description: 对客户端选择最优站点
 */
public class ClientSiteManager 
{
	private static final String TAG = "ClientSiteManager";
	public static final int TYPE_CONN_QUOTE = 1;
	private static ClientSiteManager mInstance = null;
	private Context mContext;
	private Handler mBgThreadHandler;
	private SiteVisitManager mSiteVisitManager;
	//行情的站点是否正在选择
	private boolean mIsChooseSiteQuoteStart = false;
	
	/**
	 * Inserts one station/url/cost row through the content resolver on the shared thread pool, so
	 * the caller never waits on the database. Insert failures are only logged.
	 */
	private void addSiteToDataBase(final String station,final String url,final String cost) {
		final ContentValues value = new ContentValues();
		value.put("station", station);
		value.put("url",	url);
		value.put("cost",cost);
		
		ThreadPoolManager.execute(new Runnable() {
			@Override
			public void run()
			{
				try 
				{
					mContext.getContentResolver().insert(GfClientSqliteOpenHelper.preStationUri,value);
				} 
				catch (Exception e) 
				{
					Logger.error(TAG, e.toString());
				}						
			} 
		});
	}
		
	/**
	 * Only the context and handler of the first call are kept; arguments to later calls are
	 * ignored.
	 */
	public static ClientSiteManager getInstance(Context context, Handler bgThreadHandler)
	{
		if (mInstance == null)
		{
			mInstance = new ClientSiteManager(context, bgThreadHandler);
		}
		return mInstance;
	}
	
	public SiteVisitManager getSiteVisitManager()
	{
		return mSiteVisitManager;
	}
	
	private ClientSiteManager(Context context, Handler bgThreadHandler)
	{
		mContext = context;
		mBgThreadHandler = bgThreadHandler;
		init();
	}

	public void init()
	{
		mSiteVisitManager = new SiteVisitManager(mContext, mBgThreadHandler);
	}
	
	public void quoteSiteChoose(boolean needChooseServer){
		// While a probe is pending, repeated calls return here without touching it.
		if (mIsChooseSiteQuoteStart) {
			Logger.logVerbose(TAG, "quoteSiteChoose ing");
			return;
		} 
		if(needChooseServer && !Global.AUTO_SWITCH_SERVER_CLOSE){
			// Stops any earlier quote probe before starting the new one.
			mSiteVisitManager.stopChooseBestSite(TYPE_CONN_QUOTE);
			mSiteVisitManager.startChooseBestSite(TYPE_CONN_QUOTE, SystemUrl
					.getInstance().getUrlSite("quote3"),
					new SiteVisitManager.IChooseSiteCallback() {
						@Override
						public void chooseSuccess(String url, NetworkWrap network,
								int time) {
							// The winning connection is stopped before subscribing, and the flag
							// is cleared so later calls may probe again.
							network.stop();
							Logger.info(TAG, "quoteSiteChoose url " + url + " time " + time);
							DomainHelper.subscribeQuote(url);
							mIsChooseSiteQuoteStart = false;
						}
					}, false);
			mIsChooseSiteQuoteStart = true;
		}else{
			DomainHelper.reStartQuoteServer();
		}
		
	}
	
	public void quoteSiteStop()
	{
		Logger.logVerbose(TAG, "quoteSiteStop");
		mIsChooseSiteQuoteStart = false;
		DomainHelper.stopQuoteServer();
		mSiteVisitManager.stopChooseBestSite(TYPE_CONN_QUOTE);
	}
	
	/**
	 * Only TYPE_CONN_QUOTE is acted on; any other siteType does nothing.
	 */
	public void siteChooseManual(int siteType, String url)
	{
		if (siteType == TYPE_CONN_QUOTE)
		{
			DomainHelper.subscribeQuote(url);
		}
	}
}
