package com.gf.trade;

import app.grpc.client.GrpcClient;
import app.grpc.client.provider.GrpcClientFactory;
import app.grpc.status.Status2;

import com.gf.app.base.AppContext;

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
        client.initAsync();
    }

    public TradeState getTradeState() {
        return state;
    }
}
