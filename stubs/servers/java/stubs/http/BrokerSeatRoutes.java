// Stand-in for the CMS broker-seat list, added to StubHttpServer:
// GET {cms_config_url}/brokerage-seat/appdata?version=V&limit=N gives the seats changed after version V,
// oldest change first, at most N; "version" is the last one sent and "status" is true once nothing is
// left. Replies are computed from the request and the seats held here.
package stubs.http;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BrokerSeatRoutes {
    /** Seats held, in the order they changed; each has a numeric "version" larger than the one before. */
    public final List<Map<String, Object>> seats = Collections.synchronizedList(new ArrayList<>());

    public BrokerSeatRoutes install(StubHttpServer server) {
        // The CMS URL of the environment files ends in "/", so the app asks for ".../cms//brokerage-seat".
        server.on("GET", "/cms//brokerage-seat/appdata", this::appData);
        server.on("GET", "/cms/brokerage-seat/appdata", this::appData);
        return this;
    }

    /** Adds or changes a seat under the next version. */
    public void put(String brokerNo, String shortName, String shortNameHk) {
        Map<String, Object> seat = new LinkedHashMap<>();
        seat.put("broker_no", brokerNo);
        seat.put("short_name", shortName);
        seat.put("short_name_hk", shortNameHk);
        seat.put("participant_id", "P" + brokerNo);
        seat.put("participant_name", shortName + " Securities Ltd");
        seat.put("participant_name_chinese", shortNameHk + "證券有限公司");
        seat.put("version", String.valueOf(seats.size() + 1));
        seats.add(seat);
    }

    private StubHttpServer.Reply appData(StubHttpServer.Request request) {
        long after = Long.parseLong(request.query.getOrDefault("version", "0"));
        int limit = Integer.parseInt(request.query.getOrDefault("limit", "500"));
        List<Map<String, Object>> page = new ArrayList<>();
        boolean more = false;
        synchronized (seats) {
            for (Map<String, Object> seat : seats) {
                if (Long.parseLong((String) seat.get("version")) > after) {
                    if (page.size() == limit) {
                        more = true;
                        break;
                    }
                    page.add(seat);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", page);
        data.put("version", page.isEmpty() ? String.valueOf(after) : page.get(page.size() - 1).get("version"));
        data.put("status", !more);
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("err_code", 0);
        root.put("data", data);
        return StubHttpServer.Reply.json(200, new Gson().toJson(root));
    }
}
