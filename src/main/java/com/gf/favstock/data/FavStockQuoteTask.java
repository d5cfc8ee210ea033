/*
 * Subscribes one data source's item list to a QS_FULL realtime batch push and writes each quote
 * into the matching item of that source. The constructor starts a dedicated HandlerThread; start
 * registers the request, stopQuote unregisters it, and stop also detaches the data source and
 * quits the thread. StockQuoteCallback forwards every response to onReceive, which takes a single
 * stream or a batch; FavStockDataSource stops the old task and builds a new one on each load.
 */
package com.gf.favstock.data;

import android.os.Handler;
import android.os.HandlerThread;

import app.cache.request.PageRequest;
import app.net.tcp.DomainDataUtil;
import app.quote.domain.DomainHelper;
import app.stream.RealtimeBatchStream;
import app.stream.RealtimeStream;

import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;
import com.gf.favstock.item.FavStockItem;
import com.gf.mobile.common.util.QuoteUtil;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

import gf.quote.object.quote.QuoteScene;

public class FavStockQuoteTask {

    public FavStockQuoteTask(FavStockDataSource source) {
        stopped = false;
        callback = new StockQuoteCallback(this);
        dataSource = source;

        // The timestamp suffix gives each task's thread a distinct name.
        thread = new HandlerThread((new StringBuilder()).append("fav_task_thread").append(System.currentTimeMillis()).toString());
        thread.start();
        handler = new Handler(thread.getLooper());
    }


    public synchronized void requestQuote() {
        Logger.verbose("FavStockQuoteTask", "requestQuote");
        // Unregistering first leaves at most one live request per task; both methods lock on the
        // task.
        stopQuote();

        // The key joins group id and user id, so group 3 of user u1 registers as favStock:3:u1;
        // the source's live list is passed, not a copy.
        quoteRequest = DomainHelper.getPushManager().loadRealtimeBatch("favStock:"+dataSource.getGroupId()+":"+LoginSession.getUserId(), dataSource.getItems(), QuoteScene.QS_FULL.getValue(),
                true, true, callback);
    }


    public void start() {
        Logger.verbose("FavStockQuoteTask", "start FavStockQuote Task");
        requestQuote();
    }

    public synchronized void stopQuote() {
        Logger.verbose("FavStockQuoteTask", "stopQuote");
        if (quoteRequest != null) {
            DomainHelper.getPushManager().unregister(quoteRequest, callback);
            quoteRequest = null;
        }
    }

    final void onReceive(DomainData domaindata) {
        Logger.verbose("FavStockQuoteTask", "receiveData");
        // When the checker reports an error, nothing is updated.
        if (QuoteUtil.checkQuoteStreamError("FavStockQuoteTask", domaindata, callback)) {
            return;
        }
        try {
            if (domaindata instanceof RealtimeStream) {
                RealtimeStream stream = (RealtimeStream) domaindata;
                // After stop clears dataSource, late messages land in the else branch and are only
                // logged.
                if (stream.getStreamItem() != null && dataSource != null) {

                    stream.recordEvent(System.currentTimeMillis(), "ui received");
                    DomainDataUtil.logTimeLinks("FavStockQuoteTask", domaindata);
                    // Items are found by exchange and code; a quote for a stock not in the group
                    // is dropped.
                    FavStockItem item = dataSource.findItem(stream.getStreamItem().getPageData().getExchange(), stream.getStreamItem().getPageData().getCode());
                    if (item != null) {
                        item.updateFromQuote(stream.getStreamItem(), stream.getSource() == DomainDataSource.NETWORK_PUSH);
                    }
                } else {
                    Logger.info("FavStockQuoteTask", "实时行情返回数据为null:" + stream.key());
                    return;
                }
            } else if (domaindata instanceof RealtimeBatchStream) {
                RealtimeBatchStream batchStream = (RealtimeBatchStream) domaindata;
                if (batchStream.getBatchItems() == null) {
                    Logger.info("FavStockQuoteTask", "实时行情返回数据为null:" + batchStream.key());
                    return;
                }
                else {
                    Logger.info("FavStockQuoteTask", "实时行情返回数据为 size:" + batchStream.getBatchItems().size());
                }
                batchStream.recordEvent(System.currentTimeMillis(), "ui received");
                DomainDataUtil.logTimeLinks("FavStockQuoteTask", batchStream);
                long updateTime = -1L;

                for (PageRequest request : batchStream.getBatchItems()) {
                    // Null entries, entries without page data, and anything arriving after stop
                    // are skipped one by one.
                    if (request == null || request.getPageData() == null || dataSource == null) {
                        continue;
                    }

                    FavStockItem item = dataSource.findItem(request.getPageData().getExchange(), request.getPageData().getCode());
                    if (item != null) {
                        // Batch entries pass false for push, so each one also refreshes quote
                        // detail and name.
                        item.updateFromQuote(request, false);
                        updateTime = Math.max(updateTime, request.getCacheInfo().getLua());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, ending the batch at the failing entry.
            Logger.error("FavStockQuoteTask", e.toString());
        }
    }


    public void stop() {
        stopped = true;
        stopQuote();
        quoteRequest = null;
        // Clearing the source makes onReceive ignore responses that arrive after stop.
        dataSource = null;
        thread.quit();
    }

    private FavStockDataSource dataSource;
    private Handler handler;
    private HandlerThread thread;
    private RealtimeBatchStream quoteRequest;
    private boolean stopped;
    private DomainResponseCallback callback;

}
