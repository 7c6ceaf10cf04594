// Stand-in for the market server's recommended-apps service: /rest/market/v1/recommend?pn=&startNum=&countNum=
// pages through the catalog stubs/server/recommend/catalog.json, and /rest/market/v1/recommend/<file>
// serves the icons and APK files beside it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

final class RecommendHandler implements HttpHandler {

    static final String PREFIX = "/rest/market/v1/recommend";

    static final File FOLDER = new File(StubServer.ROOT, "recommend");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(PREFIX)) {
            list(exchange);
        } else if (path.startsWith(PREFIX + "/")) {
            StubServer.serveFile(exchange, FOLDER, PREFIX + "/");
        } else {
            StubServer.send(exchange, 404, new byte[0]);
        }
    }

    /**
     * {"softlist":[...]}: countNum entries from the startNum-th (1-based; 0 means the first).
     * Past the end the list is empty.
     */
    private void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.fields(exchange.getRequestURI().getRawQuery());
        int startNum;
        int countNum;
        try {
            startNum = Integer.parseInt(query.getOrDefault("startNum", "0"));
            countNum = Integer.parseInt(query.getOrDefault("countNum", "10"));
        } catch (NumberFormatException e) {
            StubServer.send(exchange, 400, "bad startNum or countNum".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonArray catalog;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(FOLDER, "catalog.json").toPath()),
                StandardCharsets.UTF_8)) {
            catalog = new Gson().fromJson(in, JsonObject.class).getAsJsonArray("softlist");
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(startNum, 1) - 1; i < catalog.size() && page.size() < countNum; i++) {
            page.add(catalog.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("softlist", page);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        StubServer.send(exchange, 200, body);
    }
}
