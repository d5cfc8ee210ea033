/*
 * Carries out one image fetch through the gateway with a 30-second deadline, and always reports
 * back through the callback. The reply message is named after the requested address, so a caller
 * can match it to its request even when the fetch failed.
 */
package app.grpc.client;

import app.grpc.callback.StreamCallback;
import app.grpc.message.ByteMessage;
import app.grpc.message.ServiceRequest;

import com.gf.grpc.grpcsdk.GRPCSDKGrpc;
import com.gf.grpc.grpcsdk.ImageRequest;
import com.gf.grpc.grpcsdk.ImageResponse;

import java.util.concurrent.TimeUnit;

/**
 * Fetches the image at the request's address (headers in value) through the gateway. The reply's
 * data holds the image bytes, and stays null when the fetch failed.
 */
class ImageRequestTask implements Runnable {
    final GrpcClientImpl client;
    final ServiceRequest request;
    final StreamCallback callback;

    ImageRequestTask(GrpcClientImpl client, ServiceRequest request, StreamCallback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        ByteMessage message = new ByteMessage();
        message.setName(request.getAddress());
        try {
            ImageRequest req = ImageRequest.newBuilder()
                    .setUrl(request.getAddress())
                    .setHeaders(request.getValue())
                    .setCookie(request.isFlag() ? client.cookies : "")
                    .setAppid(client.app.getPackageName())
                    .build();
            ImageResponse resp = GRPCSDKGrpc.newBlockingStub(GrpcClientImpl.channel)
                    .withDeadlineAfter(30, TimeUnit.SECONDS).imageTransfer(req);
            // Only gateway error number 200 counts as success. Any other number is logged, and so
            // is any exception, and the data stays unset.
            if (resp.getErrorNo() == 200) {
                message.setData(resp.getBody());
            } else {
                Log2.error("GrpcClientImpl", "image request " + resp.getErrorNo() + " " + resp.getErrorMsg());
            }
        } catch (Throwable e) {
            Log2.error("GrpcClientImpl", "image request error: " + e.toString());
        }
        // Reached after success, after a non-200 reply and after an exception, so each run calls
        // onReply exactly once, on the worker thread that ran the task.
        callback.onReply(request, message);
    }
}
