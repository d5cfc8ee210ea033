/*
 * Manages a single TLS gRPC channel, kept in a static field shared by all instances, and the
 * background work around it. init must run first: it stores the Application and Status2, starts a
 * HandlerThread for the delayed heartbeat checks and loads the server list. refresh and connect
 * build the channel with the bundled CA certificate and then queue a HandShakeTask, while start
 * shuts the channel down and clears it. Requests, binding, speed tests and server selection are
 * handed to task objects on ThreadPoolManager, each given this client.
 */
package app.grpc.client;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import app.grpc.callback.ResponseCallback;
import app.grpc.callback.StreamCallback;
import app.grpc.message.ServiceRequest;
import app.grpc.message.ServiceResponse;
import app.grpc.status.Status2;
import app.push.grpc.PushCallback;

import com.gf.grpc.grpcsdk.GRPCSDKGrpc;
import com.gf.grpc.grpcsdk.HandeShakeRequest;
import com.gf.grpc.grpcsdk.RegisterPushRequest;
import com.gf.app.util.ThreadPoolManager;
import com.gf.lib_grpc.R;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class GrpcClientImpl implements GrpcClient {
    public static String serverName = "";
    public static String activeSite = "";
    /**
     * Shared by every instance; null after start until a rebuild succeeds, and still null if the
     * build throws.
     */
    static ManagedChannel channel;
    StreamObserver<RegisterPushRequest> pushObserver;
    PushCallback listener;
    /**
     * Target for refresh; setUserId can replace host and port, connect never does.
     */
    String site = "service.example";
    int port = 5000;
    Application app;
    /**
     * Set by any setUserId call that does not throw, even when the string changed neither site nor
     * port.
     */
    boolean siteOverridden;
    /**
     * getServers hands out this same list, so callers see later changes and can alter it.
     */
    List<ServerAddress> servers;
    Status2 status;
    private HandlerThread bgThread;
    private Handler bgHandler;
    Object lock = new Object();
    // cookies the gateway handed back, sent again with requests that need the login
    String cookies = "";

    /**
     * Returned as is by isConnected, independent of the channel's state.
     */
    boolean enabled = true;
    volatile int failCount = 0;

    /**
     * Builds the fixed fallback list, all on port 5000; selectBestSite tries each entry. A list
     * stored in the "trade_servers" setting ("host:port:name,...") takes its place.
     */
    public void initServers() {
        servers = new ArrayList<>();
        String list = app.getSharedPreferences("grpc_settings", 0).getString("trade_servers", "");
        if (!list.isEmpty()) {
            for (String entry : list.split(",")) {
                String[] p = entry.split(":");
                // Entries are "host:port[:name]", the name defaulting to the host: "hostA:6000"
                // gives host hostA, port 6000, name hostA. A missing port throws
                // ArrayIndexOutOfBoundsException and a non-numeric one NumberFormatException,
                // which also escapes init.
                servers.add(new ServerAddress(p[0], Integer.parseInt(p[1]), p.length > 2 ? p[2] : p[0]));
            }
            return;
        }
        ServerAddress sa1 = new ServerAddress("203.0.113.1", 5000, "电信");
        servers.add(sa1);
        ServerAddress sa2 = new ServerAddress("203.0.113.2", 5000, "电讯盈科");
        servers.add(sa2);
        ServerAddress sa3 = new ServerAddress("203.0.113.3", 5000, "宽频网络");
        servers.add(sa3);
    }

    public void initAsync() {
        ThreadPoolManager.execute(new StreamRestartTask(this));
    }

    /**
     * Handshake within 5 s. On success the next check is queued on the background thread 20 s
     * later; on any failure the channel is dropped and rebuilt, and the check comes back 20 s later
     * all the same.
     */
    public void heartbeat() {
        try {
            // Any Throwable, including the 5 s deadline running out, takes the catch path.
            GRPCSDKGrpc.GRPCSDKBlockingStub stub = GRPCSDKGrpc.newBlockingStub(channel);
            stub = stub.withDeadlineAfter(5, TimeUnit.SECONDS);
            stub.handeShake(HandeShakeRequest.newBuilder().build());
            bgHandler.postDelayed(new ResumeTask(this), 20 * 1000);
        } catch (Throwable e) {
            Log2.error("GrpcClientImpl", "heartbeat error");
            // drop the broken channel and reconnect
            start();
            // With channel now null, refresh builds a new one to site and port.
            refresh();
            bgHandler.postDelayed(new ResumeTask(this), 20 * 1000);
        }
    }

    @Override
    public List<ServerAddress> getServers() {
        return servers;
    }

    // shuts down and clears the current channel
    @Override
    public void start() {
        // The reference is cleared even when the channel was already shut down; exceptions here
        // are ignored.
        try {
            if (channel != null && !channel.isShutdown()) {
                channel.shutdown();
            }
            channel = null;
        } catch (Throwable e) {
        }
    }

    @Override
    public void stop() {
        // A single 2 s handshake check that queues no follow-up; on failure it resets and rebuilds
        // the channel as heartbeat does.
        try {
            GRPCSDKGrpc.GRPCSDKBlockingStub stub = GRPCSDKGrpc.newBlockingStub(channel);
            stub = stub.withDeadlineAfter(2, TimeUnit.SECONDS);
            stub.handeShake(HandeShakeRequest.newBuilder().build());
        } catch (Throwable e) {
            Log2.error("GrpcClientImpl", "heartbeat error");
            start();
            refresh();
        }
    }

    @Override
    public void refresh() {
        // With a live channel nothing happens, not even notifyStatus.
        if (channel == null || channel.isTerminated() || channel.isShutdown()) {
            String site = "site:" + this.site + " port:" + port;
            Log2.info("GrpcClientImpl", "start use " + site);
            try (InputStream in = app.getResources().openRawResource(R.raw.ca)) {
                // overrideAuthority checks the certificate against the fixed name rather than the
                // connect host, so an address from the server list can still pass TLS.
                OkHttpChannelBuilder builder = OkHttpChannelBuilder.forAddress(this.site, this.port)
                        .overrideAuthority("service.example").sslSocketFactory(createSocketFactory(in));
                channel = builder.build();
                activeSite = this.site;
                serverName = this.site;
            } catch (Throwable e) {
                Log2.info("GrpcClientImpl", "start service: " + e.toString());
            }
            // Runs whether or not the build succeeded.
            notifyStatus();
        }
    }

    public void selectBestSite() {
        Log2.info("GrpcClientImpl", "start auto select site");
        // Clears the reference, then queues one ChannelConnectTask per list entry; they run
        // concurrently and this method does not wait for them.
        channel = null;

        for (final ServerAddress server : servers) {
            ThreadPoolManager.execute(new ChannelConnectTask(this, server));
        }
    }

    public void notifyStatus() {
        ThreadPoolManager.execute(new HandShakeTask(this));
    }

    static SSLSocketFactory createSocketFactory(InputStream in) throws Exception {
        // A null stream falls back to the platform default factory and its system trust store.
        if (in == null) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
        SSLContext sslCxt = SSLContext.getInstance("TLS");
        sslCxt.init(null, createTrustManagers(in), null);
        return sslCxt.getSocketFactory();
    }

    // trusts only the bundled CA certificate
    private static TrustManager[] createTrustManagers(InputStream caInput) throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null) starts an empty keystore, so the bundled certificate becomes the only trusted
        // entry.
        trusted.load(null);
        X509Certificate ca = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(caInput);
        String alias = ca.getSubjectX500Principal().getName("RFC2253");
        trusted.setCertificateEntry(alias, ca);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        return tmf.getTrustManagers();
    }

    // expects "host:port"
    @Override
    public void setUserId(String userId) {
        try {
            // "hostA:6000" sets site hostA and port 6000; any other number of parts changes
            // neither. A non-numeric port is logged, but site has already been replaced by then
            // and siteOverridden stays as it was.
            String[] params = userId.split(":");
            if (params.length == 2) {
                site = params[0];
                port = Integer.valueOf(params[1]);
            }
            siteOverridden = true;
        }catch (Exception e){
            Log2.info("GrpcClientImpl", e.toString());
        }
    }

    @Override
    public void setPushListener(PushCallback listener) {
        this.listener = listener;
    }

    @Override
    public void init(Application app, Status2 status) {
        this.app = app;
        this.status = status;
        // The time suffix keeps thread names distinct across repeated init calls. A repeated init
        // ends the earlier thread, and the heartbeat queued on it, so one heartbeat runs at a time.
        if (bgThread != null) {
            bgThread.quit();
        }
        bgThread = new HandlerThread("app_bg_thread" + System.currentTimeMillis());
        bgThread.start();
        // heartbeat posts its follow-up checks to this handler, so heartbeat needs init to have
        // run first.
        bgHandler = new Handler(bgThread.getLooper());
        // Must follow the app assignment, since initServers reads the stored settings through it.
        initServers();
    }

    @Override
    public void connect(String site, int port) {
        // Unlike refresh, any existing channel is shut down first, and the given host and port are
        // used without updating the site and port fields.
        if (channel != null) {
            channel.shutdown();
            channel = null;
        }
        if (channel == null || channel.isTerminated() || channel.isShutdown()) {
            String site2 = "site:" + site + " port:" + port;
            Log2.info("GrpcClientImpl", "start use " + site2);
            try (InputStream in = app.getResources().openRawResource(R.raw.ca)) {
                OkHttpChannelBuilder builder = OkHttpChannelBuilder.forAddress(site, port)
                        .overrideAuthority("service.example").sslSocketFactory(createSocketFactory(in));
                channel = builder.build();
                // activeSite then names this host while site keeps refresh's target, so a later
                // heartbeat failure reconnects to that target instead.
                activeSite = site;
                serverName = site;
            } catch (Throwable e) {
                Log2.info("GrpcClientImpl", "start service: " + e.toString());
            }
            notifyStatus();
        }
    }

    @Override
    public void sendRequest(ServiceResponse request, ResponseCallback callback) {
        // Returns at once; an HttpRequestTask on the pool does the work with this ServiceResponse
        // and the callback.
        ThreadPoolManager.execute(new HttpRequestTask(this, request, callback));
    }

    @Override
    public void sendImageRequest(ServiceRequest request, StreamCallback callback) {
        ThreadPoolManager.execute(new ImageRequestTask(this, request, callback));
    }

    @Override
    public boolean isConnected() {
        return enabled;
    }

    @Override
    public void bind(String token, String udid, int isAndroid) {
        // The task takes udid before token, the reverse of this method's parameter order.
        ThreadPoolManager.execute(new BindTask(this, udid, token, isAndroid));
    }

    @Override
    public void setListener(SpeedTestListener listener) {
        Log2.info("GrpcClientImpl", "start test speed");
        // Starts a speed test rather than only storing the listener; the listener goes to
        // SpeedTestTask.
        ThreadPoolManager.execute(new SpeedTestTask(this, listener));
    }
}
