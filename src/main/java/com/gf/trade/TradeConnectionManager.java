package com.gf.trade;

import app.grpc.client.provider.GrpcClientFactory;

/**
 * Follows the network: connect when it comes back, disconnect when it goes.
 */
public class TradeConnectionManager {
    private static final TradeConnectionManager instance = new TradeConnectionManager();
    private final TradeSession session = new TradeSession();

    public static TradeConnectionManager getInstance() {
        return instance;
    }

    public TradeSession getSession() {
        return session;
    }

    /**
     * Builds a channel when there is no usable one (GrpcClient.refresh).
     */
    public void connect() {
        GrpcClientFactory.getClient().refresh();
    }

    /**
     * Drops the channel (GrpcClient.start).
     */
    public void disconnect() {
        GrpcClientFactory.getClient().start();
    }
}
