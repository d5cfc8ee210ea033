package com.gf.trade;

import app.grpc.client.GrpcClient;
import app.grpc.client.ServerAddress;
import app.grpc.client.SpeedTestListener;
import app.grpc.client.provider.GrpcClientFactory;

import java.util.List;

/**
 * The gateway sites: the list with each one's last measured ping, a speed test, a manual switch.
 */
public class TradeSiteManager {
    private static final TradeSiteManager instance = new TradeSiteManager();

    public static TradeSiteManager getInstance() {
        return instance;
    }

    public List<ServerAddress> getServerList() {
        return GrpcClientFactory.getClient().getServers();
    }

    public void setListener(SpeedTestListener listener) {
        GrpcClientFactory.getClient().setListener(listener);
    }

    /**
     * Connects to the site with this host and keeps to it from then on. A listed site uses its own
     * port, any other host the port given.
     */
    public void switchSite(String host, int port) {
        GrpcClient client = GrpcClientFactory.getClient();
        for (ServerAddress server : client.getServers()) {
            if (server.host.equals(host)) {
                port = server.port;
            }
        }
        client.setUserId(host + ":" + port);
        client.connect(host, port);
    }
}
