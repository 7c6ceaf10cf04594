// Stand-in for the app server's feedback endpoint (/rest/weather/v1/feedback): POST stores one
// form-encoded feedback (fields c, s, device, osv, pn) as a JSON file, GET lists what is stored.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class FeedbackHandler implements HttpHandler {

    private static final Gson GSON = new Gson();

    /** The store: the folder named by the system property stubserver.feedback, else
     *  stubs/server/feedback (git-ignored). Read on each request. */
    static File folder() {
        return new File(System.getProperty("stubserver.feedback", new File(StubServer.ROOT, "feedback").getPath()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File folder = folder();
        switch (exchange.getRequestMethod()) {
            case "POST":
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> fields = StubServer.fields(form);
                folder.mkdirs();
                String[] stored = folder.list();
                if (stored == null) {
                    StubServer.send(exchange, 500, "cannot store feedback".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                File file = new File(folder, String.format("%05d.json", stored.length + 1));
                try {
                    Files.write(file.toPath(), GSON.toJson(fields).getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    StubServer.send(exchange, 500, "cannot store feedback".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                StubServer.send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
                return;
            case "GET":
                List<Object> all = new ArrayList<>();
                File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
                if (files != null) {
                    Arrays.sort(files);
                    for (File f : files) {
                        all.add(GSON.fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Map.class));
                    }
                }
                StubServer.send(exchange, 200, GSON.toJson(all).getBytes(StandardCharsets.UTF_8));
                return;
            default:
                StubServer.send(exchange, 405, new byte[0]);
        }
    }
}
