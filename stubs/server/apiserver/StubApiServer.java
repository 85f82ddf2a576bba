// Stub API server: stands in on this machine for the app's API, which can't be had here. It answers
// the app's four form posts (admob, usercode, help, apps) from api.json beside it, makes one user
// code per device (device_id with imei_no), and serves icon.png for the apps' icons.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class StubApiServer {
    static final Path DIR = Paths.get("stubs", "server", "apiserver");
    static final Map<String, String> userCodes = new HashMap<>();
    static final SecureRandom random = new SecureRandom();

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        final JsonObject data = new JsonParser()
                .parse(new String(Files.readAllBytes(DIR.resolve("api.json")), StandardCharsets.UTF_8))
                .getAsJsonObject();
        final byte[] icon = Files.readAllBytes(DIR.resolve("icon.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/icon.png")) {
                send(exchange, 200, "image/png", icon);
                return;
            }
            Map<String, String> form = form(exchange.getRequestBody());
            String call = path.substring(path.lastIndexOf('/') + 1);
            JsonObject answer = new JsonObject();
            if (!(data.has(call) || call.equals("usercode")) || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (form.get("app_id") == null || form.get("app_id").isEmpty()) {
                answer.addProperty("status", "false");
                answer.addProperty("message", "app_id is missing");
            } else {
                answer.addProperty("status", "true");
                answer.addProperty("message", "success");
                answer.add(field(call), content(call, data.get(call), form, exchange));
            }
            send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    static String field(String call) {
        switch (call) {
            case "help":
                return "help_content";
            case "apps":
                return "app_list";
            default:
                return "content";
        }
    }

    static JsonElement content(String call, JsonElement stored, Map<String, String> form, HttpExchange exchange) {
        if (call.equals("usercode")) {
            String device = form.get("device_id") + "/" + form.get("imei_no");
            String code;
            synchronized (userCodes) {
                code = userCodes.get(device);
                if (code == null) {
                    code = String.format("%06d", random.nextInt(1000000));
                    userCodes.put(device, code);
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("user_code", code);
            return content;
        }
        if (call.equals("apps")) {
            // Icons are served here, so their URLs take the host that the request came to.
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            JsonArray apps = stored.deepCopy().getAsJsonArray();
            for (JsonElement app : apps) {
                JsonObject o = app.getAsJsonObject();
                o.addProperty("app_icon", host + o.get("app_icon").getAsString());
            }
            return apps;
        }
        return stored;
    }

    static Map<String, String> form(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
