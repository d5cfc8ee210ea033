/*
 * Registers quote data streams with callbacks through the DomainManager base class: each load or
 * register method builds or takes a stream, registers it and returns it, and each unregister
 * method builds an equivalent stream from its parameters and hands it to unregister. Realtime
 * batch streams are also kept in the pages map, keyed by stream key, so that onUpdate can fan a
 * pushed single-stock realtime update out to every batch that holds that stock at the same depth.
 * Several constructors receive a network flag from shouldUseNetwork, which depends on the stock's
 * market and the user's Hong Kong authorization.
 */
package app.cache.manager;

import app.quote.domain.AuthHelper;
import app.security.Security;
import app.stream.AlertStream;
import app.stream.CapFlowStream;
import app.stream.DeriveFilterStream;
import app.stream.GroupMetaStream;
import app.stream.KLineStream;
import app.stream.MultipleRankStream;
import app.stream.OrderFlowStream;
import app.stream.RankStream;
import app.stream.RealtimeBatchStream;
import app.stream.RealtimeStream;
import app.stream.ResortGroupStream;
import app.stream.SCInfoStream;
import app.stream.StockStream;
import app.stream.StocksNetStream;
import app.stream.StocksStream;
import app.stream.SyncStream;
import app.stream.TickStream;
import app.stream.TimeSharingStream;

import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.base.DomainManager;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager extends DomainManager {

    /**
     * Filled by register when a batch's isFlag() is true and by loadRealtimeBatch when showHud is
     * true, and emptied by unregister and unregisterBatch under the same tests; a later batch with
     * the same key replaces the earlier one. ConcurrentHashMap's iterator is weakly consistent, so
     * onUpdate can walk it while other threads add or remove batches without a
     * ConcurrentModificationException.
     */
    private ConcurrentHashMap<String, RealtimeBatchStream> pages = new ConcurrentHashMap<>();

    @Override
    public void onUpdate(DomainData data) {
        // The base class handles delivery for the stream's own registration first; the batch
        // fan-out below comes on top of it.
        super.onUpdate(data);

        // Forward pushed realtime data to every registered batch that matches it
        if (data instanceof RealtimeStream && data.getSource() == DomainDataSource.NETWORK_PUSH && pages.size() > 0) {
            RealtimeStream stream = (RealtimeStream) data;
            Iterator<RealtimeBatchStream> iterator = pages.values().iterator();
            while (iterator.hasNext()) {
                RealtimeBatchStream batch = iterator.next();
                // Depth must match exactly, and containsSecurity decides whether the pushed stock belongs
                // to this batch; the update is delivered under the batch's key, not the stream's.
                if (stream.getDepth() == batch.getDepth() && batch.containsSecurity(stream.getStockKey())) {
                    deliverResponse(batch.key(), stream);
                }
            }
        }
    }

    /**
     * Takes a Security but only unregisters the single-stock StockStream for its exchange and
     * code; the pages map is not touched.
     */
    public void removePage(Security security, DomainResponseCallback callback) {
        unregisterStock(security.getExchange(), security.getCode(), callback);
    }

    @Override
    public void unregister(DomainData data, DomainResponseCallback callback) {
        // Null data or callback is ignored silently, before anything is removed from pages or
        // passed to the base class.
        if (data == null || callback == null) {
            return;
        }

        if (data instanceof RealtimeBatchStream) {
            RealtimeBatchStream batchStream = (RealtimeBatchStream) data;
            // Removal from pages uses the same isFlag() test as register, so a batch kept only
            // because of showHud stays until unregisterBatch removes it.
            if (batchStream.isFlag()) {
                pages.remove(data.key());
            }
        }

        // Runs after the pages removal, so a batch no longer receives fanned-out pushes once its
        // unregistration has started.
        super.unregister(data, callback);
    }

    public StocksStream loadStocks(int cat, String subcat, DomainResponseCallback callback) {
        // Third argument is null and fourth is true; unregisterStocks builds its stream with the
        // same two values.
        StocksStream stream = new StocksStream(cat, subcat, null, true);
        register(stream, callback);
        return stream;
    }

    public void unregisterStocks(String subcat, DomainResponseCallback callback) {
        // Passes -1 for cat, so this stream matches the one from loadStocks in subcat and the last
        // two arguments but not in cat.
        unregister(new StocksStream(-1, subcat, null, true), callback);
    }

    public StocksNetStream registerStocksNet(StocksNetStream data, DomainResponseCallback callback) {
        register(data, callback);
        return data;
    }

    public void unregisterStocksNet(StocksNetStream stream, DomainResponseCallback callback) {
        unregister(stream, callback);
    }

    public TimeSharingStream loadTimeSharing(Security security, int ktype, boolean allowFetchFromCache,
                                             DomainResponseCallback callback) {
        // The network flag comes from shouldUseNetwork, unlike the three-argument constructor that
        // unregisterTimeSharing uses.
        TimeSharingStream stream = new TimeSharingStream(security, ktype, allowFetchFromCache,
                shouldUseNetwork(security));
        register(stream, callback);
        return stream;
    }

    public KLineStream loadKLine(Security security, int ktype, int limit, long startTime,
                                 int direction,
                                 boolean allowFetchFromCache,
                                 DomainResponseCallback callback) {

        KLineStream stream = new KLineStream(security,
                ktype,
                limit,
                startTime,
                direction,
                allowFetchFromCache,
                shouldUseNetwork(security));

        register(stream, callback);
        return stream;
    }

    public void unregisterKLine(Security security, int ktype, int ntc, boolean allowFetchFromCache,
                                DomainResponseCallback callback) {
        // Uses the six-argument constructor with startTime and direction both 0 and no network
        // flag; ntc fills the limit slot.
        KLineStream stream = new KLineStream(security, ktype, ntc, 0, 0, allowFetchFromCache);
        unregister(stream, callback);
    }

    public void unregisterTimeSharing(Security security, int days, boolean allowFetchFromCache,
                                      DomainResponseCallback callback) {
        // days fills the ktype slot of the constructor that loadTimeSharing uses.
        TimeSharingStream stream = new TimeSharingStream(security, days, allowFetchFromCache);
        unregister(stream, callback);
    }

    public TickStream loadTick(Security security, long startTime, long endTime, int direction, boolean allowFetchFromCache,
                               DomainResponseCallback callback) {
        TickStream stream = new TickStream(security, allowFetchFromCache);
        // direction is stored as the page size and startTime as the last timestamp, both set
        // before register so the stream holds them when registered.
        stream.setPageSize(direction);
        stream.setLastTimestamp(startTime);
        register(stream, callback);
        return stream;
    }

    public void unregisterTick(Security security, boolean allowFetchFromCache, DomainResponseCallback callback) {
        TickStream stream = new TickStream(security, allowFetchFromCache);
        unregister(stream, callback);
    }

    public CapFlowStream loadCapFlow(Security security, int direction, boolean allowFetchFromCache, DomainResponseCallback callback) {
        CapFlowStream stream = new CapFlowStream(security, direction, allowFetchFromCache);
        register(stream, callback);
        return stream;
    }

    public void unregisterCapFlow(Security security, int direction, boolean allowFetchFromCache,
                                  DomainResponseCallback callback) {
        CapFlowStream stream = new CapFlowStream(security, direction, true);
        unregister(stream, callback);
    }

    @Override
    public void register(DomainData data, DomainResponseCallback callback) {

        // Null data or callback is ignored, so nothing is added to pages either.
        if (data == null || callback == null) {
            return;
        }

        if (data instanceof RealtimeBatchStream) {
            RealtimeBatchStream batchStream = (RealtimeBatchStream) data;
            // Only batches whose isFlag() is true are tracked here; loadRealtimeBatch also tracks
            // them by showHud before calling this method.
            if (batchStream.isFlag()) {
                pages.put(data.key(), batchStream);
            }
        }

        // Called after the pages entry exists, so a push that arrives right after registration can
        // already be fanned out to this batch.
        super.register(data, callback);
    }

    public RankStream registerRank(RankStream rankStream, DomainResponseCallback callback) {
        register(rankStream, callback);
        return rankStream;
    }

    public DeriveFilterStream registerDeriveFilter(DeriveFilterStream deriveFilterStream, DomainResponseCallback callback) {
        register(deriveFilterStream, callback);
        return deriveFilterStream;
    }

    public MultipleRankStream registerMultipleRank(MultipleRankStream rankStream, DomainResponseCallback callback) {
        register(rankStream, callback);
        return rankStream;
    }

    public StockStream loadStock(int exchange, String code, DomainResponseCallback callback) {
        StockStream info = new StockStream(exchange, code);
        register(info, callback);
        return info;
    }

    public void unregisterStock(int exchange, String code, DomainResponseCallback callback) {
        StockStream info = new StockStream(exchange, code);
        unregister(info, callback);
    }

    public StockStream loadStock(Security info, DomainResponseCallback callback) {
        // Delegates to the exchange and code overload, so both overloads register the same kind of
        // stream.
        return loadStock(info.getExchange(), info.getCode(), callback);
    }

    public SCInfoStream registerSCInfo(SCInfoStream stream, DomainResponseCallback callback) {
        register(stream, callback);
        return stream;
    }

    public RealtimeStream loadRealtime(Security security, int depth, boolean allowFetchFromCache,
                                       DomainResponseCallback callback) {
        RealtimeStream stream = new RealtimeStream(security, depth, allowFetchFromCache,
                shouldUseNetwork(security));
        register(stream, callback);
        return stream;
    }

    public RealtimeStream loadRealtimeFromNetwork(Security security, int depth, boolean allowFetchFromCache,
                                                  DomainResponseCallback callback) {
        // Forces the network flag to true regardless of shouldUseNetwork, so this stream is built
        // for the network even when loadRealtime would not.
        RealtimeStream stream = new RealtimeStream(security, depth, allowFetchFromCache, true);
        register(stream, callback);
        return stream;
    }

    /**
     * Asks once for a snapshot of the security and registers (and subscribes) nothing: the answer goes
     * to the callbacks already registered for it.
     */
    public void requestSnapshot(Security security, int depth) {
        // Built with allowFetchFromCache false and the network flag true.
        resendRequest(new RealtimeStream(security, depth, false, true));
    }

    public void unregisterRealtime(Security security, int dimension, boolean allowFetchFromCache,
                                   DomainResponseCallback callback) {
        // dimension fills the depth slot, the same slot loadRealtime fills with depth.
        RealtimeStream stream = new RealtimeStream(security, dimension, allowFetchFromCache);
        unregister(stream, callback);
    }

    public SyncStream registerSync(SyncStream stream, DomainResponseCallback callback) {
        register(stream, callback);
        return stream;
    }

    public void unregisterSync(SyncStream stream, DomainResponseCallback callback) {
        unregister(stream, callback);
    }

    public RealtimeBatchStream loadRealtimeBatch(String cat, List<? extends Security> data, int depth,
                                                 boolean showHud, boolean allowFetchFromCache, DomainResponseCallback callback) {
        RealtimeBatchStream stream;
        // The five-argument constructor is used only when the caller allows the cache and the user
        // lacks Hong Kong authorization; for example allowFetchFromCache true with an unauthorized
        // user gives the extra true, while an authorized user or allowFetchFromCache false gives
        // the four-argument form.
        if (allowFetchFromCache && isCacheDisabled()) {
            stream = new RealtimeBatchStream(cat, data, depth, showHud, true);
        } else {
            stream = new RealtimeBatchStream(cat, data, depth, showHud);
        }

        // Put before register; if register also puts it because isFlag() is true, the same key
        // just overwrites the entry.
        if (showHud) {
            pages.put(stream.key(), stream);
        }

        register(stream, callback);
        return stream;
    }

    public RealtimeBatchStream loadRealtimeBatch(String cat, List<? extends Security> data, int depth, boolean showHud,
                                                 DomainResponseCallback callback) {
        // Always uses the four-argument constructor; unlike the other overload it never checks
        // authorization.
        RealtimeBatchStream stream = new RealtimeBatchStream(cat, data, depth, showHud);

        if (showHud) {
            pages.put(stream.key(), stream);
        }

        register(stream, callback);
        return stream;
    }

    private boolean isCacheDisabled() {
        // True exactly when the user lacks Hong Kong authorization.
        return !AuthHelper.isHkAuthorized();
    }

    public void unregisterBatch(String cat, List<? extends Security> securities, int depth, boolean showHud,
                                DomainResponseCallback callback) {
        // Rebuilt from the same four arguments as the four-argument loadRealtimeBatch; the pages
        // entry is removed by its key before the base class unregisters, and unregister may remove
        // it again by isFlag().
        RealtimeBatchStream stream = new RealtimeBatchStream(cat, securities, depth, showHud);
        if (showHud) {
            pages.remove(stream.key());
        }
        unregister(stream, callback);
    }


    public OrderFlowStream loadOrderFlow(Security security, int direction, boolean allowFetchFromCache,
                                         DomainResponseCallback callback) {
        OrderFlowStream stream = new OrderFlowStream(security, direction, allowFetchFromCache);
        register(stream, callback);
        return stream;
    }

    public void unregisterOrderFlow(Security security, int direction, boolean allowFetchFromCache,
                                    DomainResponseCallback callback) {
        OrderFlowStream stream = new OrderFlowStream(security, direction, allowFetchFromCache);
        unregister(stream, callback);
    }

    public GroupMetaStream registerGroupMeta(GroupMetaStream data, DomainResponseCallback callback) {
        register(data, callback);
        return data;
    }

    public ResortGroupStream registerResortGroup(ResortGroupStream data, DomainResponseCallback callback) {
        register(data, callback);
        return data;
    }

    public AlertStream registerAlert(AlertStream data, DomainResponseCallback callback) {
        register(data, callback);
        return data;
    }

    private boolean shouldUseNetwork(Security security) {
        // All four conditions must hold: for a Hong Kong stock whose active field is false and
        // that is not the Hang Seng Index, an unauthorized user gets true; any authorized user,
        // any other market, an active stock or the index gives false.
        return !AuthHelper.isHkAuthorized() && security.isHongKongMarket()
                && !security.active && !security.isHangSengIndex();
    }
}
