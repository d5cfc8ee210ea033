package stubs.push;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the PNS push server (not reachable from here), on 127.0.0.1. It speaks the line
 * protocol of cn.com.gf.push.common.PushClient: one JSON object a line, {"cmd":...} in and
 * {"ev":...} out. A connection gets evconnok (server config with the group version), then a login
 * with the registered app id and key gets evloginok with the device's channel id (one per finger,
 * kept across logins); a wrong key is refused and the connection closed. A uid is held by one
 * connection at a time: binding it elsewhere kicks the holder (evko). Tags are kept per device;
 * so are vendor channel subscriptions; acks, clicks and removes are recorded. push(json) sends a message to every logged-in device.
 */
public class PnsStubServer {
    public static final int GROUP_VERSION = 1;

    private final String appId;
    private final String appKey;
    private ServerSocket serverSocket;
    private final List<Conn> conns = new ArrayList<Conn>();
    private final Map<String, String> channelIds = new HashMap<String, String>();
    private final Map<String, Map<String, String>> tags = new HashMap<String, Map<String, String>>();
    private final Map<String, String> vendorChannels = new HashMap<String, String>();
    private final List<String> reports = new ArrayList<String>();

    public PnsStubServer(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** Runs the server for the app id and key given; prints the host for the "pnshost" setting. */
    public static void main(String[] args) throws Exception {
        PnsStubServer server = new PnsStubServer(args.length > 0 ? args[0] : "YOUR_PUSH_APP_ID",
                args.length > 1 ? args[1] : "YOUR_PUSH_APP_KEY").start();
        System.out.println("PNS stand-in on " + server.host());
        Thread.currentThread().join();
    }

    public PnsStubServer start() throws Exception {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread("PnsStubServer") {
            @Override
            public void run() {
                while (!serverSocket.isClosed()) {
                    try {
                        final Conn conn = new Conn(serverSocket.accept());
                        synchronized (PnsStubServer.this) {
                            conns.add(conn);
                        }
                        new Thread("PnsStubServer-conn") {
                            @Override
                            public void run() {
                                conn.serve();
                            }
                        }.start();
                    } catch (Exception e) {
                        // closed
                    }
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public void stop() throws Exception {
        serverSocket.close();
        synchronized (this) {
            for (Conn conn : new ArrayList<Conn>(conns)) {
                conn.close();
            }
        }
    }

    /** The host as the client's "pnshost" setting names it. */
    public String host() {
        return "tcp://127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Sends a message (JSON text with a "mid") to every logged-in device. */
    public synchronized void push(String message) {
        for (Conn conn : conns) {
            if (conn.channelId != null) {
                conn.send(event("push", "message", message));
            }
        }
    }

    /** The uid bound to a device (by channel id), or null. */
    public synchronized String uid(String channelId) {
        for (Conn conn : conns) {
            if (channelId.equals(conn.channelId)) {
                return conn.uid;
            }
        }
        return null;
    }

    public synchronized Map<String, String> tags(String channelId) {
        Map<String, String> t = tags.get(channelId);
        return t == null ? new HashMap<String, String>() : new HashMap<String, String>(t);
    }

    /** The vendor channel a device subscribed ("xm:<token>"), or null. */
    public synchronized String channel(String channelId) {
        return vendorChannels.get(channelId);
    }

    /** "ack m1", "click m1", "remove m1" in the order they came. */
    public synchronized List<String> reports() {
        return new ArrayList<String>(reports);
    }

    private static JSONObject event(String ev, Object... fields) {
        JSONObject json = new JSONObject();
        try {
            json.put("ev", ev);
            for (int i = 0; i + 1 < fields.length; i += 2) {
                json.put((String) fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private synchronized void handle(Conn conn, JSONObject cmd) throws JSONException {
        String name = cmd.optString("cmd");
        JSONObject data = cmd.optJSONObject("data");
        if ("login".equals(name)) {
            if (data == null || !appId.equals(data.optString("appid")) || !appKey.equals(data.optString("clientkey"))) {
                conn.send(event("evloginko"));
                conn.close();
                return;
            }
            String finger = data.optString("finger");
            String channelId = channelIds.get(finger);
            if (channelId == null) {
                channelId = UUID.randomUUID().toString();
                channelIds.put(finger, channelId);
            }
            conn.channelId = channelId;
            conn.send(event("evloginok", "channelid", channelId));
            if (data.optString("uid", null) != null) {
                bind(conn, data.getString("uid"));
            }
        } else if (conn.channelId == null) {
            conn.send(event("evko", "message", "not logged in"));
        } else if ("bind".equals(name)) {
            bind(conn, cmd.getString("uid"));
            conn.send(event("evbindok", "uid", conn.uid));
        } else if ("unbind".equals(name)) {
            conn.uid = null;
            conn.send(event("evunbindok"));
        } else if ("channel".equals(name)) {
            String channel = cmd.optString("channel", null);
            if (channel == null) {
                vendorChannels.remove(conn.channelId);
            } else {
                vendorChannels.put(conn.channelId, channel + ":" + cmd.optString("channelid"));
            }
            conn.send(event("evchnok"));
        } else if ("settag".equals(name)) {
            deviceTags(conn).put(data.getString("tag"), data.getString("value"));
            conn.send(event("evtagok", "tagname", data.getString("tag")));
        } else if ("unsettag".equals(name)) {
            deviceTags(conn).remove(data.getString("tag"));
            conn.send(event("evuntagok", "tagname", data.getString("tag")));
        } else if ("ack".equals(name) || "click".equals(name) || "remove".equals(name)) {
            reports.add(name + " " + data.getString("mid"));
            conn.send(event("ev" + name + "ok", "mid", data.getString("mid")));
        } else if ("group".equals(name)) {
            conn.send(event("evversion", "version", GROUP_VERSION));
        } else if ("disable".equals(name)) {
            conn.send(event("evdisok"));
            conn.close();
        }
    }

    // A uid belongs to one connection: the one that held it before is kicked out.
    private void bind(Conn conn, String uid) {
        for (Conn other : conns) {
            if (other != conn && uid.equals(other.uid)) {
                other.uid = null;
                other.send(event("evko", "uid", uid, "message", "logged in on another device"));
            }
        }
        conn.uid = uid;
    }

    private Map<String, String> deviceTags(Conn conn) {
        Map<String, String> t = tags.get(conn.channelId);
        if (t == null) {
            t = new HashMap<String, String>();
            tags.put(conn.channelId, t);
        }
        return t;
    }

    private class Conn {
        final Socket socket;
        String channelId;
        String uid;

        Conn(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                send(event("evconnok").put("message", new JSONObject().put("version", GROUP_VERSION)));
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    handle(this, new JSONObject(line));
                }
            } catch (Exception e) {
                // connection closed
            }
            close();
        }

        synchronized void send(JSONObject json) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((json.toString() + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (Exception e) {
                // connection closed
            }
        }

        void close() {
            try {
                socket.close();
            } catch (Exception e) {
            }
            synchronized (PnsStubServer.this) {
                conns.remove(this);
            }
        }
    }
}
