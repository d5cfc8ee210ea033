/*
 * Probes quote servers over TCP. Each onPing builds a fresh TcpSocketManager and connects to the
 * url; on reaching the connected state it sends one realtime request, and a reply without error
 * counts as success. Timing, success and failure go through the IPingCallback. Selection is
 * delegated to a StrategySubsection that calls back into onPing. A field guarded by mHandShakeLock
 * records the first url to finish its handshake, and is cleared by pingPrepare and by each
 * successful reply.
 */
package com.gf.mobile.common.site_visit;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.quote.domain.DomainHelper;
import app.net.packet.PacketResult;
import app.net.tcp2.TcpSocketManager;
import app.net.packet.base.InPacket;
import app.net.packet.base.OutPacket;
import app.stream.RealtimeStream;

import com.gf.app.util.Logger;
import com.gf.mobile.bean.UrlSite;
import com.gf.mobile.common.site_visit.SiteVisitManager.IChooseSiteCallback;
import com.gf.mobile.common.site_visit.SiteVisitManager.IPingCallback;
import com.gf.mobile.common.site_visit.network.NetworkWrap;
import com.gf.mobile.common.site_visit.network.QuoteTcpSocketWrap;
import com.gf.mobile.model.adapter.packet.quote.PacketFactory;
import com.gf.mobile.model.adapter.packet.quote.RealtimeOutPacket;
import com.gf.mobile.model.network.tcp.def.SendPacketFailedReason;
import com.gf.mobile.model.network.tcp.def.TcpSocketState;
import com.gf.mobile.model.network.tcp.def.TcpConfig;

import gf.quote.object.market.Exchange;
import gf.quote.object.quote.QuoteScene;

import java.util.List;

public class SiteVisitorQuote extends SiteVisiter {
    private static final String TAG = "SiteVisitorQuote";
    /**
     * Guarded by mHandShakeLock; holds the first url to reach the connected state since it was
     * last cleared.
     */
    private String mHandShakeSuccessUrl = null;
    private Object mHandShakeLock = new Object();

    public SiteVisitorQuote(Context context, Handler bgHandler) {
        super(context, bgHandler);
        // The strategy gets this visitor as its IFunPing, so each of its batches calls back into
        // onPing, and it shares the background handler.
        setStrategyChooseSite(new StrategySubsection(this, mBgHandler));
    }

    @Override
    public NetworkWrap onPing(final String url, final int subIndex, final IPingCallback iPingCallback) {
        Logger.logVerbose(TAG, "onPing url " + url);
        final TcpConfig tcpConfig = new TcpConfig(mContext);
        tcpConfig.setProtocolVersion(0);
        final TcpSocketManager tcpSocketManager = new TcpSocketManager(mContext, DomainHelper.getHandler()
                , tcpConfig);
        tcpSocketManager.setReporter(new PacketFactory(mContext));
        final NetworkWrap wrap = new QuoteTcpSocketWrap(tcpSocketManager);

        // A one-element array lets the anonymous listener update the start time: it is set at
        // connect_prepare, then reset at connected, so costTime covers only the request and its
        // reply.
        final long[] currentSystemTime = new long[1];

        tcpSocketManager.setListener(new TcpSocketManager.TcpSocketListener() {
            @Override
            public void onReceived(InPacket inPacket, OutPacket request) {
                // A result of 0 with data carrying no error is success; anything else falls
                // through to pingFail.
                if (inPacket.result == 0) {
                    PacketResult res = (PacketResult) inPacket;

                    if (res.getData() != null
                            && res.getData().getError() == null
                            ) {
                        // For example, connected at 1000 ms and the reply at 1180 ms gives a
                        // costTime of 180.
                        int costTime = (int) (System.currentTimeMillis() - currentSystemTime[0]);
                        synchronized (mHandShakeLock) {
                            mHandShakeSuccessUrl = null;
                        }

                        iPingCallback.pingSuccess(url, wrap, subIndex, costTime);
                        return;
                    }
                }
                iPingCallback.pingFail(url, wrap, subIndex);
            }

            @Override
            public void onSendPacketFailed(OutPacket packet, SendPacketFailedReason reason) {
                iPingCallback.pingFail(url, wrap, subIndex);
            }

            @Override
            public void onStatus(TcpSocketState state) {
                if (state == TcpSocketState.connect_prepare) {
                    currentSystemTime[0] = System.currentTimeMillis();
                } else if (state == TcpSocketState.tcp_connected) {
                } else if (state == TcpSocketState.connected) {
                    synchronized (mHandShakeLock) {
                        // Only the first url to finish the handshake keeps its place until the
                        // field is cleared.
                        if (TextUtils.isEmpty(mHandShakeSuccessUrl)) {
                            mHandShakeSuccessUrl = url;
                        }
                    }
                    currentSystemTime[0] = System.currentTimeMillis();

                    // The probe requests realtime data for one fixed SSE code; onReceived judges
                    // the reply to this packet.
                    RealtimeOutPacket realtimeOutPacket = new RealtimeOutPacket(mContext, new RealtimeStream(Exchange.SSE.getValue(), "000001", QuoteScene.QS_FULL.getValue(), true), false);
                    tcpSocketManager.sendPacket(realtimeOutPacket);
                } else if (state == TcpSocketState.idle) {
                    // 连接失败或者其他错误
                    iPingCallback.pingFail(url, wrap, subIndex);
                }
            }
        });


        // When connectUrl reports failure at once, pingFail is posted to the background handler
        // rather than called inline, so it runs after onPing has returned the wrap.
        if (!tcpSocketManager.connectUrl(url)) {
            mBgHandler.post(new Runnable() {
                @Override
                public void run() {
                    iPingCallback.pingFail(url, wrap, subIndex);
                }
            });
        }

        // The wrap is returned at once so the strategy can hold it and stop the connection later.
        return wrap;
    }

    @Override
    public void pingPrepare() {
        // Clears the recorded url so the next batch can record its own first handshake.
        synchronized (mHandShakeLock) {
            mHandShakeSuccessUrl = null;
        }
    }

    @Override
    public void setStrategyChooseSite(StrategyChooseSite strategyChooseSite) {
        mStrategyChooseSite = strategyChooseSite;
    }

    @Override
    public void startChooseBestSite(List<UrlSite> visitSites, IChooseSiteCallback chooseSiteCallback,
                                    boolean isOrder) {
        // Null only if setStrategyChooseSite was given null, in which case start and stop do
        // nothing.
        if (mStrategyChooseSite != null) {
            mStrategyChooseSite.start(visitSites, chooseSiteCallback, isOrder);
        }
    }

    @Override
    public void stopChooseBestSite() {
        if (mStrategyChooseSite != null) {
            mStrategyChooseSite.stop();
        }
    }

    @Override
    public String getImplementorName() {
        return "SiteVisitorQuote";
    }
}
