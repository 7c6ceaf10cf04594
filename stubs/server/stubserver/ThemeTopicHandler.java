// Stand-in for the server's theme list, GET /rest/market/v1/topic?pn=<app package>&type=<ThemeType
// ordinal>[&startNum=&countNum=]: answers from the catalog stubs/server/themes.json with the themes of
// that app and type, one page of them when startNum and countNum are given.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

final class ThemeTopicHandler implements HttpHandler {

    static final File CATALOG = new File(StubServer.ROOT, "themes.json");

    /** Type 0 (ALL_THEME) lists every theme of the app. */
    private static final String ALL_TYPES = "0";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.fields(exchange.getRequestURI().getRawQuery());
        String pn = query.get("pn");
        String type = query.get("type");
        if (pn == null || type == null) {
            StubServer.send(exchange, 400, new byte[0]);
            return;
        }
        JsonObject catalog;
        try (Reader reader = Files.newBufferedReader(CATALOG.toPath(), StandardCharsets.UTF_8)) {
            catalog = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Pages as the recommend list does: startNum is 1-based, 0 means the first.
        int first = 0;
        int count = Integer.MAX_VALUE;
        try {
            if (query.containsKey("startNum") && query.containsKey("countNum")) {
                first = Math.max(Integer.parseInt(query.get("startNum")), 1) - 1;
                count = Integer.parseInt(query.get("countNum"));
            }
        } catch (NumberFormatException e) {
            StubServer.send(exchange, 400, new byte[0]);
            return;
        }
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement element : catalog.getAsJsonArray("softlist")) {
            JsonObject theme = element.getAsJsonObject();
            // A theme of this app is a package named after it with ".theme".
            if (!theme.get("packageName").getAsString().startsWith(pn + ".theme")) {
                continue;
            }
            if (ALL_TYPES.equals(type) || hasType(theme, type)) {
                if (index >= first && list.size() < count) {
                    list.add(theme);
                }
                index++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("softlist", list);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        StubServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static boolean hasType(JsonObject theme, String type) {
        for (JsonElement t : theme.getAsJsonArray("types")) {
            if (t.getAsString().equals(type)) {
                return true;
            }
        }
        return false;
    }

}
