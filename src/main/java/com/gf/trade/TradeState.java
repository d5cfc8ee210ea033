package com.gf.trade;

import app.grpc.client.provider.GrpcClientFactory;

/**
 * Whether the gateway answered the last handshake.
 */
public class TradeState {
    public boolean isReady() {
        return GrpcClientFactory.getClient().isConnected();
    }

    public boolean isAvailable() {
        return isReady();
    }
}
