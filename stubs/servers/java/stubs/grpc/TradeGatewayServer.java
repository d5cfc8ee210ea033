// Stand-in for the trade gateway (gRPC service grpcsdk.GRPCSDK) that app.grpc.client talks to, on
// 127.0.0.1 over TLS with the test key beside this file.
package stubs.grpc;

import com.gf.grpc.grpcsdk.BindRequest;
import com.gf.grpc.grpcsdk.BindResponse;
import com.gf.grpc.grpcsdk.CookieItem;
import com.gf.grpc.grpcsdk.GRPCSDKGrpc;
import com.gf.grpc.grpcsdk.HandeShakeRequest;
import com.gf.grpc.grpcsdk.HandeShakeResponse;
import com.gf.grpc.grpcsdk.HttpRequest;
import com.gf.grpc.grpcsdk.HttpResponse;
import com.gf.grpc.grpcsdk.ImageRequest;
import com.gf.grpc.grpcsdk.ImageResponse;
import com.gf.grpc.grpcsdk.RegisterPushMessage;
import com.gf.grpc.grpcsdk.RegisterPushRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import io.grpc.Server;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the trade gateway (gRPC service grpcsdk.GRPCSDK) that the app's gRPC client talks
 * to. It listens on 127.0.0.1 over TLS with the test key in this folder (server.key, server.crt:
 * "service.example", signed by the test CA that the app ships as res/raw/ca.pem). HandeShake
 * answers (after handshakeDelayMs), Bind records which user each device is bound to, HttpTransfer
 * and ImageTransfer carry the request to the HTTP url asked for (a relative url goes to httpBase,
 * a url that starts with a key of hosts goes to that key's value: the backend hosts as the gateway sees them)
 * and hand back status, headers, cookies and body, and Push keeps each device's stream open so
 * that push() reaches the devices bound to a user.
 *
 * Start: java stubs.grpc.TradeGatewayServer [port] [httpBase] (from the project folder).
 */
public class TradeGatewayServer extends GRPCSDKGrpc.GRPCSDKImplBase {
    private static final String DIR = "stubs/servers/java/stubs/grpc/";

    final Map<String, String> boundUsers = new ConcurrentHashMap<>();
    final Map<String, StreamObserver<RegisterPushMessage>> streams = new ConcurrentHashMap<>();
    public final java.util.concurrent.atomic.AtomicInteger handshakes = new java.util.concurrent.atomic.AtomicInteger();
    public volatile long handshakeDelayMs;
    public volatile String httpBase = "";
    public final Map<String, String> hosts = new ConcurrentHashMap<>();
    private Server server;

    public static TradeGatewayServer start(int port) throws IOException {
        TradeGatewayServer gateway = new TradeGatewayServer();
        gateway.server = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", port))
                .useTransportSecurity(new File(DIR + "server.crt"), new File(DIR + "server.key"))
                .addService(gateway)
                .build()
                .start();
        return gateway;
    }

    public int getPort() {
        return server.getPort();
    }

    public void stop() throws InterruptedException {
        server.shutdownNow().awaitTermination();
    }

    /** The user the device is bound to, or null. */
    public String boundUser(String deviceId) {
        return boundUsers.get(deviceId);
    }

    /** Whether the device has its push stream open. */
    public boolean hasStream(String deviceId) {
        return streams.containsKey(deviceId);
    }

    /** Sends the message to every device bound to the user whose push stream is open; returns how many. */
    public int push(String userId, int appid, String data) {
        int sent = 0;
        for (Map.Entry<String, String> bound : boundUsers.entrySet()) {
            StreamObserver<RegisterPushMessage> stream = streams.get(bound.getKey());
            if (bound.getValue().equals(userId) && stream != null) {
                synchronized (stream) {
                    stream.onNext(RegisterPushMessage.newBuilder().setAppid(appid).setData(data).build());
                }
                sent++;
            }
        }
        return sent;
    }

    @Override
    public void handeShake(HandeShakeRequest request, StreamObserver<HandeShakeResponse> responseObserver) {
        handshakes.incrementAndGet();
        try {
            Thread.sleep(handshakeDelayMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        responseObserver.onNext(HandeShakeResponse.getDefaultInstance());
        responseObserver.onCompleted();
    }

    @Override
    public void bind(BindRequest request, StreamObserver<BindResponse> responseObserver) {
        if (request.getBindType() == 1) {
            boundUsers.put(request.getDeviceId(), request.getUserId());
        } else {
            boundUsers.remove(request.getDeviceId(), request.getUserId());
        }
        responseObserver.onNext(BindResponse.newBuilder().setErrorNo(0).setErrorMsg("ok").build());
        responseObserver.onCompleted();
    }

    @Override
    public StreamObserver<RegisterPushRequest> push(final StreamObserver<RegisterPushMessage> responseObserver) {
        return new StreamObserver<RegisterPushRequest>() {
            String deviceId;

            @Override
            public void onNext(RegisterPushRequest value) {
                deviceId = value.getDeviceId();
                streams.put(deviceId, responseObserver);
            }

            @Override
            public void onError(Throwable t) {
                if (deviceId != null) {
                    streams.remove(deviceId, responseObserver);
                }
            }

            @Override
            public void onCompleted() {
                onError(null);
                responseObserver.onCompleted();
            }
        };
    }

    @Override
    public void httpTransfer(HttpRequest request, StreamObserver<HttpResponse> responseObserver) {
        try {
            HttpURLConnection conn = open(request.getUrl(), request.getHeaders(), request.getCookies());
            conn.setRequestMethod(request.getMethod().isEmpty() ? "GET" : request.getMethod());
            if (!request.getData().isEmpty()) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.getData().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            JsonObject headers = new JsonObject();
            HttpResponse.Builder reply = HttpResponse.newBuilder().setErrorNo(status)
                    .setErrorMsg(conn.getResponseMessage() == null ? "" : conn.getResponseMessage());
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if (h.getKey() == null) {
                    continue;
                }
                headers.addProperty(h.getKey(), String.join(",", h.getValue()));
                if (h.getKey().equalsIgnoreCase("Set-Cookie")) {
                    for (String line : h.getValue()) {
                        for (HttpCookie cookie : HttpCookie.parse(line)) {
                            reply.addCookie(CookieItem.newBuilder().setName(cookie.getName()).setValue(cookie.getValue()));
                        }
                    }
                }
            }
            reply.setData(new String(readBody(conn), StandardCharsets.UTF_8)).setHeader(headers.toString());
            responseObserver.onNext(reply.build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(Status.UNAVAILABLE.withDescription(e.toString()).asRuntimeException());
        }
    }

    @Override
    public void imageTransfer(ImageRequest request, StreamObserver<ImageResponse> responseObserver) {
        try {
            HttpURLConnection conn = open(request.getUrl(), request.getHeaders(), request.getCookie());
            int status = conn.getResponseCode();
            responseObserver.onNext(ImageResponse.newBuilder().setErrorNo(status)
                    .setErrorMsg(conn.getResponseMessage() == null ? "" : conn.getResponseMessage())
                    .setBody(ByteString.copyFrom(readBody(conn))).build());
            responseObserver.onCompleted();
        } catch (Exception e) {
            responseObserver.onError(Status.UNAVAILABLE.withDescription(e.toString()).asRuntimeException());
        }
    }

    private HttpURLConnection open(String url, String headers, String cookies) throws IOException {
        for (Map.Entry<String, String> host : hosts.entrySet()) {
            if (url.startsWith(host.getKey() + "/")) {
                url = host.getValue() + url.substring(host.getKey().length());
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.contains("://") ? url : httpBase + url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(15000);
        if (!headers.isEmpty()) {
            for (Map.Entry<String, JsonElement> h : JsonParser.parseString(headers).getAsJsonObject().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue().getAsString());
            }
        }
        if (!cookies.isEmpty()) {
            conn.setRequestProperty("Cookie", cookies);
        }
        return conn;
    }

    private static byte[] readBody(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        TradeGatewayServer gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) {
            gateway.httpBase = args[1];
        }
        System.out.println("trade gateway stand-in on 127.0.0.1:" + gateway.getPort());
        gateway.server.awaitTermination();
    }
}
