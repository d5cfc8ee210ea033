/*
 * Abstract callback passed with sendImageRequest; onReply gets back a ServiceRequest together with
 * a ByteMessage payload.
 */
package app.grpc.callback;

import app.grpc.message.ByteMessage;
import app.grpc.message.ServiceRequest;

public abstract class StreamCallback extends BaseCallback {
    public abstract void onReply(ServiceRequest request, ByteMessage message);
}
