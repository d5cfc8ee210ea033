package app.grpc.client;

import app.grpc.callback.ResponseCallback;
import app.grpc.message.ErrorDetail;
import app.grpc.message.ServiceResponse;

import com.gf.grpc.grpcsdk.CookieItem;
import com.gf.grpc.grpcsdk.GRPCSDKGrpc;
import com.gf.grpc.grpcsdk.HttpRequest;
import com.gf.grpc.grpcsdk.HttpResponse;

import io.grpc.Status;

import java.util.concurrent.TimeUnit;

/**
 * One HTTP request through the gateway. The outgoing ServiceResponse carries the method as name,
 * the url as address, the headers (JSON) as label, the body as value, and in flag whether the
 * login cookies go along. The reply's flag says whether the gateway answered; its ErrorDetail
 * holds the HTTP status and message, the body as title and the headers as detail.
 */
class HttpRequestTask implements Runnable {
    final GrpcClientImpl client;
    final ServiceResponse request;
    final ResponseCallback callback;

    HttpRequestTask(GrpcClientImpl client, ServiceResponse request, ResponseCallback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        ServiceResponse reply = new ServiceResponse();
        reply.setName(request.getName());
        reply.setAddress(request.getAddress());
        ErrorDetail detail = new ErrorDetail();
        try {
            HttpRequest req = HttpRequest.newBuilder()
                    .setMethod(request.getName())
                    .setUrl(request.getAddress())
                    .setHeaders(request.getLabel())
                    .setData(request.getValue())
                    .setCookies(request.isFlag() ? client.cookies : "")
                    .setAppid(client.app.getPackageName())
                    .build();
            HttpResponse resp = GRPCSDKGrpc.newBlockingStub(GrpcClientImpl.channel)
                    .withDeadlineAfter(30, TimeUnit.SECONDS).httpTransfer(req);
            if (resp.getCookieCount() > 0) {
                StringBuilder sb = new StringBuilder();
                for (CookieItem item : resp.getCookieList()) {
                    sb.append(sb.length() == 0 ? "" : "; ").append(item.getName()).append('=').append(item.getValue());
                }
                client.cookies = sb.toString();
            }
            detail.setErrorCode(resp.getErrorNo());
            detail.setErrorMessage(resp.getErrorMsg());
            detail.setTitle(resp.getData());
            detail.setDetail(resp.getHeader());
            reply.setValue(resp.getData());
            reply.setFlag(true);
        } catch (Throwable e) {
            Status status = Status.fromThrowable(e);
            Log2.error("GrpcClientImpl", "http request error: " + status);
            detail.setErrorCode(status.getCode().value());
            detail.setErrorMessage(status.getDescription() != null ? status.getDescription() : e.toString());
            reply.setFlag(false);
        }
        callback.onResponse(reply, detail);
    }
}
