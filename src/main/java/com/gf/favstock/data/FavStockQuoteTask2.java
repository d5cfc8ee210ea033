/*
 * Subscribes to one batched realtime quote stream covering all stocks of a FavStockDataSource2 and
 * writes each incoming quote into the matching FavStockItem. startQuote unregisters any previous
 * handle before loading a new batch, so a task holds at most one subscription; the shared
 * QuoteCallback routes every response into receiveData. receiveData accepts a single
 * RealtimeStream or a RealtimeBatchStream, finds items by exchange and code through findStock, and
 * drops data that is empty or has no matching item. release unsubscribes and detaches the data
 * source, after which incoming data is ignored.
 */
package com.gf.favstock.data;

import app.net.tcp.DomainDataUtil;
import app.quote.domain.DomainHelper;
import app.cache.request.PageRequest;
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

public class FavStockQuoteTask2 {
    /**
     * Handle returned by loadRealtimeBatch and needed to unregister; null while not subscribed.
     */
    private RealtimeBatchStream quoteHandle;
    private boolean stopped = false;
    private FavStockDataSource2 dataSource;

    /**
     * Kept as one instance so unregister receives the same callback object that was registered.
     */
    private DomainResponseCallback callback = new QuoteCallback(this);

    public FavStockQuoteTask2(FavStockDataSource2 dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Synchronized with stopQuote so a restart and a stop cannot interleave.
     */
    public synchronized void startQuote() {
        Logger.verbose("FavStockRNQuoteTask", "requestQuote");
        stopQuote();
        // The subscription key includes the user id, and the batch is the data source's list at
        // the time of the call.
        quoteHandle = DomainHelper.getPushManager().loadRealtimeBatch(
                "rnfavStock:" + LoginSession.getUserId(),
                dataSource.getFavStocks(), QuoteScene.QS_MOBILE_BRIEF1.getValue(), true, true, callback);
    }

    public void start() {
        Logger.verbose("FavStockRNQuoteTask", "start FavStockQuote Task");
        startQuote();
    }

    public synchronized void stopQuote() {
        Logger.verbose("FavStockRNQuoteTask", "stopQuote");
        if (quoteHandle != null) {
            DomainHelper.getPushManager().unregister(quoteHandle, callback);
            quoteHandle = null;
        }
    }

    final void receiveData(DomainData data) {
        Logger.verbose("FavStockRNQuoteTask", "receiveData");
        // Stream-level errors are handled by QuoteUtil and end processing here.
        if (QuoteUtil.checkQuoteStreamError("FavStockRNQuoteTask", data, callback)) {
            return;
        }
        try {
            if (data instanceof RealtimeStream) {
                RealtimeStream quoteStream = (RealtimeStream) data;
                if (quoteStream.getStreamItem() == null) { // 空的情况
                    Logger.info("FavStockRNQuoteTask", "实时行情返回数据为null:" + quoteStream.key());
                    return;
                }

                // dataSource is null once release has run.
                if (dataSource == null) {
                    Logger.info("FavStockRNQuoteTask", "实时行情返回数据为null:" + quoteStream.key());
                    return;
                }

                quoteStream.recordEvent(System.currentTimeMillis(), "ui received");
                DomainDataUtil.logTimeLinks("FavStockRNQuoteTask", data);

                //通知UI更新
                FavStockItem stockItem = dataSource.findStock(quoteStream.getStreamItem().getPageData().getExchange(),
                        quoteStream.getStreamItem().getPageData().getCode());

                if (stockItem != null) {
                    // The push flag is true only for NETWORK_PUSH data; batch items below always
                    // pass false.
                    stockItem.updateFromQuote(quoteStream.getStreamItem(), quoteStream.getSource() == DomainDataSource.NETWORK_PUSH);
                }

            } else if (data instanceof RealtimeBatchStream) {
                RealtimeBatchStream batchStream = (RealtimeBatchStream) data;
                long latestUpdateTime = -1;
                if (batchStream.getBatchItems() == null) {
                    Logger.info("FavStockRNQuoteTask", "实时行情返回数据为null:" + batchStream.key());
                    return;
                } else {
                    Logger.info("FavStockRNQuoteTask", "实时行情返回数据为 size" + ":" + batchStream.getBatchItems().size());
                }

                batchStream.recordEvent(System.currentTimeMillis(), "ui received");
                DomainDataUtil.logTimeLinks("FavStockRNQuoteTask", data);

                for (PageRequest quoteData : batchStream.getBatchItems()) {
                    // Null entries are skipped one by one instead of ending the whole batch.
                    if (quoteData == null || quoteData.getPageData() == null)
                        continue;

                    // Checked for each item because release sets dataSource to null.
                    if (dataSource == null) continue;

                    //通知UI更新
                    FavStockItem stockItem = dataSource.findStock(
                            quoteData.getPageData().getExchange(),
                            quoteData.getPageData().getCode());

                    if (stockItem != null) {
                        stockItem.updateFromQuote(quoteData, false);
                        latestUpdateTime = Math.max(latestUpdateTime, quoteData.getCacheInfo().getLua());
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the rest of the batch is dropped.
            Logger.error("FavStockRNQuoteTask", e.toString());
        }
    }

    /**
     * After this the task holds no subscription and no data source, so later callbacks return
     * before touching items.
     */
    public void release() {
        stopped = true;
        stopQuote();
        quoteHandle = null;
        dataSource = null;
    }
}
