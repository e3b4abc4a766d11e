// Stand-in for the licence / version-report server (HTTP on this machine); test scope only.
package standin;

import com.sun.net.httpserver.HttpServer;

import network.HttpClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The licence server, on the loopback address. It refuses every report: each
 * reply grants no feature ("basicType" "0" and the other types "0", expired yesterday). Starting it
 * points the library's report setting at it; the bodies it received are kept for the caller.
 */
public final class LicenceServer implements AutoCloseable {

    private final HttpServer server;
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public LicenceServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = ("{\"expire\":\"" + LocalDate.now().minusDays(1) + "\",\"basicType\":\"0\","
                    + "\"oxygenType\":\"0\",\"hrvType\":\"0\",\"femaleType\":\"0\",\"ecgDisearseType\":\"0\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(HttpClient.BASE_URL_PROPERTY,
                "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/");
    }

    @Override
    public void close() {
        System.clearProperty(HttpClient.BASE_URL_PROPERTY);
        server.stop(0);
    }
}
