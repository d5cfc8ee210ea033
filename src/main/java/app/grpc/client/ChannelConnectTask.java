package app.grpc.client;

import android.app.Application;

import com.gf.grpc.grpcsdk.GRPCSDKGrpc;
import com.gf.grpc.grpcsdk.HandeShakeRequest;
import com.gf.lib_grpc.R;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Tries one server for selectBestSite: a channel to it, one handshake, the time it took into
 * lastPing. The first server to answer becomes the client's channel and site; the others close.
 */
class ChannelConnectTask implements Runnable {
    final GrpcClientImpl client;
    final ServerAddress server;

    ChannelConnectTask(GrpcClientImpl client, ServerAddress server) {
        this.client = client;
        this.server = server;
    }

    /**
     * A channel built as refresh and connect build theirs: bundled CA, fixed TLS authority.
     */
    static ManagedChannel open(Application app, String host, int port) throws Exception {
        try (InputStream in = app.getResources().openRawResource(R.raw.ca)) {
            return OkHttpChannelBuilder.forAddress(host, port).overrideAuthority("service.example")
                    .sslSocketFactory(GrpcClientImpl.createSocketFactory(in))
                    .build();
        }
    }

    /**
     * Opens a channel to the server and times one handshake on it into lastPing.
     */
    static ManagedChannel ping(Application app, ServerAddress server) throws Exception {
        long start = System.currentTimeMillis();
        ManagedChannel channel = open(app, server.host, server.port);
        try {
            GRPCSDKGrpc.newBlockingStub(channel).withDeadlineAfter(5, TimeUnit.SECONDS)
                    .handeShake(HandeShakeRequest.newBuilder().build());
        } catch (Exception e) {
            channel.shutdownNow();
            throw e;
        }
        server.lastPing = System.currentTimeMillis() - start;
        return channel;
    }

    @Override
    public void run() {
        ManagedChannel ch;
        try {
            ch = ping(client.app, server);
        } catch (Throwable e) {
            Log2.info("GrpcClientImpl", "site " + server.host + " failed: " + e.toString());
            return;
        }
        synchronized (client.lock) {
            if (GrpcClientImpl.channel == null) {
                GrpcClientImpl.channel = ch;
                GrpcClientImpl.activeSite = server.host;
                GrpcClientImpl.serverName = server.host;
                client.site = server.host;
                client.port = server.port;
                Log2.info("GrpcClientImpl", "use site " + server.host + " ping " + server.lastPing);
                client.lock.notifyAll();
                client.notifyStatus();
                return;
            }
        }
        ch.shutdown();
    }
}
