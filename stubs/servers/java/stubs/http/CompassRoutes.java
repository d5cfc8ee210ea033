// Stand-in for the quote compass, added to StubHttpServer:
//   GET /compass/quote3   the quote server addresses held here, one a line (Quote3CompassUpdate reads them
//                         and adds the quote port itself); 503 while none is held
package stubs.http;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CompassRoutes {

    /** The quote server addresses that the compass hands out. */
    public final List<String> hosts = new CopyOnWriteArrayList<>();

    public CompassRoutes install(StubHttpServer server) {
        server.on("GET", "/compass/quote3", r -> hosts.isEmpty()
                ? new StubHttpServer.Reply(503, "text/plain", new byte[0])
                : new StubHttpServer.Reply(200, "text/plain",
                        (String.join("\n", hosts) + "\n").getBytes(StandardCharsets.UTF_8)));
        return this;
    }
}
