/*
 * Abstract base for site probers. The constructor stores the context and background handler, then
 * init builds a main-looper handler and a NetUtil, with NetUtil debug enabled in any non-release
 * build. Subclasses supply the probing itself and the start and stop of best-site selection
 * through a pluggable StrategyChooseSite.
 */
package com.gf.mobile.common.site_visit;

import android.content.Context;
import android.os.Handler;

import com.gf.app.base.AppContext;
import com.gf.app.util.NetUtil;
import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.site_visit.SiteVisitManager.IChooseSiteCallback;

import java.util.List;

public abstract class SiteVisiter implements IFunPing {
	public static final String mQuoteTopic = "quote";
	protected static final String TAG = "SiteVisiter";
	protected Handler mUiHandler;
	protected Handler mBgHandler;
	protected NetUtil mNetUtil;
	protected Context mContext;
	protected StrategyChooseSite mStrategyChooseSite;
	
	protected static final String TRADE_VISIT_CONN = "trade_visit_conn";
	protected static final String COMM_QUOTE_VISIT_CONN = "comm_quote_visit_conn";
	protected static final String HK_QUOTE_VISIT_CONN = "hk_quote_visit_conn";
	
	public SiteVisiter(Context context, Handler bgHandler) {
		mContext = context;
		mBgHandler = bgHandler;
		// init runs inside the base constructor, before any subclass constructor body, so an
		// override must not rely on subclass fields being set.
		init();
	}

	protected void init() {
		mUiHandler = new Handler(mContext.getMainLooper());
		mNetUtil = new NetUtil(mContext);
		if (!"release".equals(AppContext.getBuildType())) {
			mNetUtil.setDebug(true);
		}
	}

	public abstract void startChooseBestSite(List<UrlSite> visitSites, IChooseSiteCallback chooseSiteCallback,
			boolean isOrder);

	public abstract void stopChooseBestSite();

	public abstract void setStrategyChooseSite(StrategyChooseSite strategyChooseSite);

	/**
	 * 默认的空实现
	 */
	@Override
	public void pingPrepare() {
	}
}
