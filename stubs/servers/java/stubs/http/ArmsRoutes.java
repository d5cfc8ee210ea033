// Stand-in for the ARMS server (plugin packages and app updates), added to StubHttpServer under the
// gf_arms_url base "/arms/":
//   GET /arms/resPkgUpdates/query?biz=&version=  a plugin's update: "full" with the package zip and its
//       MD5 when the held release is newer than the version asked about, else "ignore"; unknown biz: 400.
//   GET /arms/pkg/<name>-<version>.zip            the package zip, built from the files held.
//   GET /arms/apps/greycheck?appversion=&...       the app update: update=true with the held release when
//       its version is newer than appversion.
//   GET /arms/apk/<version>.apk                    the app package bytes.
// Replies are computed from the request and the releases held here.
package stubs.http;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ArmsRoutes {

    /** A plugin release: its version, changelog and files (path inside the package → text). */
    public static final class Release {
        public final String version;
        public final String changelog;
        public final Map<String, String> files = new LinkedHashMap<>();

        public Release(String version, String changelog) {
            this.version = version;
            this.changelog = changelog;
        }
    }

    /** Plugin releases by plugin name. */
    public final Map<String, Release> plugins = new ConcurrentHashMap<>();
    /** The app release offered by greycheck; null offers none. */
    public volatile String appVersion;
    public volatile boolean appMustUpdate;
    public volatile String appDesc = "";

    private StubHttpServer server;

    public ArmsRoutes install(StubHttpServer server) {
        this.server = server;
        server.on("GET", "/arms/resPkgUpdates/query", this::query);
        server.on("GET", "/arms/pkg/", this::pkg);
        server.on("GET", "/arms/apps/greycheck", this::greycheck);
        server.on("GET", "/arms/apk/", r -> new StubHttpServer.Reply(200, "application/vnd.android.package-archive",
                ("apk " + appVersion).getBytes(StandardCharsets.UTF_8)));
        return this;
    }

    private StubHttpServer.Reply query(StubHttpServer.Request request) throws IOException {
        Release release = plugins.get(String.valueOf(request.query.get("biz")));
        if (release == null) {
            return StubHttpServer.Reply.json(400, "{\"error\":\"unknown plugin\"}");
        }
        String name = request.query.get("biz");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("name", name);
        data.put("version", release.version);
        data.put("changelog", release.changelog);
        if (compare(release.version, request.query.get("version")) > 0) {
            data.put("updateType", "full");
            data.put("pkgZip", server.url("/arms/pkg/" + name + "-" + release.version + ".zip"));
            data.put("pkgZipMd5", md5(zip(release)));
        } else {
            data.put("updateType", "ignore");
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        return StubHttpServer.Reply.json(200, new Gson().toJson(body));
    }

    private StubHttpServer.Reply pkg(StubHttpServer.Request request) throws IOException {
        String file = request.path.substring("/arms/pkg/".length());
        for (Map.Entry<String, Release> e : plugins.entrySet()) {
            if (file.equals(e.getKey() + "-" + e.getValue().version + ".zip")) {
                return new StubHttpServer.Reply(200, "application/zip", zip(e.getValue()));
            }
        }
        return StubHttpServer.Reply.json(404, "{\"error\":\"no such package\"}");
    }

    private StubHttpServer.Reply greycheck(StubHttpServer.Request request) {
        String held = appVersion;
        Map<String, Object> data = new LinkedHashMap<>();
        boolean update = held != null && compare(held, request.query.get("appversion")) > 0;
        data.put("update", update);
        data.put("mustUpdate", update && appMustUpdate);
        if (update) {
            Map<String, Object> container = new LinkedHashMap<>();
            container.put("downloadUrls", server.url("/arms/apk/" + held + ".apk"));
            container.put("desc", appDesc);
            container.put("version", held);
            container.put("platform", "android");
            data.put("container", container);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", data);
        return StubHttpServer.Reply.json(200, new Gson().toJson(body));
    }

    /** Dotted versions compared segment by segment; a missing one counts as 0.0.0. */
    static int compare(String a, String b) {
        String[] x = (a == null || a.isEmpty() ? "0" : a).split("\\.");
        String[] y = (b == null || b.isEmpty() ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static byte[] zip(Release release) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, String> f : release.files.entrySet()) {
                ZipEntry entry = new ZipEntry(f.getKey());
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(f.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
