// Stand-in for the CMS splash list and the CDN that serves its images, added to StubHttpServer:
//   GET /cms/splash          {"data":[...]}: the splash entries held (image, location_code, version,
//                            datefrom, dateto in Unix seconds, link_content)
//   GET /cdn/<name>_WxH.png  a solid PNG of that size (colour from the name's hash)
// Replies are computed from the request and the entries held here.
package stubs.http;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class SplashRoutes {

    private static final Pattern IMAGE = Pattern.compile("/cdn/(.+)_(\\d+)x(\\d+)\\.png");

    /** Entries of the splash list. */
    public final List<Map<String, Object>> entries = Collections.synchronizedList(new ArrayList<>());

    public SplashRoutes install(StubHttpServer server) {
        server.on("GET", "/cms/splash", r -> {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("data", new ArrayList<>(entries));
            return StubHttpServer.Reply.json(200, new Gson().toJson(body));
        });
        server.on("GET", "/cdn/", SplashRoutes::image);
        return this;
    }

    /** A splash entry shown from datefrom to dateto (Unix seconds); image is a CDN name such as "ad_360x640.png". */
    public Map<String, Object> add(String version, String image, long datefrom, long dateto, String link) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("image", image);
        e.put("location_code", "splash");
        e.put("version", version);
        e.put("datefrom", datefrom);
        e.put("dateto", dateto);
        e.put("link_content", link);
        entries.add(e);
        return e;
    }

    private static StubHttpServer.Reply image(StubHttpServer.Request request) throws IOException {
        Matcher m = IMAGE.matcher(request.path);
        if (!m.matches()) {
            return StubHttpServer.Reply.json(404, "{\"error\":\"expected /cdn/<name>_WxH.png\"}");
        }
        int w = Integer.parseInt(m.group(2));
        int h = Integer.parseInt(m.group(3));
        if (w < 1 || h < 1 || w > 2048 || h > 2048) {
            return StubHttpServer.Reply.json(400, "{\"error\":\"size out of range\"}");
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(m.group(1).hashCode() & 0xffffff));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubHttpServer.Reply(200, "image/png", out.toByteArray());
    }
}
