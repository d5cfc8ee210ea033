package app.grpc.client;

/**
 * Started by initAsync: picks the site (the fastest of the list, or the one set by setUserId),
 * waits for its channel, then starts the heartbeat. The push stream opens with each new channel
 * (HandShakeTask).
 */
class StreamRestartTask implements Runnable {
    final GrpcClientImpl client;

    StreamRestartTask(GrpcClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (client.siteOverridden) {
            client.refresh();
        } else {
            client.selectBestSite();
            synchronized (client.lock) {
                long end = System.currentTimeMillis() + 10 * 1000;
                try {
                    while (GrpcClientImpl.channel == null && System.currentTimeMillis() < end) {
                        client.lock.wait(end - System.currentTimeMillis());
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        client.heartbeat();
    }
}
