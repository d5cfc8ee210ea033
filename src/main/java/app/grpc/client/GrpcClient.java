package app.grpc.client;

import android.app.Application;

import app.grpc.callback.ResponseCallback;
import app.grpc.callback.StreamCallback;
import app.grpc.message.ServiceRequest;
import app.grpc.message.ServiceResponse;
import app.grpc.status.Status2;
import app.push.grpc.PushCallback;

import java.util.List;

/**
 * The gateway client as GrpcClientFactory hands it out. start() drops the channel and stop() checks
 * it with one handshake, rebuilding it when that fails.
 */
public interface GrpcClient {
    List<ServerAddress> getServers();

    void start();

    void stop();

    void refresh();

    void setUserId(String userId);

    void setPushListener(PushCallback listener);

    void init(Application app, Status2 status);

    void initAsync();

    void connect(String site, int port);

    void sendRequest(ServiceResponse request, ResponseCallback callback);

    void sendImageRequest(ServiceRequest request, StreamCallback callback);

    boolean isConnected();

    void bind(String token, String udid, int isAndroid);

    void setListener(SpeedTestListener listener);
}
