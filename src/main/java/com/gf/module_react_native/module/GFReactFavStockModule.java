/*
 * Bridges a React Native screen to the app's favourite-stock store, its quote data sources, server
 * group sync and price alerts, exposed to JavaScript under the name returned by getName. Most
 * bridge methods move work onto the thread pool or the quote handler and settle the given Promise
 * with arrays of maps built from local data or from a push-manager reply. Server calls share one
 * pattern: build a stream, register it with a callback, turn the reply or its error into the
 * Promise, then unregister. Group sync requests are queued in tasks and sent one at a time, gated
 * by canLoading and re-armed 200 ms after each reply. Quote data sources are cached per group id
 * in a static map that every instance shares and that reset clears.
 */
package com.gf.module_react_native.module;

import android.text.TextUtils;

import app.quote.domain.DomainHelper;
import app.stream.AlertStream;
import app.stream.GroupMetaStream;
import app.stream.GroupStream;
import app.stream.ResortGroupStream;
import app.stream.SyncStream;
import app.cache.model.PageData;
import app.security.Security;
import app.broker.CodeListDbHelper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.gf.app.base.AppContext;
import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;
import com.gf.app.util.ThreadPoolManager;
import com.gf.favstock.FavStockManager;
import com.gf.favstock.data.FavStockDataSource;
import com.gf.favstock.data.FavStockDataSource2;
import com.gf.favstock.db.FavStockDao;
import com.gf.favstock.item.FavStockItem;
import com.gf.favstock.market.MarketNames;
import com.gf.favstock.sort.ConditionTypeLookup;
import com.gf.favstock.sort.SecuTypes;
import com.gf.favstock.sort.StockSorter;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

import gf.quote.api.client.portfolio.AlertCondition;
import gf.quote.api.client.portfolio.AlertType;
import gf.quote.api.client.portfolio.GroupMeta;
import gf.quote.api.client.portfolio.OpType;
import gf.quote.api.client.portfolio.Stock;
import gf.quote.object.market.Exchange;
import gf.quote.object.secu.ID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GFReactFavStockModule extends GFReactBaseModule {
    /**
     * Values of operationType accepted by synLocalFavDataToRemote: 1 fetches group metadata, 2
     * sends a new group order, 3 sends group and stock changes.
     */
    public static final int TYPE_GET_ALL_GROUP = 1;
    public static final int TYPE_RESORT_GROUP = 2;
    public static final int TYPE_GROUP_OPERATE = 3;
    public static final String TAG = "GFReactFavStockModule";
    // Data sources by group id
    private static HashMap<Integer, FavStockDataSource> mDataSourceMap = new HashMap<>();
    /**
     * Data source fed directly with stock lists from JavaScript by
     * subscribeFavstockQuoteByGroupStocks, kept apart from the per-group cache; static, so every
     * module instance shares it until reset replaces it.
     */
    private static FavStockDataSource2 mRNDataSource = new FavStockDataSource2();
    /**
     * FIFO queue of pending group-sync requests; it is read and changed only inside taskLock, and
     * dispatch always takes the head.
     */
    public ArrayList<FavSyncTask> tasks = new ArrayList<>();
    /**
     * True while no sync request is in flight. dispatch clears it when sending, and the sync
     * callback sets it back 200 ms after a reply. That write happens outside taskLock in a delayed
     * runnable, hence volatile.
     */
    private volatile boolean canLoading = true;
    /**
     * Guards tasks and the check-and-send step in dispatch, so two pool threads cannot both send
     * the head request.
     */
    private Object taskLock = new Object();

    public GFReactFavStockModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Creates and loads the group 0 data source once, so it is ready before any screen asks for
     * it; later calls find it in the map and do nothing. subscribeFavstockQuoteByGroupId and
     * updateFavStock then reuse this same instance for group 0.
     */
    public static void preloadFavStock() {
        // Preload the data source of group 0
        FavStockDataSource source = mDataSourceMap.get(0);
        if (source == null) {
            source = new FavStockDataSource(AppContext.application, 0);
            source.load();
            mDataSourceMap.put(0, source);
        }

    }

    /**
     * Tears down all cached state. Each cached data source is unregistered from its bus and has
     * its quote task stopped, then the map is replaced rather than cleared, so a later subscribe
     * call builds and loads fresh sources. The JavaScript-fed source is notified through onChanged
     * before being swapped for a new instance.
     */
    public static void reset() {

        for (Map.Entry<Integer, FavStockDataSource> entry : mDataSourceMap.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().unregisterBus();
                entry.getValue().stopQuoteTask();
            }
        }
        mDataSourceMap = new HashMap<>();

        if (mRNDataSource != null) {
            mRNDataSource.onChanged();
        }

        mRNDataSource = new FavStockDataSource2();
    }

    @Override
    public String getName() {
        return "GFFavStock";
    }

    /**
     * Adds a stock to the favourites through FavStockManager on a pool thread and resolves true.
     * An exchange of 0 means unknown: the code is looked up in the code list under NYSE and then
     * NASDAQ, and the first hit supplies the real exchange; with no hit, 0 is kept. An empty name
     * is filled from the code list's display title for that exchange when an entry exists;
     * otherwise the given name is stored as passed. The promise may be null.
     */
    @ReactMethod
    public void addFavstock(final String code, final int exchange, final String name, final Promise promise) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                int ex = exchange;
                if (exchange == 0) {
                    Security sec = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (sec == null) {
                        sec = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }
                    if (sec != null) {
                        ex = sec.getExchange();
                    }
                }
                PageData pageData = new PageData();
                pageData.setExchange(ex);
                String n;
                if (TextUtils.isEmpty(name)) {
                    PageData pageData2 = CodeListDbHelper.queryStock(ex, code);
                    if (pageData2 != null) {
                        n = pageData2.getDisplayTitle();
                    } else {
                        n = name;
                    }
                } else {
                    n = name;
                }
                pageData.setName(n);
                pageData.setCode(code);
                FavStockManager.getInstance(AppContext.application).addStock(pageData, true);
                if (promise != null) {
                    promise.resolve(true);
                }
            }
        });
    }

    /**
     * Resolves whether this exact code and exchange pair is a favourite. Unlike isFavStocks,
     * exchange 0 gets no NYSE/NASDAQ fallback here.
     */
    @ReactMethod
    public void isFavStock(final String code, final int exchange, final Promise promise) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {

                boolean isFav = FavStockManager.getInstance(AppContext.application).containsStock(code, exchange);
                promise.resolve(isFav);

            }
        });
    }

    /**
     * Answers favourite status for a batch. Each input map must carry exchange and code, and each
     * output map echoes them and adds isFav, in input order. Exchange 0 checks NYSE first and then
     * NASDAQ, so {code:"X", exchange:0} is true if X is saved under either, while the echoed
     * exchange stays 0.
     */
    @ReactMethod
    public void isFavStocks(final ReadableArray array, final Promise promise) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                WritableArray rsparray = Arguments.createArray();
                for (int i = 0; i < array.size(); i++) {
                    ReadableMap map = array.getMap(i);

                    WritableMap pushMap = Arguments.createMap();

                    int exchange = map.getInt("exchange");
                    String code = map.getString("code");
                    pushMap.putInt("exchange", exchange);
                    pushMap.putString("code", code);
                    boolean isFav;
                    if (exchange != 0) {
                        isFav = FavStockManager.getInstance(AppContext.application).containsStock(code, exchange);
                    } else {
                        isFav = FavStockManager.getInstance(AppContext.application).containsStock(code, Exchange.NYSE.getValue());
                        if (!isFav) {
                            isFav = FavStockManager.getInstance(AppContext.application).containsStock(code, Exchange.NASDAQ.getValue());
                        }
                    }
                    pushMap.putBoolean("isFav", isFav);
                    rsparray.pushMap(pushMap);
                }
                promise.resolve(rsparray);
            }
        });
    }

    /**
     * Always resolves an empty map; nothing is read or computed.
     */
    @ReactMethod
    public void getNeedToSynStocks(final Promise promise) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                WritableMap rsp = Arguments.createMap();
                promise.resolve(rsp);
            }
        });
    }

    /**
     * Entry point for server sync, run on a pool thread. operationType selects get_all_group,
     * resort_group or sync_stock, and each of these settles the promise from its server callback;
     * any other value settles nothing.
     */
    @ReactMethod
    public void synLocalFavDataToRemote(final ReadableArray dataArray, final int operationType, final Promise promise) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "opt:" + operationType);
                if (dataArray != null) {
                    Logger.info(TAG, "datasize:" + dataArray.size());
                }
                switch (operationType) {
                    case TYPE_GET_ALL_GROUP:
                        get_all_group(promise);
                        break;
                    case TYPE_RESORT_GROUP:
                        resort_group(dataArray, promise);
                        break;
                    case TYPE_GROUP_OPERATE:
                        sync_stock(dataArray, promise);
                        break;
                }
            }
        });
    }

    /**
     * Asks the server for the user's group list and resolves one map per group. Each map holds
     * groupID and version as decimal strings, localGroupID "0", groupOperateType 0 and an empty
     * stockList, the same shape sync_stock returns, so JavaScript can read both alike. On failure
     * the third error type, when present, supplies the reject code and message ahead of the
     * general error.
     */
    public void get_all_group(final Promise promise) {
        GroupMetaStream s = new GroupMetaStream(LoginSession.getUserId());

        DomainHelper.getPushManager().registerGroupMeta(s, new DomainResponseCallback() {
            // Keeps a repeated reply for this registration from settling the promise or
            // unregistering a second time.
            private boolean isCall = false;

            @Override
            public void onDomainResponse(DomainData data) {
                if (isCall) {
                    return;
                }
                isCall = true;

                GroupMetaStream stream = (GroupMetaStream) data;

                if (stream.getError() == null && stream.getError3() == null) {
                    WritableArray array = Arguments.createArray();
                    for (GroupMeta meta : stream.getGroups()) {

                        WritableMap map = Arguments.createMap();
                        map.putString("groupID", String.valueOf(meta.gid.longValue()));
                        map.putString("localGroupID", "0");
                        map.putInt("groupOperateType", 0);

                        WritableArray array1 = Arguments.createArray();
                        map.putArray("stockList", array1);
                        map.putString("groupName", meta.name);
                        map.putString("version", String.valueOf(meta.version.longValue()));
                        array.pushMap(map);
                    }
                    promise.resolve(array);
                } else {
                    if (stream.getError3() != null) {
                        promise.reject(String.valueOf(stream.getError3().code.getValue()), stream.getError3().desc);
                    } else {
                        promise.reject(String.valueOf(stream.getError().getCode()), stream.getError().getDescription());
                    }
                }
                DomainHelper.getPushManager().unregister(data, this);
            }
        });
    }

    /**
     * Sends group and stock changes to the server through the task queue rather than directly, so
     * at most one sync is in flight. Each input map becomes a GroupStream through
     * buildGroupStream. An empty or null array rejects with code -1 and queues nothing. The reply
     * lists each group with its server id, its local sequence echoed as localGroupID, its sort
     * type, its stocks named from the code list, its name, and its update time as version.
     */
    public void sync_stock(final ReadableArray dataArray, final Promise promise) {

        SyncStream stream = new SyncStream(LoginSession.getUserId());

        if (dataArray != null && dataArray.size() != 0) {
            ArrayList<GroupStream> groupStreams = new ArrayList<>();
            for (int i = 0; i < dataArray.size(); i++) {
                ReadableMap map = dataArray.getMap(i);
                GroupStream groupStream = buildGroupStream(map);
                groupStreams.add(groupStream);
            }
            stream.addItems(groupStreams);
            Logger.info(TAG, "abc:" + stream.key());

            // Built before queuing; dispatch registers it with the stream later. The isCalled flag
            // keeps a repeated reply from settling twice or re-arming the queue twice.
            final DomainResponseCallback cb = new DomainResponseCallback() {
                private boolean isCalled = false;

                @Override
                public void onDomainResponse(DomainData data) {
                    if (isCalled) {
                        return;
                    }
                    isCalled = true;
                    Logger.info(TAG, "abc rsp:" + data.key());
                    SyncStream s = (SyncStream) data;
                    // Success needs both error slots empty. On failure the fifth error type, when
                    // set, supplies the reject code and description ahead of the general error.
                    if (s.getError() == null && s.getError5() == null) {

                        WritableArray array = Arguments.createArray();

                        for (GroupStream groupStream : s.getItems()) {

                            WritableMap map = Arguments.createMap();
                            map.putString("groupID", String.valueOf(groupStream.getGroupId()));
                            map.putString("localGroupID", String.valueOf(groupStream.getSequence()));
                            map.putInt("groupOperateType", groupStream.getSortType());

                            // build stock
                            WritableArray stockList = buildStockList(groupStream);
                            map.putArray("stockList", stockList);
                            map.putString("groupName", groupStream.getGroupName());
                            map.putString("version", String.valueOf(groupStream.getUpdateTime()));
                            array.pushMap(map);
                        }

                        promise.resolve(array);
                    } else {
                        if (s.getError5() != null) {
                            promise.reject(String.valueOf(s.getError5().code.getValue()), s.getError5().desc);
                        } else {
                            promise.reject(String.valueOf(s.getError().getCode()), s.getError().getDescription());
                        }
                    }
                    // After unregistering, canLoading comes back only 200 ms later on the
                    // background handler, followed by a dispatch that sends the next queued task
                    // if there is one. Without this step the queue would stay blocked after the
                    // first sync.
                    DomainHelper.getPushManager().unregister(data, this);

                    // Allow loading again after a short delay and run the next queued task
                    AppContext.getBackgroundHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canLoading = true;
                            dispatch();
                        }
                    }, 200);
                }
            };

            // Queue first, then dispatch. If another sync is in flight, dispatch does nothing and
            // this task waits for that reply's delayed re-dispatch.
            addTask(new FavSyncTask(stream, cb));
            dispatch();
        } else {
            promise.reject("-1", "dataArray is null or size =0");
        }
    }


    /**
     * Sends the user's new group order. Group ids are read as strings from groupID and parsed to
     * long in array order. Maps without groupID are skipped, and a non-numeric string throws
     * NumberFormatException before anything is sent. A null array registers a stream with no ids.
     * The reply has the same shape as get_all_group's. On failure the fourth error type wins over
     * the general one. Unlike sync_stock, this registers at once, without the task queue.
     */
    public void resort_group(final ReadableArray dataArray, final Promise promise) {

        ResortGroupStream stream = new ResortGroupStream(LoginSession.getUserId());
        if (dataArray != null) {
            ArrayList<Long> ll = new ArrayList<>();
            for (int i = 0; i < dataArray.size(); i++) {
                ReadableMap map = dataArray.getMap(i);
                if (map != null) {
                    if (map.hasKey("groupID"))
                        ll.add(Long.parseLong(dataArray.getMap(i).getString("groupID")));
                }
            }
            stream.addSortedIds(ll);
        }
        DomainHelper.getPushManager().registerResortGroup(stream, new DomainResponseCallback() {
            private boolean isCalled = false;

            @Override
            public void onDomainResponse(DomainData data) {
                if (isCalled) {
                    return;
                }
                isCalled = true;
                ResortGroupStream s = (ResortGroupStream) data;
                if (s.getError() == null && s.getError4() == null) {
                    WritableArray array = Arguments.createArray();

                    for (GroupMeta groupMeta : s.getGroups()) {

                        WritableMap map = Arguments.createMap();
                        map.putString("groupID", String.valueOf(groupMeta.gid.longValue()));
                        map.putString("localGroupID", "0");
                        map.putInt("groupOperateType", 0);

                        // build stock
                        WritableArray stockList = Arguments.createArray();
                        map.putArray("stockList", stockList);
                        map.putString("groupName", groupMeta.name);
                        map.putString("version", String.valueOf(groupMeta.version.longValue()));

                        array.pushMap(map);
                    }
                    promise.resolve(array);
                } else {
                    if (s.getError4() != null) {
                        promise.reject(String.valueOf(s.getError4().code.getValue()), s.getError4().desc);
                    } else {
                        promise.reject(String.valueOf(s.getError().getCode()), s.getError().getDescription());
                    }

                }
                DomainHelper.getPushManager().unregister(data, this);
            }
        });
    }

    /**
     * Appends under taskLock; sending is left to dispatch.
     */
    public void addTask(FavSyncTask task) {
        synchronized (taskLock) {
            tasks.add(task);
        }
    }

    /**
     * Sends the head task only when one is queued and none is in flight. Clearing canLoading,
     * registering and removing all happen inside taskLock, so concurrent callers cannot send the
     * same task twice. Example: two sync_stock calls queue A and then B. The first dispatch sends
     * A, and the second sees canLoading false and returns. 200 ms after A's reply, the callback
     * dispatches B.
     */
    public void dispatch() {
        synchronized (taskLock) {
            if (tasks.size() > 0 && canLoading) {
                canLoading = false;
                DomainHelper.getPushManager().registerSync(tasks.get(0).stream, tasks.get(0).cb);
                tasks.remove(0);
            }
        }
    }


    /**
     * Converts one JavaScript group map to a GroupStream. groupOperateType and stockList are
     * required. groupID and version default to 0, groupName to an empty string, and localGroupID,
     * when absent, leaves the sequence unset. Each numeric field is first read as a string and
     * parsed as decimal; if that throws, it is read as a double and truncated, so a number 42.0
     * becomes 42.
     */
    public GroupStream buildGroupStream(ReadableMap map) {

        // build base data
        final int opType = map.getInt("groupOperateType");
        long gid = 0;
        if (map.hasKey("groupID")) {
            try {
                gid = Long.parseLong(map.getString("groupID"));
            } catch (Exception e) {
                gid = (long) map.getDouble("groupID");
            }
        }
        // Build a group stream
        long ver = 0;
        if (map.hasKey("version")) {
            try {
                ver = Long.parseLong(map.getString("version"));
            } catch (Exception e) {
                ver = (long) map.getDouble("version");
            }
        }
        String name = "";
        if (map.hasKey("groupName")) {

            name = map.getString("groupName");
        }


        GroupStream groupStream = new GroupStream(gid, name, ver, opType);
        if (map.hasKey("localGroupID")) {
            try {
                String seqId = map.getString("localGroupID");
                groupStream.setSequence(Long.parseLong(seqId));
            } catch (Exception e) {
                double seqId2 = (double) map.getDouble("localGroupID");
                groupStream.setSequence((long) seqId2);
            } catch (Throwable r) {
                groupStream.setSequence(0);
            }
        }

        // Build a stock list
        ReadableArray array = map.getArray("stockList");
        List<Stock> stocks = new ArrayList<>();

        // Each stock map must carry code, exchange and operateType. exchange goes through
        // Utils.exchangeToQuoteExchange, and operateType is mapped by ordinal in buildOptype.
        for (int i = 0; i < array.size(); i++) {
            ReadableMap tmp = array.getMap(i);
            String code = tmp.getString("code");
            int exchange = tmp.getInt("exchange");
            int optype = tmp.getInt("operateType");

            ID stockId = new ID.Builder().code(code).exchange(Utils.exchangeToQuoteExchange(exchange)).build();

            Stock stock = new Stock.Builder().opType(buildOptype(optype)).id(stockId).build();

            stocks.add(stock);
        }
        groupStream.addStocks(stocks);
        return groupStream;
    }

    /**
     * Maps an integer to the OpType constant with that ordinal, so 0 gives the first declared
     * constant; a negative or too-large value throws ArrayIndexOutOfBoundsException.
     */
    public OpType buildOptype(int op) {
        return OpType.values()[op];
    }

    /**
     * Turns the stocks of a server GroupStream into maps of code, exchange and name. name is the
     * code-list display title for that exchange and code, or an empty string when the code list
     * has no entry.
     */
    public WritableArray buildStockList(GroupStream stream) {
        List<Stock> stocks = stream.getStocks();

        WritableArray array = Arguments.createArray();

        for (Stock stock : stocks) {
            PageData data = CodeListDbHelper.queryStock(stock.id.exchange.getValue(), stock.id.code);

            WritableMap stockMap = Arguments.createMap();
            stockMap.putString("code", stock.id.code);
            stockMap.putInt("exchange", stock.id.exchange.getValue());
            if (data != null) {
                stockMap.putString("name", data.getDisplayTitle());
            } else {
                stockMap.putString("name", "");
            }
            array.pushMap(stockMap);
        }

        return array;
    }


    /**
     * Removes a favourite on a pool thread, resolving exchange 0 exactly as addFavstock does
     * (NYSE, then NASDAQ). Before removing, it calls containsStock on
     * com.gf.favstock.data.FavStockManager; if that reports the stock, the promise is rejected
     * with code -1 and nothing is removed. The promise may be null.
     */
    @ReactMethod
    public void delFavstock(final String code, final int exchange, final Promise promise) {

        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                int ex = exchange;
                if (exchange == 0) {
                    Security sec = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (sec == null) {
                        sec = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }
                    if (sec != null) {
                        ex = sec.getExchange();
                    }
                }
                boolean isJCShare = com.gf.favstock.data.FavStockManager.containsStock(ex, code);
                if (isJCShare) {
                    if (promise != null) promise.reject("-1", "持仓个股不能删除");
                } else {
                    FavStockManager.getInstance(AppContext.application).removeStock(code, ex);
                    if (promise != null) promise.resolve(true);
                }
            }
        });
    }

    /**
     * Lists the locally stored groups with an id and a display name from MarketNames; ids are
     * narrowed from long to int.
     */
    @ReactMethod
    public void getFavGroups(final Promise promise) {

        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                List<GroupStream> groups = FavStockManager.getInstance(AppContext.application).getGroups();

                WritableArray result = Arguments.createArray();
                for (GroupStream stream : groups) {
                    WritableMap map = Arguments.createMap();
                    map.putString("name", MarketNames.getMarketDisplayName(stream.getGroupName()));
                    map.putInt("id", (int) stream.getGroupId());
                    result.pushMap(map);
                }
                promise.resolve(result);
            }
        });
    }

    // Load data source by group id to get quotes
    @ReactMethod
    public void subscribeFavstockQuoteByGroupId(final int groupId, final int sorttype, final Promise promise) {
        // Runs on the quote handler, so it executes one after another with the runnables posted by
        // stopFavstockQuoteByGroupId and getFavstockByGroupId. The first call for a group builds
        // its source, loads it and caches it; later calls restart the cached source's quote task.
        // Group 7 uses the shared instance from com.gf.favstock.data.FavStockManager instead of a
        // new source. Items come back in the order given by sortedItems(sorttype).
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                FavStockDataSource dataSource = mDataSourceMap.get(groupId);
                if (dataSource == null) {
                    if (groupId == 7) {
                        dataSource = com.gf.favstock.data.FavStockManager.getInstance(AppContext.application);
                    } else {
                        dataSource = new FavStockDataSource(AppContext.application, groupId);
                    }
                    dataSource.load();
                    mDataSourceMap.put(groupId, dataSource);
                } else { //start quote task
                    dataSource.startQuoteTask();
                }

                WritableArray result = Arguments.createArray();
                List<FavStockItem> items = dataSource.sortedItems(sorttype);
                for (FavStockItem item : items) {
                    WritableMap map = Arguments.createMap();
                    map.putString("code", item.getCode());
                    map.putInt("exchange", item.getExchange());
                    map.putString("name", item.getDisplayTitle());
                    map.putBoolean("delay", item.isPushEnabled());

                    // Price fields are added only once a last price exists, so JavaScript must
                    // treat isStop, roc, change and stockPrice as optional. stockPrice is
                    // formatted to the item's decimal places.
                    if (item.hasLastPrice()) {
                        map.putBoolean("isStop", item.isSuspended());
                        map.putDouble("roc", item.getHighPrice());
                        map.putString("change", String.valueOf(item.getPrevClose()));
                        map.putString("stockPrice", Utils.reBuildNum(item.getDecimalPlaces(), item.getLastPrice()));
                    }
                    result.pushMap(map);
                }

                // For group 7, an error stored in the shared manager is reported by rejecting with
                // its number and message. The error is then cleared and that manager reset.
                if (groupId == 7) {
                    if (com.gf.favstock.data.FavStockManager.isError()) {
                        promise.reject(String.valueOf(com.gf.favstock.data.FavStockManager.errorNo),
                                com.gf.favstock.data.FavStockManager.errorMsg);
                        com.gf.favstock.data.FavStockManager.clearError();

                        com.gf.favstock.data.FavStockManager.reset();
                    }
                }
                promise.resolve(result);
            }
        });
    }


    /**
     * Runs on the calling thread, not on the quote handler. Each input map becomes an item: a
     * missing name or code becomes an empty string, a missing exchange becomes 0, and the last
     * price is set to -999.0. The list is passed to mRNDataSource.updateFavStocks. The reply is
     * then read back from getFavStocks with the same fields as subscribeFavstockQuoteByGroupId.
     */
    @ReactMethod
    public void subscribeFavstockQuoteByGroupStocks(final ReadableArray dataArray, final Promise promise) {
        Logger.info(TAG, "subscribeFavstockQuoteByGroupStocks");
        List<FavStockItem> quotes = new ArrayList<>();
        if (dataArray != null) {
            Logger.info(TAG, "size:" + dataArray.size());
            for (int i = 0; i < dataArray.size(); i++) {
                ReadableMap map = dataArray.getMap(i);
                String name = "";
                if (map.hasKey("name")) {
                    name = map.getString("name");
                }
                String code = "";
                if (map.hasKey("code")) {
                    code = map.getString("code");
                }
                int exchange = 0;
                if (map.hasKey("exchange")) {
                    exchange = map.getInt("exchange");
                }
                // The fourth argument is 0L here, where updateFavStock passes the group id.
                FavStockItem stockQuote = new FavStockItem(exchange, code, name, 0L);
                stockQuote.setLastPrice(-999.0);
                quotes.add(stockQuote);
            }
        }
        mRNDataSource.updateFavStocks(quotes);
        WritableArray result = Arguments.createArray();
        List<FavStockItem> items = mRNDataSource.getFavStocks();
        for (FavStockItem item : items) {
            WritableMap map = Arguments.createMap();
            map.putString("code", item.getCode());
            map.putInt("exchange", item.getExchange());
            map.putString("name", item.getDisplayTitle());
            map.putBoolean("delay", item.isPushEnabled());

            if (item.hasLastPrice()) {
                map.putBoolean("isStop", item.isSuspended());
                map.putDouble("roc", item.getHighPrice());
                map.putString("change", String.valueOf(item.getPrevClose()));
                map.putString("stockPrice", Utils.reBuildNum(item.getDecimalPlaces(), item.getLastPrice()));
            }
            result.pushMap(map);
        }

        promise.resolve(result);
    }

    // Stop the data source getting quotes
    @ReactMethod
    public void stopFavstockQuoteByGroupId(final int groupId) {
        // Stops quotes for a cached group source but keeps it in the map, so a later subscribe for
        // that group restarts it instead of reloading. A group id with no cached source is
        // ignored.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                FavStockDataSource dataSource = mDataSourceMap.get(groupId);
                if (dataSource != null) {
                    dataSource.stopQuoteTask();
                }
            }
        });
    }

    /**
     * The array argument is ignored; the shared JavaScript-fed source is only notified through
     * onChanged.
     */
    @ReactMethod
    public void stopFavstockQuoteByGroupStocks(final ReadableArray dataArray) {
        Logger.info(TAG, "stopFavstockQuoteByGroupStocks");
        mRNDataSource.onChanged();
    }


    /**
     * Returns a group's stocks as name, code and exchange, built on the quote handler. Group 7
     * reads the static stocks list of com.gf.favstock.data.FavStockManager, and other groups query
     * FavStockManager by group. Group 0 is also ordered by StockSorter.
     */
    @ReactMethod
    public void getFavstockByGroupId(final int groupId, final Promise promise) {
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                List<FavStockItem> items;
                if (groupId == 7) {
                    items = com.gf.favstock.data.FavStockManager.stocks;
                } else {
                    items = FavStockManager.getInstance(AppContext.application)
                            .getStocksByGroup(groupId);
                }

                if (groupId == 0) {
                    items = StockSorter.sortStocks(items);
                }
                WritableArray result = Arguments.createArray();
                for (FavStockItem item : items) {
                    WritableMap map = Arguments.createMap();
                    map.putString("name", item.getDisplayTitle());
                    map.putString("code", item.getCode());
                    map.putInt("exchange", item.getExchange());
                    result.pushMap(map);
                }
                promise.resolve(result);
            }
        });
    }

    /**
     * Stores a group's stocks in the given order; each map must carry exchange, code and name. For
     * group 0, the cached in-memory source, if any, is updated at once in StockSorter order, while
     * the database write through FavStockDao.replaceGroupStocks is posted to the quote handler.
     * Other groups are only written to the database.
     */
    @ReactMethod
    public void updateFavStock(final int groupid, ReadableArray array) {
        final List<FavStockItem> items = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            ReadableMap item = array.getMap(i);
            items.add(new FavStockItem(item.getInt("exchange"),
                    item.getString("code"), item.getString("name"), groupid));
        }
        if (groupid == 0) {
            FavStockDataSource source = mDataSourceMap.get(groupid);
            if (source != null) {
                source.setItems(StockSorter.sortStocks(items));
            }
        }

        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                FavStockDao.replaceGroupStocks(groupid, items);
            }
        });
    }

    /**
     * Resolves a list of type codes, possibly several, checked in this order: 1 when isAShare, 2
     * when isBShare, 3 when isHkMarket, 4 when isUsMarket, 5 when hasFlagSet28 and 6 when
     * hasRestrictedFlag. Exchange 0 with no code-list entry answers [4] alone. Other misses are
     * checked against a bare PageData built from the exchange and code.
     */
    @ReactMethod
    public void getStockTypeWithCode(final String code, final int exchange, final Promise promise) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                WritableArray types = Arguments.createArray();
                PageData stock = CodeListDbHelper.queryStock(exchange, code);
                if (stock == null && exchange == 0) {
                    types.pushInt(4);
                    promise.resolve(types);
                    return;
                }
                if (stock == null) {
                    stock = new PageData(exchange, code);
                }

                if (SecuTypes.isAShare(stock)) {
                    types.pushInt(1);
                }
                if (SecuTypes.isBShare(stock)) {
                    types.pushInt(2);
                }
                if (SecuTypes.isHkMarket(stock)) {
                    types.pushInt(3);
                }
                if (SecuTypes.isUsMarket(stock)) {
                    types.pushInt(4);
                }
                if (SecuTypes.hasFlagSet28(stock)) {
                    types.pushInt(5);
                }
                if (SecuTypes.hasRestrictedFlag(stock)) {
                    types.pushInt(6);
                }
                promise.resolve(types);
            }
        });
    }

    /**
     * Looks up names for each code and exchange pair. Exchange 0 tries NASDAQ first and then NYSE,
     * the reverse of isFavStocks, and reports the exchange where the code was found, or 0 if
     * neither has it. Found entries map subtitle to simpleName, title to traditionalName and body
     * to englishName; misses get empty strings. A null array resolves an empty array.
     */
    @ReactMethod
    public void getStockInfo(final ReadableArray dataArray, final Promise promise) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {

                WritableArray rsparray = Arguments.createArray();
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.size(); i++) {
                        ReadableMap map = dataArray.getMap(i);

                        boolean exchangeUnknown = false;

                        int ex = map.getInt("exchange");
                        String code = map.getString("code");
                        if (ex == 0) {
                            exchangeUnknown = true;
                            ex = Exchange.NASDAQ.getValue();
                        }
                        PageData pageData = CodeListDbHelper.queryStock(ex, code);

                        if (pageData == null && exchangeUnknown) {
                            ex = Exchange.NYSE.getValue();
                            pageData = CodeListDbHelper.queryStock(ex, code);
                        }
                        WritableMap pushMap = Arguments.createMap();
                        pushMap.putString("code", code);
                        if (exchangeUnknown && pageData == null) {
                            pushMap.putInt("exchange", 0);
                        } else {
                            pushMap.putInt("exchange", ex);
                        }
                        if (pageData != null) {
                            pushMap.putString("simpleName", pageData.getSubtitle());
                            pushMap.putString("traditionalName", pageData.getTitle());
                            pushMap.putString("englishName", pageData.getBody());
                        } else {
                            pushMap.putString("simpleName", "");
                            pushMap.putString("traditionalName", "");
                            pushMap.putString("englishName", "");
                        }
                        rsparray.pushMap(pushMap);
                    }
                }
                promise.resolve(rsparray);
            }
        });
    }

    /**
     * Starts FavStockManager.syncGroups on a pool thread and reports no result to JavaScript.
     */
    @ReactMethod
    public void syncFavStock() {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                FavStockManager.getInstance(AppContext.application).syncGroups();
            }
        });
    }

    /**
     * Sets price-alert conditions for one security as the logged-in user, with alert id 0. Each
     * condition map needs type, mapped through ConditionTypeLookup, and value, truncated to long,
     * so 12.9 is sent as 12. Resolves true when both error slots are empty; otherwise the second
     * error type, when set, supplies the reject code ahead of the general error. Runs on the
     * calling thread and registers at once.
     */
    @ReactMethod
    public void addAlert(String code, int exchange, final ReadableArray array, final Promise promise) {
        AlertStream stream = new AlertStream();

        stream.setSecurityId(exchange, code);
        stream.setType(AlertType.AlertSet);
        stream.setName(LoginSession.getUserId());
        stream.addAlertId(0L);
        List<AlertCondition> conditions = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            ReadableMap rdm = array.getMap(i);
            AlertCondition.Builder builder = new AlertCondition.Builder();
            builder.type(ConditionTypeLookup.fromValue(rdm.getInt("type")));
            builder.value((long) rdm.getDouble("value"));
            conditions.add(builder.build());
        }
        stream.addConditions(conditions);

        // Unlike the sync callbacks, this one has no once-guard; it unregisters itself after
        // handling a reply.
        DomainResponseCallback cb = new DomainResponseCallback() {
            @Override
            public void onDomainResponse(DomainData data) {
                AlertStream ds = (AlertStream) data;
                if (ds.getError() == null && ds.getError2() == null) {
                    promise.resolve(true);
                } else {
                    if (ds.getError2() != null) {
                        promise.reject(String.valueOf(ds.getError2().code.getValue()), ds.getError2().desc);
                    } else {
                        promise.reject(String.valueOf(ds.getError().getCode()), ds.getError().getDescription());
                    }
                }
                DomainHelper.getPushManager().unregister(data, this);
            }
        };
        DomainHelper.getPushManager().registerAlert(stream, cb);

    }

    /**
     * Deletes the alerts for one security as the logged-in user, with the same reply handling as
     * addAlert.
     */
    @ReactMethod
    public void delAlert(String code, int exchange, final Promise promise) {
        AlertStream stream = new AlertStream();
        stream.setSecurityId(exchange, code);
        stream.setType(AlertType.AlertDel);
        stream.setName(LoginSession.getUserId());

        DomainResponseCallback cb = new DomainResponseCallback() {
            @Override
            public void onDomainResponse(DomainData data) {
                AlertStream ds = (AlertStream) data;
                if (ds.getError() == null && ds.getError2() == null) {

                    promise.resolve(true);
                } else {
                    if (ds.getError2() != null) {
                        promise.reject(String.valueOf(ds.getError2().code.getValue()), ds.getError2().desc);
                    } else {
                        promise.reject(String.valueOf(ds.getError().getCode()), ds.getError().getDescription());
                    }
                }
                DomainHelper.getPushManager().unregister(data, this);
            }
        };
        DomainHelper.getPushManager().registerAlert(stream, cb);
    }

    /**
     * Reads the alert conditions for one security and resolves them as maps of type value and
     * value converted to double, the same shape that addAlert accepts.
     */
    @ReactMethod
    public void getAlert(String code, int exchange, final Promise promise) {
        AlertStream stream = new AlertStream();

        stream.setSecurityId(exchange, code);
        stream.setType(AlertType.AlertGet);
        stream.setName(LoginSession.getUserId());

        DomainResponseCallback cb = new DomainResponseCallback() {
            @Override
            public void onDomainResponse(DomainData data) {
                AlertStream ds = (AlertStream) data;
                if (ds.getError() == null && ds.getError2() == null) {
                    WritableArray array = Arguments.createArray();

                    for (AlertCondition condition : ds.getConditions()) {
                        WritableMap map = Arguments.createMap();
                        map.putInt("type", condition.type.getValue());
                        map.putDouble("value", condition.value.doubleValue());
                        array.pushMap(map);
                    }

                    promise.resolve(array);
                } else {
                    if (ds.getError2() != null) {
                        promise.reject(String.valueOf(ds.getError2().code.getValue()), ds.getError2().desc);
                    } else {
                        promise.reject(String.valueOf(ds.getError().getCode()), ds.getError().getDescription());
                    }
                }
                DomainHelper.getPushManager().unregister(data, this);
            }
        };
        DomainHelper.getPushManager().registerAlert(stream, cb);

    }


    /**
     * Pairs a sync stream with its reply callback, so dispatch can register both together once the
     * queue allows.
     */
    class FavSyncTask {
        public SyncStream stream;
        public DomainResponseCallback cb;

        public FavSyncTask(SyncStream stream, DomainResponseCallback cb) {
            this.stream = stream;
            this.cb = cb;
        }
    }

}
