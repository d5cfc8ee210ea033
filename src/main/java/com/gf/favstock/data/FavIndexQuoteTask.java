/*
 * Subscribes the index list to a realtime batch push and writes each incoming quote into the
 * matching shared index item. The constructor starts a dedicated HandlerThread; start registers
 * the request, stopQuote unregisters it, and stop also marks the task stopped and quits the
 * thread. IndexQuoteCallback forwards every response to onReceive, which takes either a
 * single-item stream or a batch; stopped, quoteRequest and callback are package-visible for
 * ReRequestQuoteRunnable.
 */
package com.gf.favstock.data;

import android.os.Handler;
import android.os.HandlerThread;

import app.cache.request.PageRequest;
import app.net.tcp.DomainDataUtil;
import app.quote.domain.DomainHelper;
import app.stream.RealtimeBatchStream;
import app.stream.RealtimeStream;

import com.gf.app.util.Logger;
import com.gf.favstock.item.FavStockItem;
import com.gf.mobile.common.util.QuoteUtil;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

import gf.quote.object.quote.QuoteScene;

public class FavIndexQuoteTask {

    public FavIndexQuoteTask(FavIndexManager indexManager) {
        stopped = false;
        callback = new IndexQuoteCallback(this);
        manager = indexManager;
        // Appending the current time gives each task's thread a distinct name.
        thread = new HandlerThread((new StringBuilder()).append("fav_task_index_thread").append(System.currentTimeMillis()).toString());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public synchronized void stopQuote() {
        Logger.verbose("FavIndexQuoteTask", "stopQuote");
        if (quoteRequest != null) {
            DomainHelper.getPushManager().unregister(quoteRequest, callback);
            quoteRequest = null;
        }
    }

    public synchronized void requestQuote() {
        Logger.verbose("FavIndexQuoteTask", "requestQuote");
        // Unregistering first leaves at most one active request per task; both methods lock on the
        // task.
        stopQuote();

        // Passes a fresh copy of the index list from the manager under the fixed key favIndex.
        quoteRequest = DomainHelper.getPushManager().loadRealtimeBatch("favIndex", manager.getItems(), QuoteScene.QS_MOBILE_BRIEF1.getValue(),
                true, callback);
    }

    public void start() {
        Logger.verbose("FavIndexQuoteTask", "start FavStockQuote Task");
        requestQuote();
    }

    final void onReceive(DomainData domaindata) {
        // An error reported by the checker ends handling before any item is touched.
        if (QuoteUtil.checkQuoteStreamError("FavIndexQuoteTask", domaindata, callback)) {
            return;
        }
        try {
            if (domaindata instanceof RealtimeStream) {
                RealtimeStream stream = (RealtimeStream) domaindata;
                if (stream.getStreamItem() == null) {
                    Logger.warn("FavIndexQuoteTask", "\u5B9E\u65F6\u884C\u60C5\u8FD4\u56DE\u6570\u636E\u4E3Anull:" + stream.key());
                    return;
                }
                stream.recordEvent(System.currentTimeMillis(), "ui received");
                DomainDataUtil.logTimeLinks("FavIndexQuoteTask", domaindata);
                // Matching is by code alone; a code not in the index list is ignored.
                FavStockItem item = manager.findByCode(stream.getStreamItem().getPageData().getCode());
                // Single streams count as push only when sourced from NETWORK_PUSH, while batch
                // entries always pass false, so they also refresh quote detail and name.
                if (item != null)
                    item.updateFromQuote(stream.getStreamItem(), stream.getSource() == DomainDataSource.NETWORK_PUSH);
            } else if (domaindata instanceof RealtimeBatchStream) {
                RealtimeBatchStream batchStream = (RealtimeBatchStream) domaindata;
                if (batchStream.getBatchItems() == null) {
                    Logger.warn("FavIndexQuoteTask", "\u5B9E\u65F6\u884C\u60C5\u8FD4\u56DE\u6570\u636E\u4E3Anull:" + batchStream.key());
                    return;
                }
                batchStream.recordEvent(System.currentTimeMillis(), "ui received");
                DomainDataUtil.logTimeLinks("FavIndexQuoteTask", batchStream);
                long updateTime = -1L;
                for (PageRequest request : batchStream.getBatchItems()) {
                    FavStockItem item = manager.findByCode(request.getPageData().getCode());
                    if (item != null) {
                        item.updateFromQuote(request, false);
                        updateTime = Math.max(updateTime, request.getCacheInfo().getLua());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so it does not reach the caller of the push
            // callback.
            Logger.error("FavIndexQuoteTask", e.toString());
        }
    }

    public void stop() {
        // Setting stopped before unregistering makes ReRequestQuoteRunnable, if it runs later,
        // return without registering again.
        stopped = true;
        stopQuote();
        quoteRequest = null;
        thread.quit();
    }

    private FavIndexManager manager;
    private Handler handler;
    private HandlerThread thread;
    RealtimeBatchStream quoteRequest;
    boolean stopped;
    DomainResponseCallback callback;
    private Runnable reRequestRunnable = new ReRequestQuoteRunnable(this);

}
