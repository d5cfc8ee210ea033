/*
 * Base for selection strategies: it keeps the IFunPing used to probe sites, while subclasses
 * decide how start picks among urls and how stop cancels probing.
 */
package com.gf.mobile.common.site_visit;

import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.site_visit.SiteVisitManager.IChooseSiteCallback;

import java.util.List;

/**
 * 节点选择策略的基类
 */
public abstract class StrategyChooseSite {
    protected IFunPing mIping;

    public StrategyChooseSite(IFunPing iping) {
        mIping = iping;
    }

    public abstract void start(final List<UrlSite> urls, final IChooseSiteCallback chooseSiteCallback, boolean isOrder);

    public abstract void stop();

}
