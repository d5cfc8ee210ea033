package com.gf.trade;

import app.grpc.client.provider.GrpcClientFactory;

import com.gf.app.util.ThreadPoolManager;

/**
 * The gateway session of TradeConnectionManager.
 */
public class TradeSession {
    /**
     * Checks the channel with one handshake off the caller's thread; a dead channel is rebuilt
     * (GrpcClient.stop does this).
     */
    public void resume() {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                GrpcClientFactory.getClient().stop();
            }
        });
    }
}
