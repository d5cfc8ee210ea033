/*
 * Turns a TradeRequest into one of two gateway calls. Byte requests go through sendImageRequest
 * with a StreamCallback, and all others go through sendRequest with a ResponseCallback. Each reply
 * reaches the TradeCallback cast to its type parameter. sendRequest and request are typed wrappers
 * over send, and the three-argument send binds push.
 */
package com.gf.trade;

import app.grpc.callback.ResponseCallback;
import app.grpc.callback.StreamCallback;
import app.grpc.client.provider.GrpcClientFactory;
import app.grpc.message.ByteMessage;
import app.grpc.message.ErrorDetail;
import app.grpc.message.ServiceRequest;
import app.grpc.message.ServiceResponse;
import app.push.core.PushAction;

/**
 * Sends the app's trade calls through the gateway client: HTTP requests (reply ErrorDetail),
 * image fetches (reply ByteMessage) and push binding.
 */
public class TradeClient {
    private static final TradeClient instance = new TradeClient();

    public static TradeClient getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> void send(TradeRequest request, final TradeCallback<T> callback) {
        // Either flag selects the byte path, which uses only url, headers and needLogin; method,
        // body and the proto fields are ignored there.
        if (request.binary || request.returnBytes) {
            ServiceRequest req = new ServiceRequest();
            req.setAddress(request.url);
            req.setValue(orEmpty(request.headers));
            req.setFlag(request.needLogin);
            GrpcClientFactory.getClient().sendImageRequest(req, new StreamCallback() {
                @Override
                public void onReply(ServiceRequest request, ByteMessage message) {
                    // A reply without data becomes error -1 naming the address; otherwise the
                    // whole ByteMessage is passed on, so the caller's T must be ByteMessage.
                    if (message.getData() == null) {
                        callback.onError(-1, "no image from " + request.getAddress());
                    } else {
                        callback.onSuccess((T) message);
                    }
                }
            });
            return;
        }
        ServiceResponse req = new ServiceResponse();
        // A proto call needs protoName and a null url, and if both are set the url wins; e.g. url
        // null, packageName "a.b" and protoName "Q" send to "a.b/Q" with POST unless method is
        // set.
        boolean byProto = request.url == null && request.protoName != null;
        req.setName(request.method != null ? request.method : (byProto ? "POST" : "GET"));
        req.setAddress(byProto ? request.packageName + "/" + request.protoName : request.url);
        req.setLabel(orEmpty(byProto ? request.header : request.headers));
        req.setValue(orEmpty(byProto ? request.protoReqStr : request.body));
        // isSetJwt and needLogin are folded into the same flag, so the gateway gets the same
        // request either way.
        req.setFlag(request.needLogin || request.isSetJwt);
        GrpcClientFactory.getClient().sendRequest(req, new ResponseCallback() {
            @Override
            public void onResponse(ServiceResponse response, ErrorDetail error) {
                // On success the ErrorDetail itself is delivered as the data, so T must be
                // ErrorDetail; on failure its code and message are passed separately.
                if (response.isFlag()) {
                    callback.onSuccess((T) error);
                } else {
                    callback.onError(error.getErrorCode(), error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Null headers, body and proto fields are sent to the gateway as empty strings.
     */
    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public void sendRequest(TradeRequest request, TradeCallback<ErrorDetail> callback) {
        send(request, callback);
    }

    public void request(TradeRequest request, TradeCallback<ByteMessage> callback) {
        send(request, callback);
    }

    /**
     * Binds (LOGIN) or unbinds (LOGOUT) this device and the user for push.
     */
    public void send(String userKey, String deviceIdentity, PushAction action) {
        GrpcClientFactory.getClient().bind(userKey, deviceIdentity, action.value);
    }
}
