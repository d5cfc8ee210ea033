/*
 * Bridges quote-market functions to React Native JavaScript under the module name GFQuote: each
 * call becomes a request to the push manager from DomainHelper, and each reply becomes a bridge
 * map built by ConvertUtil, QuoteProto or OrderProto. One-shot queries settle a Promise on the
 * first usable reply and then unregister their callback. Subscriptions stay registered, emit named
 * events through sendEvent, and are kept in mCallbBackMaps under a prefixed exchange_code key so a
 * later subscribe or stop call can find and unregister them. Most methods post their work to the
 * handler from AppContext.getQuoteHandler(); queryStocks, getQuoteAuth and part of subscribeOrder
 * and stopOrder run on the calling thread, while updateQuoteAuth and sendRnCmd use
 * ThreadPoolManager. Realtime, tick and order pushes are throttled with static timestamps, and
 * subscribeTop10 reads the quotes cached by the realtime subscription.
 */
package com.gf.module_react_native.module;

import android.os.Build;
import android.text.TextUtils;

import app.broker.CodeListDbHelper;
import app.quote.domain.AuthHelper;
import app.quote.domain.DomainHelper;
import app.net.tcp.DomainDataUtil;
import app.cache.model.PageData;
import app.cache.error.ErrorInfo;
import app.security.Security;
import model.measure.Stats;
import app.stream.CapFlowStream;
import app.stream.DeriveFilterStream;
import app.stream.MultipleRankStream;
import app.stream.OrderFlowStream;
import app.stream.RankStream;
import app.stream.RealtimeBatchStream;
import app.stream.RealtimeStream;
import app.stream.SCInfoStream;
import app.stream.StockStream;
import app.stream.StocksNetStream;
import app.stream.StocksStream;
import app.stream.TickStream;
import app.net.packet2.PacketCallback;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.app.util.ThreadPoolManager;
import com.gf.favstock.data.FavIndexManager;
import com.gf.favstock.item.FavStockItem;
import com.gf.mobile.common.util.QuoteUtil;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.model.adapter.packet.quote.AuthOutPacket;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;
import com.gf.module_react_native.module.quote.ConvertUtil;
import com.gf.module_react_native.module.quote.object.quote.OrderProto;
import com.gf.module_react_native.module.quote.object.quote.QuoteProto;

import gf.quote.api.client.DeriveOption;
import gf.quote.api.client.OrdersRsp;
import gf.quote.object.market.Exchange;
import gf.quote.object.quote.CapFlowType;
import gf.quote.object.quote.Position;
import gf.quote.object.quote.Quote;
import gf.quote.object.quote.QuoteData;
import gf.quote.object.quote.QuoteScene;
import gf.quote.object.quote.StockConnectMarket;
import gf.quote.object.secu.ID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Events reach JavaScript through sendEvent, which is inherited from GFReactBaseModule. Each
 * subscription keeps its callback name as a string and names that event on every emission.
 */
public class GFReactQuoteModule extends GFReactBaseModule {
    public static final String TAG = "GFReactQuoteModule";
    public static final String PRE_REALTIME = "real_time";
    /**
     * The prefixes split mCallbBackMaps into separate namespaces, so a tick subscription and a
     * one-shot tick query for the same security never overwrite each other. Example: exchange 1,
     * code "600000" gives "tick_1_600000" and "query_tick_1_600000".
     */
    public static final String PRE_TICK = "tick_";
    public static final String PRE_QUERY_TICK = "query_tick_";
    public static final String PRE_STOCKS = "stocks_";
    public static final String PRE_ORDER = "order_";
    public static final String PRE_CAP_FLOW = "capflow_";
    private DomainResponseCallback mQueryStockCallBack;
    // 保存订阅时的回调函数
    private HashMap<String, DomainResponseCallback> mCallbBackMaps = new HashMap<>();
    /**
     * Holds the latest Quote per exchange_code key. Only the realtime subscription listener writes
     * it; queryRealTime falls back to it when a reply has no rsp, and subscribeTop10 builds its
     * position event from it.
     */
    private HashMap<String, Quote> mQuoteInfoMap = new HashMap<>();
    /**
     * Holds the trading unit per exchange_code key, written when a realtime reply carries an rsp.
     * subscribeTop10 sends it as trading_unit, or 1 when no entry exists.
     */
    private HashMap<String, Double> mTradeUnitIMap = new HashMap<>();
    /**
     * The field is static, so one throttle window covers every realtime subscription across all
     * module instances. subscribeRealTimeWithDarkmarket resets it to 0 so the first push after a
     * new subscription always passes.
     */
    private  static long sLastPushTime;
    /**
     * Tick pushes that arrive inside the 500 ms throttle window wait here, newest batch first,
     * until the next tick event flushes them. The list is static and shared by every tick
     * subscription.
     */
    private  static List<Stats> sCacheTickDatas = new ArrayList<>();
    /**
     * Time in milliseconds of the last flushed tick push event, compared against
     * System.currentTimeMillis().
     */
    private  static long sLastTicketPushTime;
    private  static long sLastOrderPushTime;
    /**
     * The minimum gap in milliseconds between order push events. init() overwrites this initial
     * 200 on each construction, depending on the Android version.
     */
    private  static long sOrderPushTimeFrequency = 200;
    /**
     * Buffers order-flow pushes per order_ key until the throttle lets them out as one event. It
     * is static, and stopOrder removes the entry.
     */
    private static HashMap<String, ArrayList<OrderFlowStream>> mOrderMap = new HashMap<>();
    /**
     * At most one top-10 callback name is held at a time, for whichever code was last passed to
     * subscribeTop10. The realtime listener checks it to re-emit position data after every
     * realtime delivery.
     */
    private String mTop10Callback;
    /**
     * Holds "code|scene" of the latest order subscription. Order listeners drop deliveries whose
     * security code and period do not match it, so only the most recent subscription reaches
     * JavaScript; stopOrder sets it to "".
     */
    private static String mTVCurrentCodeAndScene = "";


    /** ~~~~~~~~~~~~~~~ 构造函数和基础方法  ~~~~~~~~~~~~~~~~ **/
    public GFReactQuoteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Because the frequency field is static, each new module instance sets the order-push
        // throttle again for the current device.
        init();
    }

    // 按系统版本设置竞价单推送的最小间隔
    private void init() {
        // Newer Android versions get a shorter gap: 300 ms below N, 280 on N, 260 on N_MR1, 240 on
        // O, 220 on O_MR1, 200 on P and above. Example: API 26 (O) fails the P and O_MR1 checks,
        // matches O and gets 240.
        sOrderPushTimeFrequency = 300;
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.P) {
            sOrderPushTimeFrequency = 200;
        } else if (version >= Build.VERSION_CODES.O_MR1) {
            sOrderPushTimeFrequency = 220;
        } else if (version >= Build.VERSION_CODES.O) {
            sOrderPushTimeFrequency = 240;
        } else if (version >= Build.VERSION_CODES.N_MR1) {
            sOrderPushTimeFrequency = 260;
        } else if (version >= Build.VERSION_CODES.N) {
            sOrderPushTimeFrequency = 280;
        }
    }

    /**
     * Joins exchange and code with an underscore, e.g. getKey(1, "600000") gives "1_600000". Every
     * map in this class is keyed by a prefix plus this value, so subscribe and stop must resolve
     * the same exchange to find each other's entries.
     */
    public String getKey(int exchange, String code) {
        return exchange + "_" + code;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.GFQuote.
        return "GFQuote";
    }

    /** ~~~~~~~~~~~~~~~ 方法----搜索、行情、深度等 ~~~~~~~~~~~~~~~~ **/

    /**
     * 获取指数列表
     */
    @ReactMethod
    public void getIndexs(final Promise promise) {

        // Reads the favourite index list on the quote handler and resolves one map per item, in
        // the order FavIndexManager returns them. An empty list resolves an empty array.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                List<FavStockItem> indexList = FavIndexManager.getInstance().getItems();
                WritableArray array = Arguments.createArray();
                for (FavStockItem item : indexList) {
                    WritableMap map = Arguments.createMap();
                    map.putString("code", item.getCode());
                    map.putInt("exchange", item.getExchange());
                    map.putString("name", item.getDisplayTitle());
                    map.putString("extName", item.getPageKey());
                    map.putBoolean("delay", item.isPushEnabled());
                    map.putString("simpleName", item.getSubtitle());
                    map.putString("englishName", item.getBody());
                    map.putString("traditionalName", item.getTitle());
                    // Items without a last price still get their identity and name fields, but
                    // isStop, roc, change and stockPrice are left out of the map entirely. The
                    // price strings are formatted through Utils.reBuildNum with the item's decimal
                    // places.
                    if (item.hasLastPrice()) {
                        map.putBoolean("isStop", item.isSuspended());
                        map.putDouble("roc", item.getHighPrice());
                        map.putString("change", Utils.reBuildNum(item.getDecimalPlaces(), item.getPrevClose()));
                        map.putString("stockPrice", Utils.reBuildNum(item.getDecimalPlaces(), item.getLastPrice()));
                    }
                    array.pushMap(map);
                }
                promise.resolve(array);
            }
        });

    }

    /**
     * 港股通股票信息推送
     */
    @ReactMethod
    public void querySCInfo(final ReadableArray marketTypes, final Promise promise) {

        // One-shot request for stock-connect market info. The integer market types from JavaScript
        // are converted in order, the request is registered once, and the callback unregisters
        // itself after settling the promise.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                List<StockConnectMarket> types = new ArrayList<>();

                for (int i = 0; i < marketTypes.size(); i++) {
                    StockConnectMarket m = ConvertUtil.convertToStockConnectMarket(marketTypes.getInt(i));
                    types.add(m);
                }

                SCInfoStream request = new SCInfoStream("rn");
                request.setMarkets(types);

                DomainResponseCallback responseCallback = new DomainResponseCallback() {
                    // The push manager may deliver more than once. The flag makes only the first
                    // delivery settle the promise, because a Promise can be settled only once.
                    private volatile boolean isCalled = false;

                    @Override
                    public void onDomainResponse(DomainData response) {
                        if (isCalled) {
                            return;
                        }
                        isCalled = true;

                        SCInfoStream stream = (SCInfoStream) response;

                        // On an error reported by QuoteUtil.checkQuoteStreamError, the promise is
                        // rejected with the error code as a string and the error description, and
                        // the callback is unregistered so no further deliveries arrive.
                        if (QuoteUtil.checkQuoteStreamError(TAG, response, this)) {
                            ErrorInfo error = response.getError();
                            promise.reject(String.valueOf(error.getCode()), error.getDescription());
                            DomainHelper.getPushManager().unregister(stream, this);
                            return;
                        }

                        WritableMap map = ConvertUtil.scInfoToMap(stream);
                        promise.resolve(map);

                        DomainHelper.getPushManager().unregister(stream, this);
                    }
                };

                // The tag "rn" is passed to the SCInfoStream constructor when the request is
                // built, just before this registration.
                DomainHelper.getPushManager().registerSCInfo(request, responseCallback);

            }
        });


    }

    /**
     * 实时行情推送
     */
    @ReactMethod
    public void subscribeRealTime(final int exchange, final String code, final String callback) {
        subscribeRealTimeWithDarkmarket(exchange, code, callback, false);
    }

    /**
     * 订阅暗盘
     */
    @ReactMethod
    public void subscribeRealTimeWithDarkmarket(final int exchange, final String code, final String callback, Boolean darkmarket) {
        // subscribeRealTime calls this with darkmarket false. A repeated subscribe for the same
        // resolved key replaces the earlier listener instead of adding a second one.
        Logger.info(TAG, "subscribe:" + code);

        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;
                // Exchange 0 means the caller did not know the exchange: the code is looked up in
                // the local code list, first under NYSE and then under NASDAQ, and the found
                // security's exchange is used.
                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }

                    // When neither lookup finds the code, the exchange stays 0, and both the
                    // request and the map key are built with 0.
                    finalExchange = security != null ? security.getExchange() : finalExchange;
                }

                Security security = new Security(finalExchange, code);
                // The darkmarket flag travels to the push manager on the Security object's active
                // field. Only the request carries it; the stop path builds its Security without
                // it.
                security.active = darkmarket;

                // 重新订阅时，上一次推送时间重置为0
                sLastPushTime = 0;
                // The resolved exchange is copied into a final local so the anonymous listener can
                // capture it, because finalExchange is reassigned above.
                final int fExchange = finalExchange;
                int scene = QuoteScene.QS_FULL.getValue();
                DomainResponseCallback listener = new DomainResponseCallback() {
                    @Override
                    public void onDomainResponse(DomainData domainResponse) {
                        RealtimeStream stream = (RealtimeStream) domainResponse;

                        // Deliveries that fail the error check or carry no stream item are dropped
                        // without emitting anything.
                        if (QuoteUtil.checkQuoteStreamError(TAG, domainResponse, this) || stream.getStreamItem() == null) {
                            return;
                        }

                        // Starts from the last cached quote, so a push without a quote payload
                        // still emits the previous full quote.
                        Quote quote = mQuoteInfoMap.get(getKey(fExchange, code));
                        if (stream.rsp != null) {
                            Logger.info("realTime", "rtRsp !=null");
                            quote = stream.rsp.quote;
                            // The trading unit falls back to 100 whenever the nested read throws,
                            // for example when any field along quote.info.stock.trading_unit is
                            // null; intValue() truncates any fraction before it is stored as a
                            // double.
                            double tradingUnit = 100;
                            try {
                                tradingUnit = quote.info.stock.trading_unit.intValue();
                            } catch (Throwable t) {
                            }

                            mTradeUnitIMap.put(getKey(fExchange, code), tradingUnit);
                        }

                        // Push deliveries are throttled and only cached when a quote exists. Any
                        // other source, such as the initial network response, is cached without
                        // throttling.
                        if (stream.getSource() == DomainDataSource.NETWORK_PUSH) {
                            Logger.info("realTime", "from push");
                            if (stream.push != null) {
                                long currentTime = System.currentTimeMillis();

                                // Example: a push at 1000 ms is sent and sets the timestamp; one
                                // at 1150 ms returns here without updating the cache; one at 1210
                                // ms passes. A dropped push also skips the cache write and the
                                // top-10 refresh.
                                if (currentTime - sLastPushTime < 200) {
                                    Logger.info("realTime", "from push lastpush < 200");
                                    return;
                                } else {
                                    sLastPushTime = currentTime;
                                }

                                // The quote carried by the push replaces the one taken from the
                                // cache or from rsp.
                                quote = stream.push.quote;
                            }

                            if (quote != null) {
                                mQuoteInfoMap.put(getKey(fExchange, code), quote);
                            }
                        } else {
                            Logger.info("realTime", "from net work");

                            // Caches whatever quote was resolved, which may be null when the reply
                            // had no rsp and nothing was cached yet.
                            mQuoteInfoMap.put(getKey(fExchange, code), quote);
                        }

                        Logger.info("realTime", "callback:" + callback);

                        if (!TextUtils.isEmpty(callback)) {
                            // The rsp is passed along with the quote, so QuoteProto.quoteToMap can
                            // use the full response when the reply has one.
                            sendEvent(callback, QuoteProto.quoteToMap(quote, stream.rsp));
                        }


                        // While a top-10 callback is set, every realtime delivery that gets this
                        // far posts a fresh top-10 emission built from the quote just cached. The
                        // emission runs in a later handler turn because subscribeTop10 posts
                        // again.
                        if (!TextUtils.isEmpty(mTop10Callback)) {
                            subscribeTop10(fExchange, code, mTop10Callback);
                        }
                    }

                };

                // The previous listener for the same key is unregistered with the same scene and
                // flag before the new load, so re-subscribing never leaves two listeners emitting
                // for one security.
                DomainResponseCallback oldListener = mCallbBackMaps.get(PRE_REALTIME + getKey(finalExchange, code));
                if (oldListener != null) {
                    DomainHelper.getPushManager().unregisterRealtime(new Security(finalExchange, code), scene, true, oldListener);
                }
                DomainHelper.getPushManager().loadRealtime(security, scene, true, listener);

                // Realtime key example: exchange 1, code "600000" gives "real_time1_600000",
                // because PRE_REALTIME has no trailing underscore. Subscribing again to the same
                // key unregisters the old listener and replaces the stored one.
                mCallbBackMaps.put(PRE_REALTIME + getKey(finalExchange, code), listener);
            }
        });
    }

    /**
     * 停止实时行情推送
     */
    @ReactMethod
    public void stopRealTime(final int exchange, final String code) {
        Logger.info(TAG, "stopRealTime:" + code);

        // Resolves exchange 0 the same way as the subscribe path; otherwise the key would differ
        // and the stored listener would not be found.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;

                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }

                    finalExchange = security != null ? security.getExchange() : finalExchange;
                }


                // Does nothing when no listener is stored under the key, for example after a
                // second stop call for the same security.
                DomainResponseCallback listener = mCallbBackMaps.get(PRE_REALTIME + getKey(finalExchange, code));
                Security security = new Security(finalExchange, code);
                if (listener != null) {
                    DomainHelper.getPushManager().unregisterRealtime(security, QuoteScene.QS_FULL.getValue(), true, listener);
                    mCallbBackMaps.remove(PRE_REALTIME + getKey(finalExchange, code));
                }
            }
        });
    }

    /**
     * 逐笔推送
     */
    @ReactMethod
    public void subscribeTick(final int exchange, final String code, final double timestamp, final int count, final String callback) {

        // Subscribes to tick-by-tick data starting at the given timestamp. The first (non-push)
        // reply replaces the JavaScript list, and later pushes are appended in throttled batches.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;
                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }

                    finalExchange = security != null ? security.getExchange() : finalExchange;
                }

                Security security = new Security(finalExchange, code);

                DomainResponseCallback listener = new DomainResponseCallback() {
                    @Override
                    public void onDomainResponse(DomainData domainResponse) {

                        TickStream stream = (TickStream) domainResponse;

                        // Null or empty tick deliveries are ignored, so an empty push neither
                        // emits nor advances the throttle.
                        if (stream == null || stream.getTicks() == null || stream.getTicks().size() == 0) {
                            return;
                        }

                        WritableMap map = Arguments.createMap();
                        if (stream.getSource() == DomainDataSource.NETWORK_PUSH) {
                            long currentTime = System.currentTimeMillis();
                            // Each push batch is inserted at the front of the shared cache before
                            // the throttle check, so ticks inside the window are kept rather than
                            // lost, and the newest batch comes first.
                            sCacheTickDatas.addAll(0, stream.getTicks());
                            // Example: pushes at 0, 200, 400 and 600 ms with the last flush long
                            // ago: the 0 ms batch is sent at once; 200 and 400 are cached; at 600
                            // the event carries the batches from 600, 400 and 200, in that order,
                            // with clear false.
                            if (currentTime - sLastTicketPushTime < 500) {
                                return;
                            }
                            sLastTicketPushTime = currentTime;
                            map.putString("code", code);
                            map.putInt("exchange", exchange);
                            map.putBoolean("clear", false);
                            map.putArray("ticklist", ConvertUtil.tickDatasToArray(sCacheTickDatas));
                            // The cache is cleared only after it is converted, so the flushed
                            // ticks are not sent a second time.
                            sCacheTickDatas.clear();
                            sendEvent(callback, map);
                        } else {
                            // A non-push reply holds the full list for the request, so pending
                            // push ticks are discarded and the event tells JavaScript, with clear
                            // true, to replace its list.
                            sCacheTickDatas.clear();
                            map.putString("code", code);
                            map.putInt("exchange", exchange);
                            map.putBoolean("clear", true);
                            map.putArray("ticklist", ConvertUtil.tickDatasToArray(stream.getTicks()));
                            sendEvent(callback, map);
                        }
                    }

                };
                // Same replace-on-resubscribe rule as realtime: the old tick listener under this
                // key is unregistered first.
                DomainResponseCallback oldListener = mCallbBackMaps.get(PRE_TICK + getKey(finalExchange, code));
                if (oldListener != null) {
                    DomainHelper.getPushManager().unregisterTick(security, true, oldListener);
                }
                // The double timestamp from JavaScript is truncated to long, and 0L is passed as
                // the second time argument; queryTick passes the timestamp there instead.
                DomainHelper.getPushManager().loadTick(security, (long) timestamp, 0L, count, true, listener);
                mCallbBackMaps.put(PRE_TICK + getKey(finalExchange, code), listener);
            }
        });
    }

    /**
     * 停止逐笔推送
     */
    @ReactMethod
    public void stopTick(final int exchange, final String code) {
        // Removes the stored tick listener for the resolved key. The static tick cache and
        // throttle time are not reset here.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;

                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }

                    finalExchange = security != null ? security.getExchange() : finalExchange;
                }

                DomainResponseCallback listener = mCallbBackMaps.get(PRE_TICK + getKey(finalExchange, code));
                Security security = new Security(finalExchange, code);
                if (listener != null) {
                    DomainHelper.getPushManager().unregisterTick(security, true, listener);
                    mCallbBackMaps.remove(PRE_TICK + getKey(finalExchange, code));
                }
            }
        });

    }

    @ReactMethod
    public void queryStock(final int exchange, final String code, final Promise promise) {

        // One-shot stock lookup. The first delivery resolves the promise with the subscription
        // data converted by ConvertUtil.stockToMap and unregisters by exchange and code; no error
        // check is made on the reply.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;

                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }

                    finalExchange = security != null ? security.getExchange() : finalExchange;
                }

                final int fExchange = finalExchange;
                DomainResponseCallback listener = new DomainResponseCallback() {
                    // The flag keeps later deliveries from resolving the promise a second time.
                    private volatile boolean isCalled = false;

                    @Override
                    public void onDomainResponse(DomainData response) {
                        if (isCalled) {
                            return;
                        }

                        isCalled = true;
                        StockStream stream = (StockStream) response;
                        PageData stock = stream.getSubscription();

                        promise.resolve(ConvertUtil.stockToMap(stock));

                        // Unregisters with the exchange resolved above, which is the same one used
                        // for loadStock.
                        DomainHelper.getPushManager().unregisterStock(fExchange, code, this);
                    }
                };

                DomainHelper.getPushManager().loadStock(finalExchange, code, listener);

            }
        });

    }


    @ReactMethod
    public void queryTick(final int exchange, final String code, final double timestamp, final int count, final Promise promise) {

        // One-shot tick query built on the tick subscription mechanism: the listener is stored
        // under the query_tick_ prefix and removes itself after the first non-empty network
        // response.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;

                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }

                    finalExchange = security != null ? security.getExchange() : finalExchange;
                }

                Security security = new Security(finalExchange, code);

                final int fExchangeValue = finalExchange;
                DomainResponseCallback listener = new DomainResponseCallback() {
                    private boolean isFirst = true;

                    @Override
                    public void onDomainResponse(DomainData domainResponse) {
                        Logger.error("hyytest", "hyytest");

                        TickStream stream = (TickStream) domainResponse;
                        if (stream == null || stream.getTicks() == null || stream.getTicks().size() == 0) {
                            return;
                        }

                        // Only the first non-empty network response is handled. It resolves the
                        // promise, and the listener is unregistered and its stored key removed at
                        // that point.
                        if (!isFirst || stream.getSource() != DomainDataSource.NETWORK_RESPONSE) {
                            return;
                        }

                        isFirst = false;

                        if (stream.getSource() == DomainDataSource.NETWORK_RESPONSE) {
                            WritableMap map = Arguments.createMap();
                            map.putString("code", code);
                            map.putInt("exchange", exchange);
                            map.putBoolean("clear", true);
                            map.putArray("ticklist", ConvertUtil.tickDatasToArray(stream.getTicks()));
                            promise.resolve(map);

                            DomainHelper.getPushManager().unregisterTick(new Security(fExchangeValue, code), true, this);
                            mCallbBackMaps.remove(PRE_QUERY_TICK + getKey(fExchangeValue, code));
                        }
                    }

                };
                // The same timestamp is passed as both time arguments to loadTick, unlike
                // subscribeTick, which passes 0L as the second one.
                double eTime = timestamp;
                DomainHelper.getPushManager().loadTick(security, (long) timestamp, (long) eTime, count, true, listener);
                // Storing the listener keeps it reachable under its own key until the first
                // network response removes it.
                mCallbBackMaps.put(PRE_QUERY_TICK + getKey(finalExchange, code), listener);

            }
        });

    }

    /**
     * 内盘竞价单 推送
     */
    @ReactMethod
    public void subscribeOrder(final String code, final int scene, final String callback) {
        // Order flow is always requested on the TOTALVIEW exchange, so only the code and scene
        // come from JavaScript, and no exchange-0 lookup is made.
        Logger.info(TAG, "subscribeOrder:" + code + "|" + scene);
        int finalExchange = Exchange.TOTALVIEW.getValue();
        // Set on the calling thread before anything is posted, so deliveries for an earlier code
        // or scene start being filtered out at once.
        mTVCurrentCodeAndScene = code + "|" + scene;

        Security security = new Security(finalExchange, code);
        // The listener is created on the calling thread; only its storage and the load are posted
        // to the quote handler.
        DomainResponseCallback listener = new DomainResponseCallback() {
            @Override
            public void onDomainResponse(DomainData response) {
                OrderFlowStream orderFlowStream = (OrderFlowStream) response;

                if (orderFlowStream.getSecurity() != null) {
                    // Example: after subscribeOrder("AAPL", 2, cb) the filter value is "AAPL|2",
                    // and a delivery whose security code is "AAPL" with period 3 returns here.
                    // Deliveries without a security skip this check.
                    if (!mTVCurrentCodeAndScene.equals(orderFlowStream.getSecurity().getCode() + "|" + orderFlowStream.getPeriod())) {
                        return;
                    }
                }

                if (QuoteUtil.checkQuoteStreamError(TAG, response, this)) {
                    return;
                }
                // Push deliveries are buffered and throttled. Non-push deliveries carry a full
                // orders response and are sent straight away.
                if (orderFlowStream.getSource() == DomainDataSource.NETWORK_PUSH) {
                    if (TextUtils.isEmpty(callback)) {
                        return;
                    }
                    WritableMap resultMap = Arguments.createMap();
                    // A push carrying full order data is a snapshot: buffered updates are dropped
                    // and the timestamp is reset to 0, so the throttle check below passes and the
                    // snapshot is sent at once.
                    if (orderFlowStream.getOrderData() != null) {
                        ArrayList<OrderFlowStream> streams = mOrderMap.get(PRE_ORDER + getKey(finalExchange, code));
                        if (streams != null) {
                            streams.clear();
                        }
                        sLastOrderPushTime = 0;
                        resultMap.putMap("data", OrderProto.orderDataToMap(orderFlowStream.getOrderData()));
                    }
                    if (orderFlowStream.getSecurity() != null) {
                        WritableMap idMap = Arguments.createMap();
                        idMap.putInt("exchange", finalExchange);
                        idMap.putString("code", code);
                        resultMap.putMap("id", idMap);

                    }
                    // The scene is the value passed to subscribeOrder, and price_base comes from
                    // the stream's getIndex().
                    resultMap.putInt("scene", scene);
                    resultMap.putInt("price_base", orderFlowStream.getIndex());

                    // Emits only while some listener is still stored under this order key, so
                    // pushes arriving after stopOrder has removed it are dropped.
                    DomainResponseCallback listener1 = mCallbBackMaps.get(PRE_ORDER + getKey(finalExchange, code));
                    if (listener1 != null) {
                        ArrayList<OrderFlowStream> streams = mOrderMap.get(PRE_ORDER + getKey(finalExchange, code));
                        if (streams == null) {
                            streams = new ArrayList<>();
                            mOrderMap.put(PRE_ORDER + getKey(finalExchange, code), streams);
                        }
                        // The current stream is buffered before the throttle check, so an update
                        // that arrives inside the window is sent with the next event rather than
                        // lost.
                        streams.add(orderFlowStream);
                        long currentTime = System.currentTimeMillis();
                        // Example with a 200 ms gap: an update at 0 ms is sent alone; updates at
                        // 50 and 120 ms stay buffered; at 210 ms one event carries the updates
                        // from 50, 120 and 210 ms in update_data.
                        if (currentTime - sLastOrderPushTime >= sOrderPushTimeFrequency) {
                            sLastOrderPushTime = currentTime;
                            // A snapshot is sent as data only; the buffer is cleared so no stale
                            // incremental updates follow it.
                            if (orderFlowStream.getOrderData() != null) {
                                Logger.info(TAG, "send query order to rn");
                                streams.clear();
                                sendEvent(callback, resultMap);
                            } else {
                                // Collects getOrderUpdate() from every buffered stream in arrival
                                // order, skipping streams without an update.
                                if (streams.size() > 0) {
                                    Logger.info(TAG, "order to rn size:" + streams.size());
                                    WritableArray updateMaps = Arguments.createArray();
                                    for (OrderFlowStream stream : streams) {
                                        if (stream.getOrderUpdate() != null) {
                                            updateMaps.pushMap(OrderProto.orderUpdateDataToMap(stream.getOrderUpdate()));
                                        }
                                    }
                                    resultMap.putArray("update_data", updateMaps);
                                }
                                streams.clear();
                                Logger.info(TAG, "send push order to rn");
                                sendEvent(callback, resultMap);
                            }
                        }
                    }
                } else {
                    // Replies without an orders response are ignored. Otherwise the response
                    // becomes the event map, with data added when full order data is present.
                    if (orderFlowStream.getOrdersResponse() == null) {
                        return;
                    }
                    OrdersRsp orderRsp = orderFlowStream.getOrdersResponse();
                    if (TextUtils.isEmpty(callback)) {
                        return;
                    }
                    WritableMap map = OrderProto.orderToMap(orderRsp);
                    if (orderFlowStream.getOrderData() != null) {
                        map.putMap("data", OrderProto.orderDataToMap(orderFlowStream.getOrderData()));
                    }

                    // As on the push path, nothing is sent once no listener is stored under the
                    // order key.
                    DomainResponseCallback listener1 = mCallbBackMaps.get(PRE_ORDER + getKey(finalExchange, code));
                    if (listener1 != null) {
                        sendEvent(callback, map);
                    }
                }
            }
        };
        // The listener is stored before loadOrderFlow is called, so the registration check inside
        // the listener already passes for the first delivery.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                mCallbBackMaps.put(PRE_ORDER + getKey(finalExchange, code), listener);
                DomainHelper.getPushManager().loadOrderFlow(security, scene, true, listener);
            }
        });

    }

    /**
     * 取消 内盘竞价单 推送
     */
    @ReactMethod
    public void stopOrder(final String code, final int scene) {
        Logger.info(TAG, "stopOrder:" + code + "|" + scene);
        // Cleared on the calling thread, so any delivery that still arrives with a security fails
        // the code|scene filter even before the unregistration below runs.
        mTVCurrentCodeAndScene = "";
        int finalExchange = Exchange.TOTALVIEW.getValue();
        Security security = new Security(finalExchange, code);
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                DomainResponseCallback listener = mCallbBackMaps.get(PRE_ORDER + getKey(finalExchange, code));
                // unregisterOrderFlow is called even when no listener is stored; the map entries
                // are removed only when one was found.
                DomainHelper.getPushManager().unregisterOrderFlow(security, scene, true, listener);

                if (listener != null) {
                    mCallbBackMaps.remove(PRE_ORDER + getKey(finalExchange, code));
                    mOrderMap.remove(PRE_ORDER + getKey(finalExchange, code));
                }
                // Resetting the timestamp lets the first push of the next subscription through
                // without waiting out the gap.
                sLastOrderPushTime = 0;
            }
        });
    }

    /**
     * 主动查询 内盘竞价单
     */
    @ReactMethod
    public void queryOrders(final String code, final int scene, final Promise promise) {

        // One-shot order query on TOTALVIEW: the first delivery rejects on error or resolves with
        // the orders response map plus any full order data, then unregisters the callback.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "query:" + code + "|" + scene);
                int finalExchange = Exchange.TOTALVIEW.getValue();
                Security security = new Security(finalExchange, code);

                DomainResponseCallback listener = new DomainResponseCallback() {
                    private volatile boolean isCalled = false;

                    @Override
                    public void onDomainResponse(DomainData response) {
                        if (isCalled) {
                            return;
                        }
                        isCalled = true;
                        OrderFlowStream orderFlowStream = (OrderFlowStream) response;
                        if (QuoteUtil.checkQuoteStreamError(TAG, response, this)) {
                            ErrorInfo error = response.getError();
                            promise.reject(String.valueOf(error.getCode()), error.getDescription());

                            DomainHelper.getPushManager().unregister(orderFlowStream, this);
                            return;
                        }
                        OrdersRsp orderRsp = orderFlowStream.getOrdersResponse();
                        WritableMap resultMap = OrderProto.orderToMap(orderRsp);
                        if (orderFlowStream.getOrderData() != null) {
                            resultMap.putMap("data", OrderProto.orderDataToMap(orderFlowStream.getOrderData()));
                        }
                        promise.resolve(resultMap);
                        DomainHelper.getPushManager().unregister(orderFlowStream, this);


                    }
                };

                // Passes false where subscribeOrder passes true, and nothing is stored in
                // mCallbBackMaps for this query.
                DomainHelper.getPushManager().loadOrderFlow(security, scene, false, listener);
            }
        });


    }

    /**
     * 取消资金流向推送
     */
    @ReactMethod
    public void stopCapFlow(final int exchange, final String code) {

        // Stops the capital-flow subscription for the resolved key, if one is stored.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;

                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }

                    finalExchange = security != null ? security.getExchange() : finalExchange;
                }

                DomainResponseCallback listener = mCallbBackMaps.get(PRE_CAP_FLOW + getKey(finalExchange, code));
                Security security = new Security(finalExchange, code);
                if (listener != null) {
                    // The unregistration uses the same ONE_DAY type as subscribeCapFlow's load;
                    // both sides use that type.
                    int type = CapFlowType.ONE_DAY.getValue();
                    DomainHelper.getPushManager().unregisterCapFlow(security, type, true, listener);
                    mCallbBackMaps.remove(PRE_CAP_FLOW + getKey(finalExchange, code));
                }
            }
        });
    }

    /**
     * 资金流向实时行情推送
     */
    @ReactMethod
    public void subscribeCapFlow(final int exchange, final String code, final String callback) {

        // Subscribes to one-day capital flow and sends every valid delivery to JavaScript without
        // throttling.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;
                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }

                    finalExchange = security != null ? security.getExchange() : finalExchange;
                }

                Security security = new Security(finalExchange, code);

                DomainResponseCallback listener = new DomainResponseCallback() {
                    @Override
                    public void onDomainResponse(DomainData domainResponse) {
                        CapFlowStream stream = (CapFlowStream) domainResponse;

                        // Deliveries that fail the error check or have no detail produce no event.
                        if (QuoteUtil.checkQuoteStreamError(TAG, domainResponse, this) || stream.getDetail() == null) {
                            return;
                        }

                        sendEvent(callback, ConvertUtil.capfowToMap(stream));
                    }

                };

                // The old capital-flow listener under the same key is unregistered before the new
                // load, as in the other subscribe methods.
                DomainResponseCallback oldListener = mCallbBackMaps.get(PRE_CAP_FLOW + getKey(finalExchange, code));
                if (oldListener != null) {
                    DomainHelper.getPushManager().unregisterCapFlow(security, CapFlowType.ONE_DAY.getValue(), true, oldListener);
                }
                DomainHelper.getPushManager().loadCapFlow(security, CapFlowType.ONE_DAY.getValue(), true, listener);

                mCallbBackMaps.put(PRE_CAP_FLOW + getKey(finalExchange, code), listener);
            }
        });

    }

    @ReactMethod
    public void queryRealTime(final int exchange, final String code, final Promise promise) {
        // Unlike the subscribe paths, exchange 0 with no NYSE or NASDAQ match ends the call here:
        // the promise resolves null and no request is made.
        Logger.info(TAG, "queryRealTime:" + code);
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;

                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }
                    if (security == null) {
                        promise.resolve(null);
                        return;
                    }
                    finalExchange = security.getExchange();
                }
                final Security id = new Security(finalExchange, code);
                final int fe = finalExchange;
                int scene = QuoteScene.QS_FULL.getValue();
                DomainResponseCallback listener = new DomainResponseCallback() {

                    private volatile boolean isFirst = true;

                    @Override
                    public void onDomainResponse(DomainData domainResponse) {
                        RealtimeStream stream = (RealtimeStream) domainResponse;
                        if (!QuoteUtil.checkQuoteStreamError(TAG, domainResponse, this) && stream.getStreamItem() != null) {
                            // Without an rsp in the reply, the promise resolves with the quote
                            // cached by subscribeRealTimeWithDarkmarket for the same key, or with
                            // a null quote if none is cached.
                            Quote quote = mQuoteInfoMap.get(getKey(fe, code));
                            if (stream.rsp != null) {
                                Logger.info("realTime", "rtRsp !=null");
                                quote = stream.rsp.quote;
                            }

                            // Only the first delivery settles the promise. An error rejects it; a
                            // delivery with neither a stream item nor an error is skipped.
                            if (promise != null && isFirst) {
                                promise.resolve(QuoteProto.quoteToMap(quote));
                                isFirst = false;
                            }
                        } else if (promise != null && isFirst) {
                            ErrorInfo error = domainResponse.getError();
                            if (error == null) {
                                return;
                            }
                            promise.reject(String.valueOf(error.getCode()), error.getDescription());
                            isFirst = false;
                        }

                        // Unsubscribes after every delivery that is not skipped, whether or not it
                        // settled the promise.
                        DomainHelper.getPushManager().unregisterRealtime(id, QuoteScene.QS_FULL.getValue(), true, this);
                    }

                };

                DomainHelper.getPushManager().loadRealtime(id, scene, true, listener);

            }
        });

    }

    @ReactMethod
    public void queryBMP(final int exchange, final String code, final Promise promise) {
        // One-shot quote fetched with loadRealtimeFromNetwork. It settles only from a reply that
        // has an rsp quote or an error, and unregisters at that point.
        Logger.info(TAG, "queryBMP:" + code);
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                // The exchange is used as given; there is no NYSE or NASDAQ lookup for exchange 0
                // here.
                final Security id = new Security(exchange, code);
                int scene = QuoteScene.QS_FULL.getValue();
                DomainResponseCallback listener = new DomainResponseCallback() {

                    private volatile boolean isFirst = true;

                    @Override
                    public void onDomainResponse(DomainData domainResponse) {
                        RealtimeStream stream = (RealtimeStream) domainResponse;
                        // An error, or a reply with no stream item, rejects only when an ErrorInfo
                        // is present. Otherwise the listener stays registered and waits for a
                        // later delivery.
                        if (QuoteUtil.checkQuoteStreamError(TAG, domainResponse, this) || stream.getStreamItem() == null) {
                            if (promise != null && isFirst) {
                                ErrorInfo error = domainResponse.getError();
                                if (error == null) {
                                    return;
                                }
                                promise.reject(String.valueOf(error.getCode()), error.getDescription());
                                isFirst = false;
                                DomainHelper.getPushManager().unregister(stream, this);
                            }
                            return;
                        }
                        // The quote cache is not consulted here: only a quote from this reply's
                        // rsp can resolve the promise.
                        Quote quote = null;
                        if (stream.rsp != null) {
                            Logger.info("bmp", "rtRsp !=null");
                            quote = stream.rsp.quote;
                        }

                        // A reply with a stream item but no rsp quote leaves the promise pending
                        // and the listener registered.
                        if (quote != null && promise != null && isFirst) {
                            promise.resolve(QuoteProto.quoteToMap(quote));
                            isFirst = false;
                            DomainHelper.getPushManager().unregister(stream, this);
                        }
                    }

                };

                DomainHelper.getPushManager().loadRealtimeFromNetwork(id, scene, false, listener);
            }
        });

    }

    /**
     * 主动获取多只股票实时行情
     */
    @ReactMethod
    public void queryBatchRealTime(final ReadableArray readableArray, final Promise promise) {

        // One-shot batch realtime query. Every {exchange, code} map from JavaScript becomes a
        // PageData, and a single batch request is made under the tag "query_batch_realtimes".
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {

                // An empty or null array resolves {quotes: []} at once, without any request.
                if (readableArray == null || readableArray.size() == 0) {
                    WritableMap map = Arguments.createMap();
                    WritableArray array = Arguments.createArray();
                    map.putArray("quotes", array);
                    promise.resolve(map);
                    return;
                }


                // The same items list and tag are passed to loadRealtimeBatch and to both
                // unregisterBatch calls, so the unregistration matches the registration.
                final List<PageData> items = new ArrayList<PageData>();
                for (int i = 0; i < readableArray.size(); i++) {
                    ReadableMap item = readableArray.getMap(i);
                    // Each element must have "exchange" and "code" keys; the exchange is used as
                    // given, with no lookup for 0.
                    int exchange = item.getInt("exchange");
                    String code = item.getString("code");

                    items.add(new PageData(exchange, code));

                }

                DomainResponseCallback listener = new DomainResponseCallback() {
                    private volatile boolean isCalled = false;

                    @Override
                    public void onDomainResponse(DomainData response) {
                        if (isCalled) {
                            return;
                        }
                        isCalled = true;

                        if (!(response instanceof RealtimeBatchStream)) {
                            return;
                        }

                        RealtimeBatchStream stream = (RealtimeBatchStream) response;

                        // On error the promise is rejected and the batch is unregistered with the
                        // same scene QS_MOBILE_BRIEF1 used in the load.
                        if (QuoteUtil.checkQuoteStreamError(TAG, response, this)) {
                            ErrorInfo error = response.getError();
                            promise.reject(String.valueOf(error.getCode()), error.getDescription());

                            DomainHelper.getPushManager().unregisterBatch("query_batch_realtimes", items, QuoteScene.QS_MOBILE_BRIEF1.getValue(), false, this);
                            return;
                        }

                        WritableMap map = ConvertUtil.batchRealTimeToMap(stream);
                        promise.resolve(map);

                        DomainHelper.getPushManager().unregisterBatch("query_batch_realtimes", items, QuoteScene.QS_MOBILE_BRIEF1.getValue(), false, this);


                    }
                };

                DomainHelper.getPushManager().loadRealtimeBatch("query_batch_realtimes", items, QuoteScene.QS_MOBILE_BRIEF1.getValue(), false, true, listener);

            }
        });

    }

    /**
     * 近十档 持仓
     */
    @ReactMethod
    public void subscribeTop10(int exchange, final String code, final String callback) {

        // Sends one position event built from the cached quote and remembers the callback. Further
        // events come from the realtime listener, which calls this method again after each
        // delivery while the callback is set.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int finalExchange = exchange;

                if (finalExchange == 0) {
                    Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                    if (security == null) {
                        security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                    }

                    finalExchange = security != null ? security.getExchange() : finalExchange;
                }

                // The callback is stored even when no quote is cached yet, so the first realtime
                // delivery for this code produces the event.
                mTop10Callback = callback;

                Quote quote = mQuoteInfoMap.get(getKey(finalExchange, code));
                List<Position> position = new ArrayList<>();
                // Takes positions from the first of hk_stock, stock, warrant, fund and us that is
                // non-null; a quote with none of them leaves the list empty.
                if (quote != null && quote.data != null) {
                    QuoteData data = quote.data;
                    if (data.hk_stock != null) {
                        position = data.hk_stock.position;
                    } else if (data.stock != null) {
                        position = data.stock.position;
                    } else if (data.warrant != null) {
                        position = data.warrant.position;
                    } else if (data.fund != null) {
                        position = data.fund.position;
                    } else if (data.us != null) {
                        position = data.us.position;
                    }

                    WritableMap map = Arguments.createMap();
                    // An event is sent only when the position list is non-empty, so a security
                    // without depth data never triggers the callback.
                    if (position != null && position.size() > 0) {
                        WritableArray array = Arguments.createArray();

                        for (Position ite : position) {
                            WritableMap item = QuoteProto.positionToMap(ite);
                            array.pushMap(item);
                        }
                        map.putArray("position", array);
                        map.putInt("price_base", quote.price_base);
                        map.putDouble("pclose", quote.data.pclose.longValue());
                        map.putString("code", code);
                        map.putInt("exchange", finalExchange);
                        // Falls back to 1 when no realtime rsp has stored a trading unit for this
                        // key.
                        Double tradingUnit = mTradeUnitIMap.get(getKey(finalExchange, code));
                        map.putDouble("trading_unit", tradingUnit != null ? tradingUnit : 1);
                        sendEvent(callback, map);
                    }

                }
            }
        });

    }

    /**
     * 停止 近十档 持仓
     */
    @ReactMethod
    public void stopTop10(int exchange, final String code) {

        // Only clears the stored callback, so later realtime deliveries stop re-emitting; exchange
        // and code are not used and the realtime subscription keeps running.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                mTop10Callback = null;
            }
        });

    }

    @ReactMethod
    public void queryStocks(final int type, final String content, final boolean queryFav, final Promise promise) {

        // Unlike most methods, this one runs on the calling thread without posting to the quote
        // handler. The first delivery resolves an array of converted stocks and unregisters by
        // content; no error check is made.
        DomainResponseCallback listener = new DomainResponseCallback() {
            private volatile boolean isCalled = false;

            @Override
            public void onDomainResponse(DomainData response) {
                if (isCalled) {
                    return;
                }
                isCalled = true;

                StocksStream stream = (StocksStream) response;
                WritableArray array = Arguments.createArray();

                for (PageData stock : stream.getItems()) {
                    WritableMap item = ConvertUtil.stockToMap(stock);
                    array.pushMap(item);
                }

                promise.resolve(array);

                DomainHelper.getPushManager().unregisterStocks(content, this);
            }

        };

        // The type and content from JavaScript go straight into loadStocks, and content is also
        // the key used to unregister.
        DomainHelper.getPushManager().loadStocks(type, content, listener);

    }

    @ReactMethod
    public void search(final ReadableMap map, final boolean queryFav, final Promise promise) {

        // Builds a network search from the map; "type", "keyword", "from" and "count" are read
        // without hasKey checks, while the three array filters are optional.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int type = map.getInt("type");
                String keyword = map.getString("keyword");
                int from = map.getInt("from");
                int count = map.getInt("count");
                // Each optional filter stays null when its key is absent or its array is empty;
                // otherwise it is copied element by element, e.g. exchange [1, 2] becomes int[]{1,
                // 2}.
                int[] exchanges = null;
                if (map.hasKey("exchange")) {
                    ReadableArray exchangsArr = map.getArray("exchange");
                    if (exchangsArr != null && exchangsArr.size() > 0) {
                        exchanges = new int[exchangsArr.size()];
                        for (int i = 0; i < exchangsArr.size(); i++) {
                            exchanges[i] = exchangsArr.getInt(i);
                        }
                    }
                }
                int[] secuTypes = null;
                if (map.hasKey("secu_type")) {
                    ReadableArray secuTypeArr = map.getArray("secu_type");
                    if (secuTypeArr != null && secuTypeArr.size() > 0) {
                        secuTypes = new int[secuTypeArr.size()];
                        for (int i = 0; i < secuTypeArr.size(); i++) {
                            secuTypes[i] = secuTypeArr.getInt(i);
                        }
                    }
                }

                int[] type2 = null;

                if (map.hasKey("type2")) {
                    ReadableArray type2Arr = map.getArray("type2");
                    if (type2Arr != null && type2Arr.size() > 0) {
                        type2 = new int[type2Arr.size()];
                        for (int i = 0; i < type2Arr.size(); i++) {
                            type2[i] = type2Arr.getInt(i);
                        }
                    }
                }
                // The request object is final so the callback can unregister with the same
                // instance it was registered with, not with the response.
                final StocksNetStream stocksNetStream = new StocksNetStream(type, keyword, from, count, exchanges, secuTypes, type2);
                DomainResponseCallback listener = new DomainResponseCallback() {
                    private volatile boolean isCalled = false;

                    @Override
                    public void onDomainResponse(DomainData response) {
                        if (isCalled) {
                            return;
                        }
                        isCalled = true;

                        StocksNetStream stream = (StocksNetStream) response;

                        if (QuoteUtil.checkQuoteStreamError(TAG, response, this)) {
                            ErrorInfo error = response.getError();
                            promise.reject(String.valueOf(error.getCode()), error.getDescription());

                            DomainHelper.getPushManager().unregisterStocksNet(stocksNetStream, this);
                            return;
                        }

                        // The search response and the queryFav flag go to ConvertUtil.searchToMap,
                        // which builds the resolved map.
                        WritableMap resultMap = ConvertUtil.searchToMap(stream.rsp, queryFav);
                        promise.resolve(resultMap);

                        DomainHelper.getPushManager().unregisterStocksNet(stocksNetStream, this);
                    }
                };

                DomainHelper.getPushManager().registerStocksNet(stocksNetStream, listener);

            }
        });


    }

    /**
     * 获取行情鉴权信息
     */
    @ReactMethod
    public void getQuoteAuth(final Promise promise) {
        // Resolved synchronously on the calling thread from the bundle built by
        // AuthHelper.buildAuthBundle().
        promise.resolve(Arguments.fromBundle(AuthHelper.buildAuthBundle()));
    }

    /**
     * 更新行情鉴权
     */
    @ReactMethod
    public void updateQuoteAuth() {
        // Runs on the thread pool, so the JavaScript call returns before the servers restart; no
        // result is reported back.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // The next auth request skips the cached auth; reconnecting sends it.
                AuthOutPacket.fromCacheAllowed = false;
                DomainHelper.restartAllServers();
            }
        });
    }

    /** ~~~~~~~~~~~~~~~ 行情排名 ~~~~~~~~~~~~~~~~ **/

    @ReactMethod
    public void queryRank(final ReadableMap rankParams, final Promise promise) {

        // One-shot rank query with QS_MOBILE_BRIEF1 as the scene. All seven listed keys are
        // required in rankParams.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                int exchange = rankParams.getInt("exchange");
                String sectorCode = rankParams.getString("sectorCode");
                int getDirect = rankParams.getInt("direct");
                int sortType = rankParams.getInt("sortType");
                int from = rankParams.getInt("from");
                int count = rankParams.getInt("count");
                int type = rankParams.getInt("type");

                RankStream rankRequest = new RankStream(new Security(exchange, sectorCode), type, QuoteScene.QS_MOBILE_BRIEF1.getValue(), sortType, getDirect, from, count);

                // Only when type is 5 are the warrant_type and date_type keys read and applied
                // with setRange.
                if (type == 5) {
                    rankRequest.setRange(rankParams.getInt("warrant_type"), rankParams.getInt("date_type"));
                }

                final RankStream rank = rankRequest;

                DomainResponseCallback listener = new DomainResponseCallback() {
                    private volatile boolean isCalled = false;

                    @Override
                    public void onDomainResponse(DomainData response) {
                        if (isCalled) {
                            return;
                        }
                        isCalled = true;

                        RankStream rankResult = (RankStream) response;

                        // On error the promise is rejected and the callback is unregistered with
                        // the response stream.
                        if (QuoteUtil.checkQuoteStreamError(TAG, response, this)) {
                            ErrorInfo error = response.getError();
                            promise.reject(String.valueOf(error.getCode()), error.getDescription());

                            DomainHelper.getPushManager().unregister(rankResult, this);
                            return;
                        }

                        WritableMap resultMap = ConvertUtil.rankToMap(rankResult);
                        promise.resolve(resultMap);

                        DomainHelper.getPushManager().unregister(rankResult, this);
                    }
                };

                DomainHelper.getPushManager().registerRank(rank, listener);
            }
        });

    }

    /**
     * 多个行情排名同时推送
     */
    @ReactMethod
    public void queryMulRank(final ReadableArray rankParams, final Promise promise) {

        // Builds one RankStream per parameter map, in order, and sends their details together as a
        // single multiple-rank request.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                // A raw List holds whatever getDetail() returns for each rank.
                List subs = new ArrayList<>();

                for (int i = 0; i < rankParams.size(); i++) {
                    ReadableMap param = rankParams.getMap(i);

                    int exchange = param.getInt("exchange");
                    String sectorCode = param.getString("sectorCode");
                    int getDirect = param.getInt("direct");
                    int sortType = param.getInt("sortType");
                    int from = param.getInt("from");
                    int count = param.getInt("count");
                    int type = param.getInt("type");

                    RankStream p;

                    // When "bmp" is present, its boolean goes to the RankStream constructor
                    // overload that takes it as an extra argument; otherwise the seven-argument
                    // constructor is used.
                    if (param.hasKey("bmp")) {
                        boolean bmp = param.getBoolean("bmp");
                        p = new RankStream(new Security(exchange, sectorCode), type, QuoteScene.QS_MOBILE_BRIEF1.getValue(),
                                sortType, getDirect, from, count, bmp);
                    } else {
                        p = new RankStream(new Security(exchange, sectorCode), type, QuoteScene.QS_MOBILE_BRIEF1.getValue(),
                                sortType, getDirect, from, count);
                    }

                    if (type == 5) {
                        p.setRange(param.getInt("warrant_type"), param.getInt("date_type"));
                    }

                    subs.add(p.getDetail());
                }
                // The tag is "rn" plus the current time in milliseconds, so requests made in
                // different milliseconds get different tags.
                final MultipleRankStream multiRank = new MultipleRankStream("rn" + System.currentTimeMillis(), subs);

                DomainResponseCallback listener = new DomainResponseCallback() {
                    private volatile boolean isCalled = false;

                    @Override
                    public void onDomainResponse(DomainData response) {
                        if (isCalled) {
                            return;
                        }
                        isCalled = true;

                        MultipleRankStream multiRankResult = (MultipleRankStream) response;

                        if (QuoteUtil.checkQuoteStreamError(TAG, response, this)) {
                            ErrorInfo error = response.getError();
                            promise.reject(String.valueOf(error.getCode()), error.getDescription());

                            // Both outcomes unregister with the request object multiRank rather
                            // than with the response.
                            DomainHelper.getPushManager().unregister(multiRank, this);
                            return;
                        }

                        WritableMap resultMap = ConvertUtil.mulRankToMap(multiRankResult);
                        promise.resolve(resultMap);

                        DomainHelper.getPushManager().unregister(multiRank, this);
                    }
                };

                DomainHelper.getPushManager().registerMultipleRank(multiRank, listener);

            }
        });

    }

    /**
     * 衍生品筛选
     */
    @ReactMethod
    public void queryDeriver(final ReadableMap filterParams, final Promise promise) {

        // Builds a derivative filter request where every field is optional; absent keys leave the
        // DeriveFilterStream fields as the stream created them.
        AppContext.getQuoteHandler().post(new Runnable() {
            @Override
            public void run() {
                DeriveFilterStream filterStream = new DeriveFilterStream();
                // The security ID is set only when both "exchange" and "code" are present; the
                // exchange is converted with Utils.exchangeToQuoteExchange before the ID is built.
                if (filterParams.hasKey("exchange") && filterParams.hasKey("code")) {
                    int exchange = filterParams.getInt("exchange");
                    String code = filterParams.getString("code");
                    filterStream.securityId = new ID.Builder().code(code).exchange(Utils.exchangeToQuoteExchange(exchange)).build();
                }
                if (filterParams.hasKey("sort")) {
                    filterStream.sortType = DomainDataUtil.deriveSortTypeOf(filterParams.getInt("sort"));
                }
                if (filterParams.hasKey("sd")) {
                    filterStream.sortDirection = DomainDataUtil.sortDirectionOf(filterParams.getInt("sd"));
                }
                if (filterParams.hasKey("from")) {
                    filterStream.offset = filterParams.getInt("from");
                }
                if (filterParams.hasKey("count")) {
                    filterStream.limit = filterParams.getInt("count");
                }
                if (filterParams.hasKey("pd")) {
                    filterStream.pageDirection = DomainDataUtil.pageDirectionOf(filterParams.getInt("pd"));
                }

                // When "filters" is present, the option list is read from the "derive_list" array,
                // one DeriveOption per element, each with only the bounds and sort type it names.
                if (filterParams.hasKey("filters")) {
                    ArrayList<DeriveOption> options = new ArrayList<>();
                    ReadableArray deriveList = filterParams.getArray("derive_list");
                    for (int i = 0; i < deriveList.size(); i++) {
                        ReadableMap item = deriveList.getMap(i);
                        DeriveOption.Builder builder = new DeriveOption.Builder();
                        if (item.hasKey("sort_type")) {
                            builder.sort_type(DomainDataUtil.deriveSortTypeOf(item.getInt("sort_type")));
                        }
                        if (item.hasKey("sort_min_bound")) {
                            // The bounds are read as int and widened to long for the builder.
                            builder.sort_min_bound((long) item.getInt("sort_min_bound"));
                        }
                        if (item.hasKey("sort_max_bound")) {
                            builder.sort_max_bound((long) item.getInt("sort_max_bound"));
                        }
                        options.add(builder.build());
                    }
                    filterStream.options = options;
                }

                DomainResponseCallback listener = new DomainResponseCallback() {
                    private volatile boolean isCalled = false;

                    @Override
                    public void onDomainResponse(DomainData response) {

                        if (isCalled) {
                            return;
                        }
                        isCalled = true;

                        DeriveFilterStream filterResult = (DeriveFilterStream) response;

                        if (QuoteUtil.checkQuoteStreamError(TAG, response, this)) {
                            ErrorInfo error = response.getError();
                            promise.reject(String.valueOf(error.getCode()), error.getDescription());

                            DomainHelper.getPushManager().unregister(filterResult, this);
                            return;
                        }

                        WritableMap resultMap = ConvertUtil.deriveFilterToMap(filterResult);
                        promise.resolve(resultMap);

                        DomainHelper.getPushManager().unregister(filterResult, this);
                    }
                };

                // Registered once; the first delivery rejects or resolves with
                // ConvertUtil.deriveFilterToMap and then unregisters.
                DomainHelper.getPushManager().registerDeriveFilter(filterStream, listener);
            }
        });


    }

    /**
     * 自定义请求
     */
    @ReactMethod
    public void sendRnCmd(final int cmd, final String str, final Promise promise) {

        // Runs on the thread pool and passes the command number and string straight to
        // DomainHelper.sendRequest; the PacketCallback settles the promise.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                PacketCallback packetCallback;
                packetCallback = new PacketCallback() {
                    @Override
                    public void error(int errorCode, String msg) {
                        String errLog = errorCode + "|:" + msg ;
                        Logger.info(TAG, errLog);
                        // The reject code is the error code as a string, and the message is
                        // converted with string concatenation, so a null message becomes "null".
                        if (promise != null) {
                            promise.reject("" + errorCode, "" + msg);
                        }
                    }

                    @Override
                    public void success(String quoteData) {
                        if (promise != null) {
                            // The resolved value is the raw string from the success callback, with
                            // no conversion on this side.
                            promise.resolve(quoteData);
                        }
                    }

                };

                DomainHelper.sendRequest(cmd, str, packetCallback);
            }
        });

    }
}
