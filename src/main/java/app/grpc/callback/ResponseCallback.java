/*
 * Abstract callback that sendRequest hands on with its request; a single onResponse call carries
 * the response together with an ErrorDetail.
 */
package app.grpc.callback;

import app.grpc.message.ErrorDetail;
import app.grpc.message.ServiceResponse;

public abstract class ResponseCallback extends BaseCallback {
    public abstract void onResponse(ServiceResponse response, ErrorDetail error);
}
