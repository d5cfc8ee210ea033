package app.grpc.client;

/**
 * Posted by heartbeat to run the next check.
 */
class ResumeTask implements Runnable {
    final GrpcClientImpl client;

    ResumeTask(GrpcClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.heartbeat();
    }
}
