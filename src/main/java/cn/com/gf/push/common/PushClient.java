/*
 * Keeps a single line-based connection to the PNS server and turns its lines into service events.
 * connect() advances a generation number and starts a daemon reader thread, which opens the
 * socket, publishes it under the object's lock and reads until the stream ends. Commands are
 * queued on a single writer thread that writes to whichever stream is current when it runs. Every
 * event is posted to the main thread and dropped there if its generation is stale or the client is
 * shut down, so a replaced connection can neither deliver events nor start a reconnect.
 */
package cn.com.gf.push.common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import util.log.Logger;

/**
 * The connection to the PNS server. One JSON object a line each way: the client sends
 * {"cmd":...}, the server answers with {"ev":"ev..."} plus the event's fields, which reach
 * PushController as that event through PnsService; {"ev":"push","message":...} is a pushed
 * message for channel "def". Hosts are "ssl://host:port" (TLS) or "tcp://host:port". Without a
 * host (a config mode with no built-in hosts) the "pnshost" setting is used. A lost or failed
 * connection is reported (evconnko) and tried again after RETRY_DELAY until shutdown.
 */
public class PushClient {
    static final String TAG = "PushClient";
    static final long RETRY_DELAY = 5000L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single thread sends commands in the order they were queued and keeps socket writes off the
     * caller's thread. Being a daemon, it does not keep the process alive.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "PushClient-writer");
            thread.setDaemon(true);
            return thread;
        }
    });
    private String appId;
    private String host;
    private boolean locEnabled;
    /**
     * Volatile because the reader thread, the writer thread and the main thread all read these
     * fields.
     */
    private volatile Socket socket;
    private volatile OutputStream out;
    private volatile boolean closed;
    private volatile boolean disabled;
    /**
     * Changed only inside the synchronized connect(). Each reader thread and each post captures
     * its value and is ignored once the number has moved on.
     */
    private int generation;

    public PushClient(Context context, String appId, String host, boolean locEnabled) {
        // The application context is kept, so the client does not hold on to the caller's Context.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.host = host;
        this.locEnabled = locEnabled;
    }

    public void startClient() {
        connect();
    }

    /**
     * Drops the current connection and connects again with the new host.
     */
    public void configure(String appId, String host, boolean locEnabled) {
        this.appId = appId;
        this.host = host;
        this.locEnabled = locEnabled;
        connect();
    }

    public void wakeUp() {
        // The socket stays null while a connection is still being set up, so wakeUp during that
        // time starts a new attempt and abandons the pending one. When connected, it sends a
        // "ping".
        if (socket == null) {
            connect();
        } else {
            send(command("ping"));
        }
    }

    /**
     * Asks the server to drop this device; evdisok follows (at once when not connected).
     */
    public void disable() {
        disabled = true;
        // Without a socket the server is never contacted, and evdisok is posted under the current
        // generation.
        if (socket == null) {
            post(generation, "evdisok", new JSONObject());
        } else {
            send(command("disable"));
        }
    }

    public void shutdown() {
        // Set first, so send(), connect() and every pending post stop at once. Commands already
        // queued still run, but find the stream gone and drop out.
        closed = true;
        closeSocket();
        writer.shutdown();
    }

    public void login(JSONObject data) {
        JSONObject cmd = command("login");
        put(cmd, "data", data);
        send(cmd);
    }

    public void query_group() {
        send(command("group"));
    }

    public void bindUid(String uid) {
        // A null uid sends "unbind". The uid key is then left out, because org.json's put with a
        // null value removes the key.
        JSONObject cmd = command(uid == null ? "unbind" : "bind");
        put(cmd, "uid", uid);
        send(cmd);
    }

    public void subscribeChannel(String channel, String channelId) {
        JSONObject cmd = command("channel");
        put(cmd, "channel", channel);
        put(cmd, "channelid", channelId);
        send(cmd);
    }

    public void setTag(String json) {
        send(withData("settag", json));
    }

    public void unsetTag(String json) {
        send(withData("unsettag", json));
    }

    public void sendAck(String json) {
        send(withData("ack", json));
    }

    public void sendClick(String json) {
        send(withData("click", json));
    }

    public void sendRemove(String json) {
        send(withData("remove", json));
    }

    private JSONObject command(String name) {
        JSONObject cmd = new JSONObject();
        put(cmd, "cmd", name);
        return cmd;
    }

    private JSONObject withData(String name, String json) {
        JSONObject cmd = command(name);
        // Data that is not valid JSON is logged, and the command is still sent without a "data"
        // field.
        try {
            put(cmd, "data", new JSONObject(json));
        } catch (Exception e) {
            Logger.warn(TAG, "bad %s data: %s", name, json);
        }
        return cmd;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
        }
    }

    private void send(final JSONObject cmd) {
        // After shutdown() the executor would reject new tasks, so nothing is queued once closed
        // is set.
        if (closed) {
            return;
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                // The stream is read when the task runs, not when it was queued. A command queued
                // before a connection exists is therefore dropped, not held back for later.
                OutputStream stream = out;
                if (stream == null) {
                    Logger.debug(TAG, "not connected, dropped %s", cmd.optString("cmd"));
                    return;
                }
                try {
                    stream.write((cmd.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                    stream.flush();
                } catch (Exception e) {
                    Logger.warn(TAG, "send failed: %s", e.getMessage());
                    // Closing the socket makes the reader's readLine fail, and that path reports
                    // evconnko and schedules the retry.
                    closeSocket();
                }
            }
        });
    }

    private String resolveHost() {
        if (host != null && host.length() > 0) {
            return host;
        }
        // With no host configured, the "pnshost" setting is used. If that is null, new URI(null)
        // throws in read(), which leads to evconnko and a retry.
        return new PushDatabaseHelper(context).getConfig("pnshost");
    }

    private synchronized void connect() {
        if (closed) {
            return;
        }
        // Closing the old socket ends its reader. Because the generation advances on the next
        // line, that reader's later evconnko and retry are both dropped.
        closeSocket();
        // A new connection starts out not disabled, so its drops are reported and retried again.
        disabled = false;
        final int gen = ++generation;
        final String target = resolveHost();
        Thread reader = new Thread("PushClient") {
            @Override
            public void run() {
                read(gen, target);
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    private void read(int gen, String target) {
        Socket s = null;
        try {
            URI uri = new URI(target);
            if ("ssl".equals(uri.getScheme())) {
                s = SSLSocketFactory.getDefault().createSocket();
            } else if ("tcp".equals(uri.getScheme())) {
                s = new Socket();
            } else {
                throw new IllegalArgumentException("unknown host " + target);
            }
            // Connecting may take up to 15 seconds. A URI without a port yields -1, which
            // InetSocketAddress rejects. That exception is caught below like any other connect
            // failure.
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), 15000);
            if (s instanceof SSLSocket) {
                // The default SSL socket factory does not check host names. getSession completes
                // the handshake, and the platform's default verifier then checks the certificate
                // against the host in the URI.
                SSLSession session = ((SSLSocket) s).getSession();
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(uri.getHost(), session)) {
                    throw new SSLPeerUnverifiedException("certificate does not match " + uri.getHost());
                }
            }
            synchronized (this) {
                // A connection that finishes after shutdown, or after a newer connect(), is closed
                // without being published. It returns early, so it posts no evconnko and schedules
                // no retry.
                if (closed || gen != generation) {
                    s.close();
                    return;
                }
                socket = s;
                out = s.getOutputStream();
            }
            Logger.info(TAG, "connected to %s", target);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                onLine(gen, line);
            }
        } catch (Exception e) {
            Logger.warn(TAG, "connection to %s: %s", target, e.getMessage());
        }
        synchronized (this) {
            // The fields are cleared only if they still belong to this connection, so a newer
            // connection's socket is not wiped.
            if (socket == s) {
                socket = null;
                out = null;
            }
        }
        try {
            if (s != null) {
                s.close();
            }
        } catch (Exception e) {
        }
        // Once disabled, the drop is expected and is neither reported nor retried.
        if (!disabled) {
            post(gen, "evconnko", new JSONObject());
            // The same host is tried again; the controller picks another one now and then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The retry runs only if this connection is still the current one and nothing
                    // has connected in the meantime. An explicit connect within the delay makes it
                    // a no-op.
                    if (!closed && gen == generation && socket == null) {
                        connect();
                    }
                }
            }, RETRY_DELAY);
        }
    }

    private void onLine(int gen, String line) {
        JSONObject json;
        try {
            json = new JSONObject(line);
        } catch (Exception e) {
            Logger.warn(TAG, "bad line: %s", line);
            return;
        }
        // A line without "ev" gives an empty name, which post() drops. Removing "ev" leaves only
        // the event's own fields to become extras.
        String ev = json.optString("ev");
        json.remove("ev");
        post(gen, ev, json);
    }

    /**
     * Hands a server event to PnsService on the main thread, unless this client or this
     * connection has been replaced since.
     */
    private void post(final int gen, final String ev, final JSONObject fields) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (closed || gen != generation || ev.length() == 0) {
                    return;
                }
                if ("push".equals(ev)) {
                    PnsService.sendReceive(context, "def", fields.optString("message"), 2);
                    return;
                }
                Intent extras = new Intent();
                for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = fields.opt(key);
                    // Values that JSON parsing yields as Integer become int extras. Anything else
                    // non-null becomes a string, e.g. {"code":3,"ok":true} gives int code 3 and
                    // the string "true". A JSON null is skipped.
                    if (value instanceof Integer) {
                        extras.putExtra(key, (Integer) value);
                    } else if (value != null && value != JSONObject.NULL) {
                        extras.putExtra(key, String.valueOf(value));
                    }
                }
                PnsService.sendEvent(context, ev, extras);
            }
        });
    }

    /**
     * Synchronized so that it cannot interleave with connect() or with the publish step in read().
     */
    private synchronized void closeSocket() {
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (Exception e) {
            }
        }
    }
}
