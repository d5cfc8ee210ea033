/*
 * Keeps one quote-server TCP connection alive and turns its replies into domain data for stream
 * listeners. The constructor builds a TcpSocketManager and calls switchServer, which takes the
 * next URL from the ServerUrlSelector and connects with this object as listener. Once connected,
 * onStatus requests code lists and posts the Lv2AuthTask. When the socket goes idle, onStatus
 * schedules a reconnect. onReceived routes every reply: server-busy codes switch servers or delay
 * a reconnect, push packets go straight to listeners, and other replies are paired with their
 * request to build a DomainData for notifyUpdate. Dispatcher requests are posted to the shared
 * Handler as tasks, and the stopped flag gates every reconnect path.
 */
package app.quote.domain;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.broker.CodeListDbHelper;
import app.net.packet.base.InPacket;
import app.net.packet.base.OutPacket;
import app.net.packet.portfolio.AlertInPacket;
import app.net.packet2.PacketCallback;
import app.net.packet2.ProtolOutPacket;
import app.net.packet2.RnInPacket;
import app.net.packet2.RnOutPacket;
import app.net.tcp.DomainDataUtil;
import app.net.tcp.ServerUrlSelector;
import app.net.tcp.SessionTicket;
import app.net.tcp.SubscriptionCounter;
import app.net.tcp2.TcpSocketManager;
import com.gf.app.util.NetworkUtils;
import app.stream.DeriveFilterStream;
import app.stream.MultipleRankStream;
import app.stream.RealtimeBatchStream;
import app.stream.SCInfoStream;
import app.stream.StockStream;
import app.stream.StocksStream;
import app.stream.listener.StreamDispatcher;

import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.mobile.common.Global;
import com.gf.mobile.common.networktools.ClientSiteManager;
import com.gf.mobile.components.arms.util.T;
import com.gf.mobile.model.adapter.packet.quote.AuthInPacket;
import com.gf.mobile.model.adapter.packet.quote.AuthOutPacket;
import com.gf.mobile.model.adapter.packet.quote.CodeListInPacket;
import com.gf.mobile.model.adapter.packet.quote.CodeListOutPacket;
import com.gf.mobile.model.adapter.packet.quote.DeriveFilterInPacket;
import com.gf.mobile.model.adapter.packet.quote.DeriveFilterOutPacket;
import com.gf.mobile.model.adapter.packet.quote.NoticePushInPacket;
import com.gf.mobile.model.adapter.packet.quote.PacketFactory;
import com.gf.mobile.model.adapter.packet.quote.PacketHelper;
import com.gf.mobile.model.adapter.packet.quote.PushInPacket;
import com.gf.mobile.model.adapter.packet.quote.RankInPacket;
import com.gf.mobile.model.adapter.packet.quote.RankOutPacket;
import com.gf.mobile.model.adapter.packet.quote.RealtimeBatchInPacket;
import com.gf.mobile.model.adapter.packet.quote.RealtimeBatchOutPacket;
import com.gf.mobile.model.adapter.packet.quote.SCInfoInPacket;
import com.gf.mobile.model.adapter.packet.quote.SecuInfoOutPacket;
import com.gf.mobile.model.adapter.packet.quote.SubscribeInPacket;
import com.gf.mobile.model.adapter.packet.quote.SubscribeMode;
import com.gf.mobile.model.adapter.packet.quote.SubscribeOutPacket;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.base.DomainDataSource;
import com.gf.mobile.model.domain.callback.DomainError;
import com.gf.mobile.model.network.tcp.def.SendPacketFailedReason;
import com.gf.mobile.model.network.tcp.def.TcpConfig;
import com.gf.mobile.model.network.tcp.def.TcpSocketState;

import gf.quote.access.proto.client.NoticePush;
import gf.quote.api.client.Error;
import gf.quote.object.market.Exchange;

import java.util.List;
import java.util.TreeMap;

/**
 * Acts both as the stream dispatcher that listeners register with and as the listener of its own
 * socket manager, so every reply and state change of the connection arrives here.
 */
final class QuoteRepository extends StreamDispatcher implements TcpSocketManager.TcpSocketListener {
    private static final String TAG = "QuoteRepository";
    /**
     * Every deferred step (sending, auth retry, cancelling, restarting, reconnecting) is posted to
     * this handler, and the same handler is given to the TcpSocketManager.
     */
    private Handler handler = null;
    /**
     * Set as soon as the code-list requests go out. It is cleared on a code-list send failure or
     * an error reply, so the next connected state sends the whole batch again.
     */
    private boolean exchangesSubscribed = false;
    /**
     * Set by disconnect and by connectServer when there is no network. While true, onStatus,
     * scheduleReconnect, switchServer and connectServer all return early, and only reconnect
     * clears it.
     */
    private boolean stopped = false;
    private ServerUrlSelector serverSelector;
    //当前认证信息
    public static SessionTicket authInfo;
    private String account = null;
    private String password = null;
    /**
     * Counts result-4 replies. Any reply that reaches the common path after the switch resets it
     * to zero, and scheduleReconnect uses three or more to pick the longer delay.
     */
    private int failCount = 0;
    /**
     * Incremented each time the socket reports idle and reset on connected. At three or more,
     * scheduleReconnect asks ClientSiteManager to choose a site instead of posting the reconnect
     * task.
     */
    private int disconnectCount = 0;
    boolean connected = false;
    PushStatistics tracker;// 统计行情推送数量
    TcpSocketManager connection;
    SubscriptionCounter quoteStore;

    Context context = AppContext.application;

    /**
     * Set when a notice push with msgtype 3 and status 0 arrives. Cleared whenever
     * updateCredentials receives empty or changed credentials.
     */
    private boolean authRejected = false;

    /**
     * The single task instance used for reconnection; holding one reference lets scheduleReconnect
     * and disconnect remove a pending post before adding a new one or stopping.
     */
    private Runnable switchServerTask = new QuoteInitTask(this);

    public QuoteRepository(Handler handler, ServerUrlSelector serverSelector,
                           String account, String password) {
        this.handler = handler;
        quoteStore = new SubscriptionCounter();
        tracker = new PushStatistics(this.handler);
        tracker.reset();

        this.account = account;
        this.password = password;
        this.serverSelector = serverSelector;

        TcpConfig config = new TcpConfig(context);
        config.setProtocolVersion(20171020);
        connection = new TcpSocketManager(context, this.handler, config);
        Logger.info(TAG, config.toString());
        connection.setReporter(new PacketFactory(context));

        // Connecting starts inside the constructor, so the handler, selector and credentials must
        // be assigned before this call. With no network, connectServer sets stopped and nothing
        // more happens until reconnect is called.
        switchServer();
    }

    //统计所有的响应数据
    @Override
    public void onReceived(InPacket inPacket, OutPacket outPacket) {
        // The switch looks only at the transport result. Codes 2 and 6 drop the listener and
        // switch to the next server at once, code 4 drops it and goes through scheduleReconnect,
        // and each of these returns without dispatching anything; all other codes fall through to
        // normal handling.
        Logger.verbose(TAG, "onReceived inPacket= " + inPacket +
                "outPacket= " + outPacket + " mResult" + inPacket.result);

        Error error = null;
        switch (inPacket.result) {
            case 0: {
                //成功
                break;
            }
            case -1114:{
                Logger.error(TAG, "PB协议解析异常");
                break;
            }
            case -1115:{
                Logger.error(TAG, "协议解析失败");
                break;
            }
            case -1116:{
                Logger.error(TAG, "包体解压缩失败！！");
                break;
            }
            case -1117:{
                Logger.error(TAG, "Tcp数据乱流");
                break;
            }
            case 2: {
                //错误
                Logger.error(TAG, "连接请求太多，触发了防雪崩，需要更换连接地址！！");
                // Server-side rejections go to analytics under command "-999" with the result code
                // as the value, since no request command is attached to them here.
                AppContext.getAnalyticsApi().trackEvent("gfhkquote", "-999", String.valueOf(inPacket.result),
                        "", 0,null,null);
                // 更换服务器
                connection.clearListener();
                // switchServer still does nothing if the manager reports it is connected or
                // stopped is set.
                switchServer();
                return;
            }
            case 3: {
                //错误
                Logger.error(TAG, "连接请求太多，网络错误，需要更换连接地址！！");
                break;
            }
            case 4: {
                //错误
                failCount++;
                Logger.error(TAG, "系统繁忙，需要更换连接地址！！");
                AppContext.getAnalyticsApi().trackEvent("gfhkquote", "-999", String.valueOf(inPacket.result),
                        "", 0,null,null);
                connection.clearListener();
                // Unlike codes 2 and 6, a busy reply reconnects through scheduleReconnect, so
                // after three of them the retry waits 30000 ms instead of 2000 ms.
                scheduleReconnect();
                return;
            }
            case 6: {
                //错误
                Logger.error(TAG, "运维状态，需要更换连接地址！！");
                AppContext.getAnalyticsApi().trackEvent("gfhkquote", "-999", String.valueOf(inPacket.result),
                        "", 0, null, null);
                connection.clearListener();
                switchServer();
                return;
            }
            case 5: {
                Logger.error(TAG, "目的命令字错误");
                break;
            }
            default: {
                //错误
                break;
            }
        }

        // Reached by every result other than 2, 4 and 6, including 3, 5 and the parse failures
        // above, so failCount only reaches three through back-to-back code-4 replies.
        failCount = 0;
        //Push协议处理
        if (inPacket instanceof PushInPacket) {
            Logger.info(TAG, "push in packet");
            // Push packets return here, before the analytics report and the request pairing below.
            handlePush((PushInPacket) inPacket);
            return;
        }

        error = PacketHelper.getErrorFromPacket(inPacket);

        if(outPacket!=null && inPacket.result == 0){
            // Milliseconds from sending the request to the start of reply parsing, cast to int;
            // for example, sendTime 1000 and parseStart 1250 report 250.
            int time = (int) (inPacket.parseStart - outPacket.sendTime);
            if(error != null && error.code != null){
                AppContext.getAnalyticsApi().trackEvent("gfhkquote",String.valueOf(outPacket.command),
                        String.valueOf(error.code), error.desc,time,null,null);
            }else{
                AppContext.getAnalyticsApi().trackEvent("gfhkquote",String.valueOf(outPacket.command),
                        "0", "", time,null,null);
            }
        }else if(outPacket!=null && inPacket.result != 0){
            int time = (int) (inPacket.parseStart - outPacket.sendTime);
            AppContext.getAnalyticsApi().trackEvent("gfhkquote",String.valueOf(outPacket.command),
                    String.valueOf(inPacket.result), "", time,null,null);
        }else {
            // A reply with no matching request is reported with "-999" values and the label "bug".
            AppContext.getAnalyticsApi().trackEvent("gfhkquote", "-999", "-999",
                    "bug", 0,null,null);
        }

        if (inPacket instanceof AuthInPacket) {
            // Stored in the static field, so every instance and isAuthorized see the newest
            // ticket; the follow-up AuthRetryTask runs later on the handler.
            authInfo = ((AuthInPacket) inPacket).getAuthResult();
            Bundle bundle = AuthHelper.buildAuthBundle();
            bundle.putInt("auth_type", 1);
            AppContext.getAnalyticsApi().
                    setProperty("auth_event",bundle);

            handler.post(new AuthRetryTask(this));
            return;
        }
        if(inPacket instanceof NoticePushInPacket) {
            NoticePush auth = ((NoticePushInPacket) inPacket).
                    getNoticePush();
            if(auth != null){
                // Only msgtype 3 with status 0 revokes authorization: the ticket is cleared and
                // listeners are told through notifyComplete. The null checks come first because
                // the fields are compared after unboxing, and every notice returns without
                // building domain data.
                if(auth.msgtype != null && auth.status!= null &&
                        auth.msgtype == 3 && auth.status == 0){
                    authRejected = true;
                    authInfo = null;
                    notifyComplete();
                    Bundle bundle = AuthHelper.buildAuthBundle();
                    bundle.putInt("auth_type", 2);
                    AppContext.getAnalyticsApi().
                            setProperty("auth_event",bundle);
                }
            }
            return;
        }
        if (inPacket instanceof CodeListInPacket) {
            // Timeline logging runs only with Global.LOG_OPEN. The TreeMap orders the stages by
            // time, and two stages with the same millisecond keep only the later label.
            if (Global.LOG_OPEN) {
                TreeMap<Long, String> timeMap =new TreeMap<>();
                if (outPacket != null) {
                    timeMap.put(outPacket.createTime, "sendPacket");
                    timeMap.put(outPacket.sendTime, "sendNet");

                }
                timeMap.put(inPacket.timestamp, "readNetStart");
                timeMap.put(inPacket.recvTime, "readNetEnd");
                timeMap.put(inPacket.parseStart, "parser start");
                timeMap.put(inPacket.parseEnd, "parser end");
                timeMap.put(System.currentTimeMillis(), "received");
                DomainDataUtil.logTimeKeys("CodeListReceived", "TimeLinks " + inPacket, timeMap);
            }

            // Code-list replies return after the database update and are not passed to listeners.
            handleCodeList((CodeListInPacket) inPacket);
            return;
        }

        if (inPacket instanceof RealtimeBatchInPacket) {
            // For these four reply types, a reply without its request is dropped. Otherwise the
            // request stream's identifying fields, here the code, are copied onto the reply stream
            // so it reaches the listeners of that key.
            if (outPacket == null) {
                return;
            }
            RealtimeBatchStream streamIn = (RealtimeBatchStream) ((RealtimeBatchInPacket) inPacket).getData();
            if (streamIn != null) {
                RealtimeBatchStream streamOut = (RealtimeBatchStream) ((RealtimeBatchOutPacket) outPacket).getData();
                streamIn.setCode(streamOut.getCode());
            }
        } else if (inPacket instanceof RankInPacket) {
            if (outPacket == null) {
                return;
            }
            MultipleRankStream streamIn = (MultipleRankStream) ((RankInPacket) inPacket).getData();
            if (streamIn != null) {
                MultipleRankStream streamOut = (MultipleRankStream) ((RankOutPacket) outPacket).getData();
                streamIn.setName(streamOut.getName());
            }
        }
        //一推
        else if(inPacket instanceof SCInfoInPacket){
            if (outPacket == null) {
                return;
            }
            SCInfoStream streamIn = (SCInfoStream) ((SCInfoInPacket) inPacket).getData();
            if (streamIn != null) {
                SCInfoStream streamOut = (SCInfoStream) ((SecuInfoOutPacket) outPacket).getData();
                streamIn.setMarketKey(streamOut.getMarketKey());
            }
        } else if (inPacket instanceof DeriveFilterInPacket) {
            if (outPacket == null) {
                return;
            }
            // The reply carries only the result, so the request's key fields are copied over.
            DeriveFilterStream streamIn = (DeriveFilterStream) ((DeriveFilterInPacket) inPacket).getData();
            if (streamIn != null) {
                DeriveFilterStream streamOut = (DeriveFilterStream) ((DeriveFilterOutPacket) outPacket).getData();
                streamIn.securityId = streamOut.securityId;
                streamIn.sortType = streamOut.sortType;
                streamIn.limit = streamOut.limit;
                streamIn.offset = streamOut.offset;
                streamIn.scene = streamOut.scene;
            }
        }

        DomainData ds = null;

        // A clean reply yields data from the reply itself. Any failure rebuilds the data from the
        // request, marks it as a network response and attaches either the server error or the
        // transport result, so listeners of that key still receive a stream carrying the error.
        if (inPacket.result == 0 && error == null) {
            ds = PacketHelper.getDomainFromPacket(inPacket);
        } else {
            ds = PacketHelper.getDomainFromPacket(outPacket);
            if (ds != null) {
                ds.setSource(DomainDataSource.NETWORK_RESPONSE);
                if (error != null) {
                    ds.setErrorInfo(DomainError.data_error,
                            error.code != null ? DomainDataUtil.orZeroInt(error.code) : -999, error.desc);
                } else {
                    ds.setErrorInfo(DomainError.response_error, inPacket.result,
                            "服务器响应错误");
                }
            }
        }
        // The branches below run only for replies where PacketHelper returned no domain object.
        if (ds != null) {
            if (outPacket != null) {
                ds.recordEvent(outPacket.createTime, "sendPacket");
                ds.recordEvent(outPacket.sendTime, "sendNet");
            }

            ds.recordEvent(inPacket.timestamp, "readNetStart");
            ds.recordEvent(inPacket.recvTime, "readNetEnd");
            ds.recordEvent(inPacket.parseStart, "parser start");
            ds.recordEvent(inPacket.parseEnd, "parser end");
            notifyUpdate(ds);
        } else if (inPacket instanceof SubscribeInPacket) {
            String actionType = null;
            SubscribeInPacket subRep = (SubscribeInPacket) inPacket;
            SubscribeOutPacket subReq = (SubscribeOutPacket) outPacket;
            // Mode sub is logged as subscribe, and any other mode as unsubscribe.
            if (subRep.getMode() == SubscribeMode.sub) {
                actionType = "订阅";
            } else {
                actionType = "取消订阅";
            }

            // The transport result is checked before the server error, and a server error counts
            // only when its code is non-zero after orZeroInt.
            if (subRep.result != 0) {
                Logger.logVerbose(TAG, actionType + "失败 !!  result = " + subRep.result);
                Logger.info(TAG, actionType + "失败 !!  result = " + subRep.result);

            } else if (subRep.getError() != null && DomainDataUtil.orZeroInt(subRep.getError().code) != 0) {
                Logger.logVerbose(TAG, actionType + "错误 ErrorCode = " + subRep.getError().code
                        + "  ErrorDesc = " + subRep.getError().desc);
                Logger.info(TAG, actionType + "错误 ErrorCode = " + subRep.getError().code
                        + "  ErrorDesc = " + subRep.getError().desc);

            } else {
                //订阅成功
                Logger.logVerbose(TAG, actionType + "成功 !!");
                Logger.info(TAG, actionType + "成功 !!");
            }

            //无论订阅成功还是失败，都记录请求时间
            if (subReq != null) {
                Logger.logVerbose(TAG, actionType + " Topic: " + subReq.getTopicText());
                Logger.info(TAG, actionType + " Topic: " + subReq.getTopicText());

                Logger.logVerbose(TAG, "sendPacket Time = " + subReq.createTime
                        + "\n" + "sendNet Time = " + subReq.sendTime
                        + "\n" + "received Time = " + subReq.createTime
                        + "\n" + "parserStart Time = " + subRep.parseStart
                        + "\n" + "parserEnd Time = " + subRep.parseEnd);
            }

        } else if(inPacket instanceof AlertInPacket){
            if(inPacket.result == 0 && error == null){
                // A successful alert reply calls notifyUpdate with null; a failed one is dropped
                // silently.
                notifyUpdate(null);
            }
        }
        else if (inPacket instanceof RnInPacket) {
            RnInPacket packet = (RnInPacket) inPacket;
            if (outPacket != null) {
                // The callback comes from the request, so it is moved onto the reply before use. A
                // reply with no request and no callback of its own is ignored.
                packet.listener = ((RnOutPacket) outPacket).listener;

            }
            if (packet.listener != null) {
                if (inPacket.result == 0 && error == null) {
                    packet.listener.success(packet.payload);
                } else if (inPacket.result != 0) {
                    // A transport failure reports code 0 and text "0". A server error passes its
                    // own code and description.
                    packet.listener.error(0, "0");
                } else {
                    packet.listener.error(error.code, error.desc);
                }
            }
        } else {
            // Any other reply type is only logged.
            Logger.error(TAG, "没找到任何对应的请求源  inPacket:" + inPacket);
        }

    }

    @Override
    public void onSendPacketFailed(OutPacket packet, SendPacketFailedReason e) {
        Logger.logVerbose(TAG, "onSendPacketFailed packet = " + packet + "  reason = " + e);
        Logger.info(TAG, "onSendPacketFailed packet = " + packet + "  reason = " + e);
        final SendPacketFailedReason reason = e;
        long time = System.currentTimeMillis();

        // A failed code-list send only clears exchangesSubscribed, so the full batch is sent again
        // on the next connected state. Every other failure is handed, with its time and reason, to
        // a SendFailedTask on the handler.
        if(packet instanceof CodeListOutPacket){
            exchangesSubscribed = false;
            return;
        }
        handler.post(new SendFailedTask(this, packet, time, reason));
    }

    @Override
    public void onStatus(TcpSocketState e) {
        Logger.logVerbose(TAG, "onStatus state = " + e);
        // After disconnect no state is acted on, not even idle, so a stopped repository never
        // schedules its own reconnect.
        if (stopped) {
            return;
        }
        if (e == TcpSocketState.connect_prepare) {
            Logger.info(TAG, "准备建立tcp连接...");
        } else if (e == TcpSocketState.tcp_connect_waiting) {
            Logger.info(TAG, "正在建立tcp连接...");
        } else if (e == TcpSocketState.tcp_connected) {
            Logger.info(TAG, "tcp 连接建立成功!");
        } else if (e == TcpSocketState.handshake_watting) {
            Logger.info(TAG, "正在握手...");
        } else if (e == TcpSocketState.connected) {
            // A finished handshake resets the disconnect streak, reports the server address to the
            // push tracker, requests code lists at most once until the flag is cleared, and posts
            // the Lv2AuthTask.
            disconnectCount = 0;
            Logger.logVerbose(TAG, "连接成功！！");
            Logger.info(TAG, "连接成功！！");

            tracker.onMessage(connection.getServerAddress());
            subscribeExchanges();
            connected = true;

            handler.post(new Lv2AuthTask(this));
        } else if (e == TcpSocketState.idle) {
            // The listener is cleared before scheduleReconnect, as on the other reconnect paths in
            // onReceived and connectServer.
            disconnectCount++;
            Logger.logVerbose(TAG, "连接断开了！！");
            Logger.info(TAG, "连接断开了！！");
            if (!"release".equals(AppContext.getBuildType())) {
                T.toast(context, "行情服务器连接断开了");
            }
            connection.clearListener();
            scheduleReconnect();
        }
    }

    /**
     * Returns false without sending when either credential is empty. Otherwise the result only
     * tells whether sendPacket accepted the request; the auth outcome arrives later as an
     * AuthInPacket in onReceived.
     */
    final boolean loginWithCredentials() {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            if(connection != null && connection.isConnected()){
                //已连接但没有帐号信息时，仍然发出认证事件
                Bundle bundle = AuthHelper.buildAuthBundle();
                bundle.putInt("auth_type", 1);
                AppContext.getAnalyticsApi().
                        setProperty("auth_event",bundle);
            }
            return false;
        }
        AuthOutPacket authPacket = new AuthOutPacket(context, 510, account, password);
        return connection.sendPacket(authPacket);
    }

    private void scheduleReconnect() {
        Logger.logVerbose(TAG, "postSwitchServer");
        //如果是主动断开连接，不进入重连逻辑
        if (stopped || connection.isConnected()) {
            return;
        }

        // Removing the pending post first keeps at most one reconnect queued. For example, a
        // second busy reply within two seconds cancels the first post and restarts the 2000 ms
        // wait.
        handler.removeCallbacks(switchServerTask);
        //重连逻辑
        //断开3次以上重新选择行情站点
        if(disconnectCount >= 3){
            ClientSiteManager.getInstance(AppContext.application,
                    AppContext.getBackgroundHandler()).quoteSiteChoose(true);
        } else if (failCount >= 3) {
            if (!"release".equals(AppContext.getBuildType())) {
                T.toast(context, "行情服务器连接失败次数 " + failCount
                        + "次 > 最大失败次数 3 次，延时5分钟再重连网络");
            }

            handler.postDelayed(switchServerTask, 30000L);
            Logger.logVerbose(TAG, "postSwitchServer delay = 5分钟");
        } else {
            if (!"release".equals(AppContext.getBuildType())) {
                T.toast(context, "行情服务器延时2秒切换");
            }

            handler.postDelayed(switchServerTask, 2000L);
            Logger.logVerbose(TAG, "postSwitchServer delay = 2秒");
        }
    }

    private void subscribeExchanges() {
        // The flag is set before any send, so the later connected states of the same cycle skip
        // the batch. Only a reported send failure or an error reply resets it.
        if (exchangesSubscribed) {
            return;
        }

        exchangesSubscribed = true;

        // One request per exchange, each carrying the code-list hashes stored locally for that
        // exchange. handleCodeList writes the replies back into the same database.
        connection.sendPacket(new CodeListOutPacket(context, CodeListDbHelper.queryCodeListHashes(Exchange.SECT)));
        connection.sendPacket(new CodeListOutPacket(context, CodeListDbHelper.queryCodeListHashes(Exchange.SZSE)));
        connection.sendPacket(new CodeListOutPacket(context, CodeListDbHelper.queryCodeListHashes(Exchange.SSE)));
        connection.sendPacket(new CodeListOutPacket(context, CodeListDbHelper.queryCodeListHashes(Exchange.HKEX)));
        connection.sendPacket(new CodeListOutPacket(context, CodeListDbHelper.queryCodeListHashes(Exchange.HKSECT)));
        connection.sendPacket(new CodeListOutPacket(context, CodeListDbHelper.queryCodeListHashes(Exchange.NASDAQ)));
        connection.sendPacket(new CodeListOutPacket(context, CodeListDbHelper.queryCodeListHashes(Exchange.DOWJONES)));
        connection.sendPacket(new CodeListOutPacket(context, CodeListDbHelper.queryCodeListHashes(Exchange.GIDS)));
        connection.sendPacket(new CodeListOutPacket(context, CodeListDbHelper.queryCodeListHashes(Exchange.NYSE)));
    }


    //切换服务器
    final synchronized void switchServer() {
        // Synchronized on this instance, so concurrent callers take URLs from the selector one at
        // a time.
        Logger.logVerbose(TAG, "switchServer");
        //如果是主动断开连接，不进入重连逻辑
        if (stopped || connection.isConnected()) {
            return;
        }

        // Each call asks the selector for its next URL, whereas reconnect reuses getCurrentUrl.
        String url = serverSelector.nextUrl();
        Logger.logVerbose(TAG, "switchServer url:" + url);
        if (!"release".equals(AppContext.getBuildType())) {
            T.toast(context, "行情服务器连接申请 url：" + url);
        }
        connectServer(url);
    }

    public boolean isStopped() {
        return stopped;
    }

    public void reconnect() {
        Logger.logVerbose(TAG, "reConnectServer");
        //未主动断开且已连接或正在连接时，不重复连接
        if (!stopped) {
            // When not stopped, nothing happens while the socket is connected or in any non-idle
            // connecting state. After disconnect this check is skipped, and reconnect always
            // proceeds.
            if (connection.isConnected() || connection.getState() != TcpSocketState.idle) {
                Logger.logVerbose(TAG, "行情服务器已经是连接的了，不需要重复连接");
                return;
            }
        }

        // Must be cleared first, because connectServer and switchServer return immediately while
        // it is set.
        stopped = false;
        tracker.reset();
        String serverAddress = serverSelector.getCurrentUrl();
        Logger.info(TAG, "reConnectServer url = " + serverAddress);

        // An empty current URL falls back to the selector's next one.
        if (!TextUtils.isEmpty(serverAddress)) {
            connectServer(serverAddress);
        } else {
            switchServer();
        }
    }

    //主动断开
    public void disconnect() {
        Logger.info(TAG, "stop 主动断开连接");
        // Setting stopped blocks every reconnect path, and removing the task drops a reconnect
        // that is already queued.
        stopped = true;
        handler.removeCallbacks(switchServerTask);
        if (connection != null) {
            connection.clearListener();
        }
        tracker.stop();
        connected = true;
    }

    void cancelAllSubscriptions(boolean isEnableNTFS) {
        Logger.logVerbose(TAG, "cancelAllRequest");
        // Sent only on a live connection. When isEnableNTFS is true, the value 2 is also ORed into
        // subCommand.
        if (connection != null && connection.isConnected()) {
            ProtolOutPacket packet = SubscribeOutPacket.cancelAll(context, isEnableNTFS);
            if (isEnableNTFS) {
                packet.subCommand |= 2;
            }
            Logger.logVerbose(TAG, "send cancelAllSubscribe request:" + packet);
            connection.sendPacket(packet);
        }
    }

    public boolean isAuthorized() {
        // The ticket is static, so this answers for every instance. After a revoking notice push
        // or a credential change the ticket is null, and this returns false.
        return authInfo != null && authInfo.isValid();
    }

    /**
     * The caller has already set the error info; the stream goes to the listeners of its key.
     */
    void handleFailure(DomainData domain) {
        notifyUpdate(domain);
    }

    @Override
    public void handleError(DomainData domain) {
        // The cancellation runs later on the handler, not on the calling thread.
        handler.post(new CancelRequestTask(this, domain));
    }

    public void updateCredentials(String account, String password) {
        // Empty input wipes both credentials and the ticket. A change in either value replaces
        // both and drops the ticket, while identical values keep it. A RestartQuoteTask is posted
        // in every case.
        if (TextUtils.isEmpty(account) ||
                TextUtils.isEmpty(password)) {
            authRejected = false;
            authInfo = null;
            this.account = null;
            this.password = null;
        } else if (this.account == null || !account.equals(this.account) ||
                this.password == null || !password.equals(this.password)) {
            authRejected = false;
            this.account = account;
            this.password = password;
            authInfo = null;
        }

        handler.post(new RestartQuoteTask(this));
    }

    @Override
    public void handleSnapshot(DomainData data) {
        Logger.logVerbose(TAG, "sendRequest");
        // Passes false as the second flag, where handleUpdate passes true.
        sendRequest(data, false);
    }

    public void sendWithCallback(int command, String body, PacketCallback callback) {
        // Goes straight to the socket manager on the calling thread, with no posted task and no
        // DomainData.
        connection.sendRequest(command, body, callback);
    }

    public void connectServer(String serverAddress) {
        Logger.logVerbose(TAG, "connectServer");
        if (stopped) {
            return;
        } else if (!NetworkUtils.isNetworkConnected(context)) {
            // With no network, stopped is set, so scheduleReconnect and switchServer do nothing
            // until reconnect clears it.
            stopped = true;
            Logger.logVerbose(TAG, "no network");
            return;
        }

        // Already connected to the same address means nothing to do. Any other address, or no
        // connection, installs this listener and starts connecting.
        if (connection.isConnected() && serverAddress.equals(connection.getServerAddress())) {
            Logger.logVerbose(TAG, "当前申请连接的服务器已经是连接状态");
        } else {
            Logger.logVerbose(TAG, "connectServer url:" + serverAddress);
            connection.setListener(this);
            Logger.info(TAG, "connectServer url = " + serverAddress);
            // If connectUrl returns false, the same delayed retry runs as for a dropped
            // connection.
            if (!connection.connectUrl(serverAddress)) {
                connection.clearListener();
                scheduleReconnect();
            }
        }
    }

    @Override
    public void handleUpdate(DomainData data) {
        Logger.logVerbose(TAG, "anewRequest");
        // Stock and stocks streams are filled from the local database by handleStockQuery and
        // handleQuoteQuery, so updates for them send no request.
        if (data instanceof StockStream || data instanceof StocksStream) {
            // 本地数据库查询的数据不需要重新请求
        } else {
            sendRequest(data, true);
        }
    }

    public void sendRequest(DomainData steam, boolean bAnew) {
        Logger.logVerbose(TAG, "sendRequest steam = " + steam + " bAnew = " + bAnew);
        // The send happens later on the handler's thread in SendPacketTask, after this method has
        // returned.
        handler.post(new SendPacketTask(this, steam, bAnew));
    }

    private void handlePush(PushInPacket p) {
        // The tracker counts every push, including one whose list is null.
        tracker.onPacketReceived(p);
        List<DomainData> list = p.getPushList();
        if (list == null) {
            return;
        }

        for (DomainData item : list) {
            // Push items get only the read timestamps, because no request exists to supply send
            // times.
            item.recordEvent(p.timestamp, "readNetStart");
            item.recordEvent(p.recvTime, "readNetEnd");
            notifyUpdate(item);
        }
    }


    void handleStockQuery(StockStream stock) {
        // Runs on the caller's thread: the database lookup result is stored through setError as
        // returned, and the stream is marked DATABASE before dispatch.
        stock.setError(CodeListDbHelper.queryStock(stock.getStockKey().getExchange(),
                stock.getStockKey().getCode()));
        stock.setSource(DomainDataSource.DATABASE);
        notifyUpdate(stock);
    }

    void handleQuoteQuery(StocksStream stream) {
        // The type, key, codes and snapshot flag select the rows returned from the database.
        stream.setItems(CodeListDbHelper.queryStocks(stream.getType(), stream.getStreamKey(),
                stream.getCodes(), stream.isSnapshot()));
        stream.setSource(DomainDataSource.DATABASE);
        notifyUpdate(stream);
    }

    private void handleCodeList(CodeListInPacket codeList) {
        // Success needs both no error object and result 0. A failed database replace is only
        // logged and keeps exchangesSubscribed true, while a failed reply clears it so the next
        // connection requests code lists again.
        if (codeList.getError() == null && codeList.result == 0) {
            Logger.info(TAG, "更新代码链数据");
            boolean replaceSuccess = CodeListDbHelper.replaceCodeList(codeList.markets);
            if (replaceSuccess) {
                Logger.info(TAG, "代码链更新数据库成功");
            } else {
                Logger.info(TAG, "代码链更新数据库失败");
            }
        } else {
            exchangesSubscribed = false;
            Logger.info(TAG, "代码链下载出错 ：" + codeList.getError());
        }
    }
}
