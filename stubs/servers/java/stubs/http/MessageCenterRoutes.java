// Stand-in for the message centre server, added to StubHttpServer: GET {get_message_group} (the group
// config) and GET {usermsg}/{user}/next|prev (a user's messages: the newest page, or the page after a
// time). Replies are computed from the request and the data held here.
package stubs.http;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageCenterRoutes {
    /** Version of the group config; the app rewrites its groups when this is newer than its own. */
    public volatile String groupVersion = "1";
    /** Groups served: type, name, lock, name_t. */
    public final List<Map<String, Object>> groups = Collections.synchronizedList(new ArrayList<>());
    /** Messages held. uId "gft:<user id>" is one user's; any other uId (e.g. "all") goes to everyone. */
    public final List<Map<String, Object>> messages = Collections.synchronizedList(new ArrayList<>());
    /** The token each user must send in the "token" header. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    public MessageCenterRoutes install(StubHttpServer server) {
        server.on("GET", "/message/group", this::groupConfig);
        server.on("GET", "/message/usermsg/", this::userMessages);
        return this;
    }

    public static Map<String, Object> group(String type, String name) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("type", type);
        g.put("name", name);
        g.put("lock", "0");
        g.put("name_t", name);
        return g;
    }

    /** A message; cTime is the server's "yyyy-MM-dd HH:mm:ss" text of the time. */
    public Map<String, Object> add(String uId, String type, long time, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", "m" + messages.size());
        m.put("uId", uId);
        m.put("type", type);
        m.put("time", time);
        m.put("cTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(time)));
        m.put("title", title);
        m.put("content", title);
        m.put("flag", "0");
        m.put("cType", "text");
        m.put("read", false);
        messages.add(m);
        return m;
    }

    private StubHttpServer.Reply groupConfig(StubHttpServer.Request request) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ver", groupVersion);
        synchronized (groups) {
            data.put("list", new ArrayList<>(groups));
        }
        return StubHttpServer.Reply.json(200, new Gson().toJson(Collections.singletonMap("data", data)));
    }

    /** /message/usermsg/gft/<user id>/next|prev or /message/usermsg/anon/<device id>/next|prev. */
    private StubHttpServer.Reply userMessages(StubHttpServer.Request request) {
        String[] parts = request.path.substring("/message/usermsg/".length()).split("/", -1);
        if (parts.length != 3 || !(parts[2].equals("next") || parts[2].equals("prev"))) {
            return StubHttpServer.Reply.json(404, "{\"error\":\"expected gft|anon/<id>/next|prev\"}");
        }
        String owner = null;
        if (parts[0].equals("gft")) {
            String token = tokens.get(parts[1]);
            if (token == null || !token.equals(request.header("token"))) {
                return StubHttpServer.Reply.json(401, "{\"error\":\"bad token\"}");
            }
            owner = "gft:" + parts[1];
        } else if (!parts[0].equals("anon")) {
            return StubHttpServer.Reply.json(404, "{\"error\":\"unknown user kind\"}");
        }
        String type = request.query.get("type");
        int count = Integer.parseInt(request.query.getOrDefault("count", "20"));
        boolean prev = parts[2].equals("prev");
        long after = prev ? Long.parseLong(request.query.get("time")) : Long.MIN_VALUE;
        List<Map<String, Object>> page = new ArrayList<>();
        synchronized (messages) {
            for (Map<String, Object> m : messages) {
                String uId = (String) m.get("uId");
                boolean mine = uId.equals(owner) || !uId.startsWith("gft:");
                if (mine && m.get("type").equals(type) && (Long) m.get("time") > after) {
                    page.add(m);
                }
            }
        }
        // next: the newest page; prev: the page that follows the given time, oldest first.
        Comparator<Map<String, Object>> byTime = Comparator.comparingLong(m -> (Long) m.get("time"));
        page.sort(prev ? byTime : byTime.reversed());
        page = new ArrayList<>(page.subList(0, Math.min(count, page.size())));
        return StubHttpServer.Reply.json(200, new Gson().toJson(Collections.singletonMap("data", page)));
    }
}
