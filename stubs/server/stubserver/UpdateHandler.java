// Stand-in for the market server's app update service: /rest/market/v1/app/isupdated answers from the
// catalog stubs/server/update/catalog.txt, and /rest/market/v1/app/apk/<file> serves the APK files
// beside it with Range / Content-Range, as ApkDownloadService resumes them.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

final class UpdateHandler implements HttpHandler {

    static final String PREFIX = "/rest/market/v1/app/";

    static final File FOLDER = new File(StubServer.ROOT, "update");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(PREFIX + "isupdated")) {
            isUpdated(exchange);
        } else if (path.startsWith(PREFIX + "apk/")) {
            serveApk(exchange, path.substring((PREFIX + "apk/").length()));
        } else {
            StubServer.send(exchange, 404, new byte[0]);
        }
    }

    /** {"apk":{versionName,fileUrl,md5Key}} when the catalog holds a higher versionCode, else {}. */
    private void isUpdated(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.fields(exchange.getRequestURI().getRawQuery());
        String packageName = query.get("packageName");
        int versionCode;
        try {
            versionCode = Integer.parseInt(query.get("versionCode"));
        } catch (NumberFormatException e) {
            StubServer.send(exchange, 400, new byte[0]);
            return;
        }
        String body = "{}";
        List<String> lines = Files.readAllLines(new File(FOLDER, "catalog.txt").toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] columns = line.trim().split("\\s+");
            if (line.startsWith("#") || columns.length != 4 || !columns[0].equals(packageName)
                    || Integer.parseInt(columns[1]) <= versionCode) {
                continue;
            }
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + PREFIX + "apk/" + columns[3];
            body = "{\"apk\":{\"versionName\":\"" + columns[2] + "\",\"fileUrl\":\"" + url
                    + "\",\"md5Key\":\"" + md5(new File(FOLDER, columns[3])) + "\"}}";
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        StubServer.send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    /** The file from the Range start ("bytes=N-") with Content-Range; 416 when N is past its end. */
    private void serveApk(HttpExchange exchange, String name) throws IOException {
        File file = new File(FOLDER, name);
        if (name.contains("/") || name.contains("..") || !name.endsWith(".apk") || !file.isFile()) {
            StubServer.send(exchange, 404, new byte[0]);
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null) {
            StubServer.send(exchange, 200, data);
            return;
        }
        int start;
        try {
            start = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')).trim());
        } catch (RuntimeException e) {
            StubServer.send(exchange, 416, new byte[0]);
            return;
        }
        if (start >= data.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            StubServer.send(exchange, 416, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range",
                "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
        byte[] part = new byte[data.length - start];
        System.arraycopy(data, start, part, 0, part.length);
        StubServer.send(exchange, 206, part);
    }


    private static String md5(File file) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
