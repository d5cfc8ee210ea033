package app.grpc.client;

import java.util.ArrayList;

/**
 * Times one handshake with each server into its lastPing (-1 when it does not answer) and hands
 * the list to the listener.
 */
class SpeedTestTask implements Runnable {
    final GrpcClientImpl client;
    final SpeedTestListener listener;

    SpeedTestTask(GrpcClientImpl client, SpeedTestListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        for (ServerAddress server : client.servers) {
            try {
                ChannelConnectTask.ping(client.app, server).shutdown();
            } catch (Throwable e) {
                server.lastPing = -1;
            }
        }
        listener.testspeed(new ArrayList<>(client.servers));
    }
}
