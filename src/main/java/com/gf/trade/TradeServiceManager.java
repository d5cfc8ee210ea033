/*
 * Process-wide singleton that holds one TradeState, whose checks read the gateway client's
 * connection state on each call.
 */
package com.gf.trade;

public class TradeServiceManager {
    private static final TradeServiceManager instance = new TradeServiceManager();
    private final TradeState status = new TradeState();

    public static TradeServiceManager getInstance() {
        return instance;
    }

    public TradeState getServiceStatus() {
        return status;
    }
}
