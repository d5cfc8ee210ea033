package com.gf.trade;

import app.grpc.client.GrpcClient;
import app.grpc.client.provider.GrpcClientFactory;
import app.grpc.status.Status2;
import app.push.grpc.PushCallback;

import cn.com.gf.push.common.PnsService;

import com.gf.app.base.AppContext;
import com.gf.grpc.grpcsdk.RegisterPushMessage;

/**
 * Starts the gateway client for the app: site choice, push stream and heartbeat.
 */
public class TradeSdk {
    private static final TradeSdk instance = new TradeSdk();
    private final TradeState state = new TradeState();

    public static TradeSdk getInstance() {
        return instance;
    }

    public void init() {
        GrpcClient client = GrpcClientFactory.getClient();
        client.init(AppContext.application, new Status2());
        // pushed messages take the same path as the other push channels' pass-through messages
        client.setPushListener(new PushCallback() {
            @Override
            public void onPushReceived(RegisterPushMessage msg) {
                PnsService.sendReceive(AppContext.application, "grpc", msg.getData(), 2);
            }
        });
        client.initAsync();
    }

    public TradeState getTradeState() {
        return state;
    }
}
