/*
 * Marks the client as connected or not after a single handshake on the current channel. Success
 * resets the failure count, updates the status text and registers the push stream. Failure counts
 * up and clears the enabled flag.
 */
package app.grpc.client;

import app.push.grpc.PushRegistrar;

import com.gf.grpc.grpcsdk.GRPCSDKGrpc;
import com.gf.grpc.grpcsdk.HandeShakeRequest;

import io.grpc.ManagedChannel;

import java.util.concurrent.TimeUnit;

/**
 * Run after each new channel: one handshake sets whether the client counts as connected, and on
 * success the push stream opens on that channel.
 */
class HandShakeTask implements Runnable {
    final GrpcClientImpl client;

    HandShakeTask(GrpcClientImpl client) {
        this.client = client;
    }

    @Override
    public void run() {
        // The channel is read once, so the handshake and the push registration use the same
        // channel even if the static field is replaced meanwhile.
        ManagedChannel ch = GrpcClientImpl.channel;
        try {
            GRPCSDKGrpc.newBlockingStub(ch).withDeadlineAfter(5, TimeUnit.SECONDS)
                    .handeShake(HandeShakeRequest.newBuilder().build());
            // Reset on success and incremented on each failure, so failCount holds the number of
            // failures in a row.
            client.failCount = 0;
            client.enabled = true;
            if (client.status != null) {
                client.status.setMessage("connected " + GrpcClientImpl.activeSite);
            }
            // The push stream is registered only after the handshake succeeds, on an async stub of
            // that same channel.
            client.pushObserver = new PushRegistrar().register(client.app, GRPCSDKGrpc.newStub(ch), client.listener);
        } catch (Throwable e) {
            client.failCount++;
            client.enabled = false;
            if (client.status != null) {
                client.status.setMessage(e.toString());
            }
            Log2.error("GrpcClientImpl", "handshake error: " + e.toString());
        }
    }
}
