// Stand-in for the app's server (app.service.example): one small HTTP server on 127.0.0.1, built on
// the JDK's com.sun.net.httpserver. The app reaches it through the JVM properties http.proxyHost and
// http.proxyPort, which start() sets, and it answers by path from the files beside it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

    /** The stand-in's folder: its data files live here. */
    public static final File ROOT = new File("stubs/server");

    /** Files served under /subway/ (city data zips, station map images). */
    public static final File FILES = new File(ROOT, "files");

    private final HttpServer http;

    private StubServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on a free port of 127.0.0.1 and points the JVM's http proxy at it. */
    public static StubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/subway/", exchange -> serveFile(exchange, FILES, "/subway/"));
        http.createContext("/rest/market/v1/topic", new ThemeTopicHandler());
        http.createContext("/rest/weather/v1/feedback", new FeedbackHandler());
        http.createContext(UpdateHandler.PREFIX, new UpdateHandler());
        http.createContext(RecommendHandler.PREFIX, new RecommendHandler());
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        return new StubServer(http);
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Answers with the file under folder named by the path after prefix, or 404. */
    static void serveFile(HttpExchange exchange, File folder, String prefix) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(prefix.length());
        File file = new File(folder, name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    /** The fields of a query string or form body, decoded; null gives none. */
    static Map<String, String> fields(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
