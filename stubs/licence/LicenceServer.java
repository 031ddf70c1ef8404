// Stand-in for the licence server, which can't be had here: a small HTTP server on this machine that
// answers every activation check with [{"Active":"0"}], so it always refuses. It keeps each check's form.
package licence;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LicenceServer {
    public final List<String> checks = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LicenceServer() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.server.createContext("/", this::answer);
        this.server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/Activecheck.php";
    }

    public void stop() {
        this.server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        this.checks.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] body = "[{\"Active\":\"0\"}]".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
