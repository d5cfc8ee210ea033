// Stand-in for the HTTP servers the app calls (CMS, report, leak upload, images, ...): one server on 127.0.0.1
// with a registry of routes by method and path prefix. Each area adds its endpoints with on(...);
// every reply is computed from the request and the server's own data.
package stubs.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubHttpServer {

    public interface Route {
        Reply handle(Request request) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = parseForm(exchange.getRequestURI().getRawQuery());
            headers = exchange.getRequestHeaders();
            body = exchange.getRequestBody().readAllBytes();
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as an application/x-www-form-urlencoded form. */
        public Map<String, String> form() {
            return parseForm(text());
        }
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        /** Further response headers, e.g. Set-Cookie. */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(int status, String json) {
            return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Every request served, in order, as "METHOD path". */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Forms posted to /api/report. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    /** JSON bodies posted to /appleak/ (leak uploads). */
    public final List<String> leaks = Collections.synchronizedList(new ArrayList<>());

    /** Port 0 picks a free port; see port(). */
    public StubHttpServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        on("GET", "/thumb/", StubHttpServer::thumbnail);
        on("POST", "/api/report", this::report);
        on("POST", "/appleak/", request -> {
            leaks.add(request.text());
            return Reply.json(200, "{\"status\":0}");
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** Adds or replaces the route for a method and path prefix; the longest prefix wins. */
    public StubHttpServer on(String method, String pathPrefix, Route route) {
        routes.put(method + " " + pathPrefix, route);
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            log.add(request.method + " " + request.path);
            Route route = null;
            int best = -1;
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String key = e.getKey();
                int sp = key.indexOf(' ');
                String prefix = key.substring(sp + 1);
                if (key.substring(0, sp).equals(request.method) && request.path.startsWith(prefix)
                        && prefix.length() > best) {
                    route = e.getValue();
                    best = prefix.length();
                }
            }
            reply = route == null
                    ? Reply.json(404, "{\"error\":\"no route for " + request.method + " " + request.path + "\"}")
                    : route.handle(request);
        } catch (Exception e) {
            reply = Reply.json(500, "{\"error\":\"" + e.toString().replace("\"", "'") + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static final Pattern THUMB = Pattern.compile("/thumb/(\\d+)x(\\d+)\\.png");

    /** GET /thumb/WxH.png: a solid PNG of that size, its colour taken from the ?rgb=RRGGBB query. */
    private static Reply thumbnail(Request request) throws IOException {
        Matcher m = THUMB.matcher(request.path);
        if (!m.matches()) {
            return Reply.json(404, "{\"error\":\"expected /thumb/WxH.png\"}");
        }
        int w = Integer.parseInt(m.group(1));
        int h = Integer.parseInt(m.group(2));
        if (w < 1 || h < 1 || w > 2048 || h > 2048) {
            return Reply.json(400, "{\"error\":\"size out of range\"}");
        }
        String rgb = request.query.getOrDefault("rgb", "808080");
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** POST /api/report: keeps the form; a form without appid is refused with 400. */
    private Reply report(Request request) {
        Map<String, String> form = request.form();
        if (!form.containsKey("appid")) {
            return Reply.json(400, "{\"error\":\"appid missing\"}");
        }
        reports.add(form);
        return Reply.json(200, "{\"status\":0,\"appid\":\"" + form.get("appid") + "\",\"count\":" + reports.size() + "}");
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the server until killed: java stubs.http.StubHttpServer [port]. */
    public static void main(String[] args) throws Exception {
        StubHttpServer s = new StubHttpServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        new MessageCenterRoutes().install(s);
        new BrokerSeatRoutes().install(s);
        System.out.println("stub HTTP server on " + s.url("/"));
        Thread.currentThread().join();
    }
}
