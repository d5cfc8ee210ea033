/*
 * Sends a single bind or unbind call for this device to the gateway over the client's shared
 * channel, and logs the outcome.
 */
package app.grpc.client;

import android.os.Build;

import com.gf.grpc.grpcsdk.BindRequest;
import com.gf.grpc.grpcsdk.BindResponse;
import com.gf.grpc.grpcsdk.GRPCSDKGrpc;

import java.util.concurrent.TimeUnit;

/**
 * Ties the device to the user on the push gateway, or unties it: bindType 1 binds, 0 unbinds.
 */
class BindTask implements Runnable {
    final GrpcClientImpl client;
    final String udid;
    final String token;
    final int bindType;

    BindTask(GrpcClientImpl client, String udid, String token, int bindType) {
        this.client = client;
        this.udid = udid;
        this.token = token;
        this.bindType = bindType;
    }

    @Override
    public void run() {
        try {
            BindRequest req = BindRequest.newBuilder()
                    .setDeviceId(udid)
                    .setUserId(token)
                    .setOsType("android")
                    .setOsVersion(Build.VERSION.RELEASE)
                    .setBindType(bindType)
                    .build();
            // A blocking call on the channel that GrpcClientImpl currently holds. The five-second
            // deadline caps how long this worker can wait on a gateway that does not answer.
            BindResponse resp = GRPCSDKGrpc.newBlockingStub(GrpcClientImpl.channel)
                    .withDeadlineAfter(5, TimeUnit.SECONDS).bind(req);
            // The gateway's error number and message are only logged. Nothing here retries or
            // reports a failed bind to the caller.
            Log2.info("GrpcClientImpl", "bind " + bindType + ": " + resp.getErrorNo() + " " + resp.getErrorMsg());
        } catch (Throwable e) {
            Log2.error("GrpcClientImpl", "bind error: " + e.toString());
        }
    }
}
