// Stand-in for the trade API's holdings, added to StubHttpServer (reached through the trade gateway):
// POST /api/v1/user/login {"client_id": ...} opens a session for that client (cookie trade_sid);
// GET /api/v1/user/all_stock_hold?query_mode=1 answers the session's holdings as
// {"data": [{stock_code, exchange_type, stock_namegb, stock_namebig5, stock_nameen}]} (empty when the
// client holds nothing). Without a session it answers 401 with {"error_no", "error_msg"}.
package stubs.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TradeHoldRoutes {
    /** Holdings by client id, in the order they were added. */
    public final Map<String, List<Map<String, String>>> holdings = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    public TradeHoldRoutes install(StubHttpServer server) {
        server.on("POST", "/api/v1/user/login", this::login);
        server.on("GET", "/api/v1/user/all_stock_hold", this::allStockHold);
        return this;
    }

    /** Gives the client a holding; exchangeType is the trade system's market letter or digit. */
    public void hold(String clientId, String code, String exchangeType, String nameGb, String nameBig5, String nameEn) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("stock_code", code);
        row.put("exchange_type", exchangeType);
        row.put("stock_namegb", nameGb);
        row.put("stock_namebig5", nameBig5);
        row.put("stock_nameen", nameEn);
        holdings.computeIfAbsent(clientId, c -> new ArrayList<>()).add(row);
    }

    private StubHttpServer.Reply login(StubHttpServer.Request request) {
        JsonObject body = new Gson().fromJson(request.text(), JsonObject.class);
        if (body == null || !body.has("client_id")) {
            return StubHttpServer.Reply.json(400, "{\"error_no\":-1,\"error_msg\":\"client_id missing\"}");
        }
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, body.get("client_id").getAsString());
        StubHttpServer.Reply reply = StubHttpServer.Reply.json(200, "{\"client_id\":\"" + body.get("client_id").getAsString() + "\"}");
        reply.headers.put("Set-Cookie", "trade_sid=" + sid + "; Path=/");
        return reply;
    }

    private StubHttpServer.Reply allStockHold(StubHttpServer.Request request) {
        String client = null;
        String cookie = request.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("trade_sid")) {
                    client = sessions.get(kv[1]);
                }
            }
        }
        if (client == null) {
            return StubHttpServer.Reply.json(401, "{\"error_no\":-1,\"error_msg\":\"not logged in\"}");
        }
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("data", holdings.getOrDefault(client, new ArrayList<>()));
        return StubHttpServer.Reply.json(200, new Gson().toJson(root));
    }
}
