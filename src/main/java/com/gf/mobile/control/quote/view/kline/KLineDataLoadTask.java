/*
 * Background job that merges a batch of candles into the view's timestamp-keyed sorted cache, then
 * updates or rebuilds the chart renderers. It holds the cache lock and, inside it, the drawing
 * lock, which is the same nesting KLineIndexUpdateTask uses. A single pushed candle that replaces
 * the newest cached one is applied in place through updateData. Any other load recreates both
 * renderers. Either path ends by running the view's measure step while the drawing lock is still
 * held.
 */
package com.gf.mobile.control.quote.view.kline;

import app.stream.KLineStream;
import com.gf.mobile.control.quote.view.kline.indicator.BaseIndicatorChart;
import com.gf.mobile.control.quote.view.kline.indicator.CandleChart;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.model.domain.base.DomainDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * K线数据加载任务
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
class KLineDataLoadTask implements Runnable {
    // 所属K线控件
    final KLineView view;
    
    // K线数据
    final KLineStream request;

    /**
     * 构造方法
     * @param view 视图对象
     * @param request K线数据
     */
    KLineDataLoadTask(KLineView view,KLineStream request) {
        this.view = view;
        this.request = request;
    }

    @Override
    public void run() {
        // 锁定缓存
        synchronized (view.itemCache) {
            // 更新后的全部蜡烛
            List items = view.convertItems(request.getPoints());
            // 更新后最后一根蜡烛
            Candle lastCandle = null;
            List<Candle> allItems = new ArrayList<Candle>();

            // 如果是单点刷新并且最后时间戳相同，保存原有的最后一根蜡烛
            if (request.getSource() == DomainDataSource.NETWORK_PUSH
                && view.itemCache.size() > 0
                && items.size() == 1
                && ((Candle) items.get(0)).timestamp == view.itemCache
                    .lastKey()) {
                lastCandle = (Candle) view.itemCache.lastEntry().getValue();
            }

            // 放入所有蜡烛到缓存
            for (Candle candle : (List<Candle>) items) {
                view.itemCache.put(candle.timestamp, candle);
            }

            // 新的蜡烛集合
            allItems.addAll(view.itemCache.values());

            // 锁定绘图数据
            synchronized (view.lock) {
                // An empty cache leaves the current data and renderers untouched and skips
                // measuring.
                if (allItems.size() == 0) {
                    return;
                }

                // Even a matching push falls back to a full rebuild when either renderer has not
                // been created yet.
                if (lastCandle != null && view.mainRenderer != null
                    && view.subRenderer != null) {
                    // 如果是刷新蜡烛，更新数据集，不创建渲染器数据
                    view.klineItems = allItems;
                    view.mainRenderer.updateData(view.klineItems, lastCandle);
                    view.subRenderer.updateData(view.klineItems, lastCandle);
                } else {
                    // 如果是初始化或其他，清空数据，重新创建渲染集合
                    view.klineItems = null;
                    view.mainRenderer = null;
                    view.subRenderer = null;

                    // 加载的数据小于绘图区域，不保留当前的位置
                    if (view.contentWidth < view.candleRect.width()) {
                        view.contentWidth = 0;
                    }

                    // 创建主图
                    CandleChart mainRenderer = view
                        .createMainRenderer(allItems);

                    // 创建副图
                    BaseIndicatorChart subRenderer = view
                        .createSubRenderer(allItems);

                    // 主图赋值
                    view.klineItems = allItems;
                    view.mainRenderer = mainRenderer;
                    view.subRenderer = subRenderer;
                }

                // 测量绘图集合
                view.measureRunnable.run();
            }
        }
    }
}
