/*
 * Picks a working site by probing in batches. start posts a task on the background handler. The
 * task closes the previous batch, probes the next mSubUrlsSize urls in a ring over the list, and
 * reposts itself every TEST_SPEED_TIME_OUT ms. The first pingSuccess passes its connection to the
 * IChooseSiteCallback, sets mIsFirstSiteBack and calls stop, which closes the remaining probes and
 * removes the pending task. mLock serializes the callbacks, the task and stop over these fields.
 */
package com.gf.mobile.common.site_visit;

import android.os.Handler;

import com.gf.app.util.Logger;
import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.site_visit.SiteVisitManager.IChooseSiteCallback;
import com.gf.mobile.common.site_visit.SiteVisitManager.IPingCallback;
import com.gf.mobile.common.site_visit.network.NetworkWrap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 分拨算法的筛选节点
 */
public class StrategySubsection extends StrategyChooseSite {

    private static final String TAG = "StrategySubsection";


    public static final int SUB_URL_SIZE_LEVEL_2 = 2;
    public static final int SUB_URL_SIZE_LEVEL_3 = 3;
    public static final int SUB_URL_SIZE_LEVEL_4 = 4;
    public static final int SUB_URL_SIZE_LEVEL_5 = 5;

    /**
     * Connections opened by the current batch; they are stopped and cleared before each new batch
     * and on stop.
     */
    protected ArrayList<NetworkWrap> mNetworkProvider = new ArrayList<NetworkWrap>();
    /**
     * Milliseconds a batch gets before the next batch replaces it.
     */
    protected static final int TEST_SPEED_TIME_OUT = 6000;
    protected Handler mBgHandler;
    private Object mLock = new Object();
    private IChooseSiteCallback mChooseSiteCallback;
    /**
     * True once a site has won; it blocks further successes and reposts until start resets it.
     */
    protected boolean mIsFirstSiteBack = false;
    /**
     * Start index of the last batch; start seeds it with the start index minus mSubUrlsSize, so
     * the first batch begins at the start index.
     */
    protected int mLastSubIndex = -1;
    private List<UrlSite> mUrls;
    /**
     * Batch size; setmSubUrlsSize changes it and returns this for chaining, and it should be set
     * before start.
     */
    private int mSubUrlsSize = 3;

    public StrategySubsection setmSubUrlsSize(int sizeLevel) {
        mSubUrlsSize = sizeLevel;
        return this;
    }

    private IPingCallback mIPingCallback = new IPingCallback() {
        @Override
        public void pingSuccess(String url, NetworkWrap wrap, int subIndex, int timeElapsed) {
            synchronized (mLock) {
                if (!mIsFirstSiteBack) {
                    // Removed before stop so the winning connection is handed over and is not
                    // closed by finishRunningTask.
                    mNetworkProvider.remove(wrap);
                    if (mChooseSiteCallback != null) {
                        mChooseSiteCallback.chooseSuccess(url, wrap, timeElapsed);
                    }
                    mIsFirstSiteBack = true;

                    Logger.logVerbose(TAG, "pingSuccess: " + mIping.getImplementorName() + " url " + url);

                    // synchronized is reentrant, so the nested mLock blocks in stop and
                    // finishRunningTask do not block this thread.
                    stop();
                }
            }
        }

        @Override
        public void pingFail(String url, NetworkWrap wrap, int subIndex) {
            // A failure closes only that connection; the batch keeps waiting for another success
            // or for the timeout.
            wrap.stop();
            Logger.logVerbose(TAG, "domainNetworkProvider stop : " + wrap);
        }
    };

    private Runnable mTaskRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.logVerbose(TAG, "Task run");

            synchronized (mLock) {
                if (!mIsFirstSiteBack) {
                    // Closes the previous batch's connections before probing the next, so only one
                    // batch is open at a time.
                    finishRunningTask();
                    taskLopper(mUrls, mIPingCallback);
                    // Reposts under mLock while no site has come back, keeping a single pending
                    // callback; stop() removes it under the same lock.
                    mBgHandler.removeCallbacks(mTaskRunnable);
                    mBgHandler.postDelayed(mTaskRunnable, TEST_SPEED_TIME_OUT);
                }
            }
        }
    };

    private void finishRunningTask() {
        Logger.logVerbose(TAG, "finishRunningTask 1");

        synchronized (mLock) {
            Logger.logVerbose(TAG, "finishRunningTask 2");
            Iterator<NetworkWrap> iterator = mNetworkProvider
                    .iterator();
            while (iterator.hasNext()) {
                NetworkWrap networkProvider = iterator.next();
                networkProvider.stop();
            }
            mNetworkProvider.clear();
        }
    }

    public StrategySubsection(IFunPing iping, Handler bgHandler) {
        super(iping);
        mBgHandler = bgHandler;
    }

    private void taskLopper(List<UrlSite> urls, IPingCallback iPingCallback) {
        List<UrlSite> subUrls = getSubUrls(urls, mSubUrlsSize);
        Logger.logVerbose(TAG, "taskLopper urls " + urls.size());
        Logger.logVerbose(TAG, "taskLopper subUrls urls " + subUrls.size());
        // Resets the visitor's per-batch state once, before any probe in the batch starts.
        mIping.pingPrepare();
        for (int i = 0; i < subUrls.size(); i++) {
            UrlSite siteInfo = subUrls.get(i);
            String url = siteInfo.getUrl();

            synchronized (mLock) {
                // subIndex is always 0 here, so callbacks cannot tell batch members apart by
                // index.
                final NetworkWrap mWrap = mIping.onPing(url, 0, iPingCallback);
                mNetworkProvider.add(mWrap);
            }
            Logger.logVerbose(TAG, "mIping: " + mIping.getImplementorName() + " url " + url);
        }
    }

    protected int getSiteStartIndex(int sizeUrls, boolean isOrder) {
        int res = 0;
        // In order mode the first batch starts at index 0; otherwise it starts at a random index
        // in [0, sizeUrls).
        if (!isOrder && sizeUrls > 0) {
            Random r = new Random();
            res = r.nextInt(sizeUrls);
        }
        Logger.logVerbose(TAG, "getSiteStartIndex res " + res);
        return res;
    }

    private List<UrlSite> getSubUrls(List<UrlSite> urls, int sizeUrlsSize) {
        Logger.logVerbose(TAG, "getSubUrls mLastSubIndex " + mLastSubIndex);
        // A list no longer than the batch size is probed whole every round, and mLastSubIndex
        // stays unchanged.
        if (urls.size() <= sizeUrlsSize) {
            return urls;
        }
        for (UrlSite siteInfo : urls) {
            Logger.logVerbose(TAG, siteInfo.getUrl());
        }
        // With 7 urls, batch size 3 and start index 5, start sets mLastSubIndex to 2, so this
        // gives (2+3)%7=5 and the batch is urls 5, 6, 0; the next batch starts at (5+3)%7=1.
        int currSubIndex = Math.abs((mLastSubIndex + sizeUrlsSize) % urls.size());

        Logger.logVerbose(TAG, "getSubUrls currSubIndex " + currSubIndex);
        List<UrlSite> subUrls = new ArrayList<UrlSite>();
        for (int i = currSubIndex; i < currSubIndex + sizeUrlsSize; i++) {
            // The modulo wraps past the end of the list back to the front.
            subUrls.add(urls.get(i % (urls.size())));
        }
        mLastSubIndex = currSubIndex;
        return subUrls;
    }

    @Override
    public void start(List<UrlSite> urls, IChooseSiteCallback iChooseSiteCallback, boolean isOrder) {
        Logger.logVerbose(TAG, "start " + mIping.getImplementorName() + " order " + isOrder);
        // Stopping first makes a restart drop the earlier run's open probes and pending task.
        stop();
        mUrls = urls;
        mChooseSiteCallback = iChooseSiteCallback;
        mLastSubIndex = getSiteStartIndex(urls.size(), isOrder) - mSubUrlsSize;
        Logger.logVerbose(TAG, "mLastSubIndex " + mLastSubIndex);
        mIsFirstSiteBack = false;
        // The first batch runs on the background handler, not on the caller's thread.
        mBgHandler.post(mTaskRunnable);
    }

    @Override
    public void stop() {
        Logger.logVerbose(TAG, "stop mIping: " + mIping.getImplementorName());
        synchronized (mLock) {
            // stop leaves mIsFirstSiteBack as it is; only start clears it.
            finishRunningTask();
            mBgHandler.removeCallbacks(mTaskRunnable);
        }
    }



}
