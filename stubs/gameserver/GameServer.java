// Stand-in for the game's server (the SDK's HTTP API under /v1/auth/...): JDK HttpServer on this machine, state in memory.
package gameserver;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Answers every call with {"code":0,"message":...,"data":...}; a non-zero code is an error the SDK shows.
 * Each area's routes live in their own class, registered in {@link #AREAS}.
 */
public class GameServer {

    /** One class per area; a new area adds its line here. */
    static final List<Routes> AREAS = Arrays.asList(
            new AuthRoutes(),
            new LoginRoutes(),
            new PayRoutes(),
            new ThirdRoutes(),
            new AccountRoutes(),
            new TelegramRoutes()
    );

    public interface Routes {
        void register(GameServer server);
    }

    public interface Handler {
        Reply handle(Request request);
    }

    /** The call: its parameters (the JSON body merged over the query string) and the caller's address. */
    public static class Request {
        public final String path;
        public final JsonObject params;
        public final String address;

        Request(String path, JsonObject params, String address) {
            this.path = path;
            this.params = params;
            this.address = address;
        }

        public String param(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The logged-in account named by the call's authToken, or null. */
        public Store.Account account(Store store) {
            return store.accountByToken(param("authToken"));
        }
    }

    public static class Reply {
        final int code;
        final String message;
        final JsonElement data;
        final String html;

        private Reply(int code, String message, JsonElement data, String html) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.html = html;
        }

        public static Reply ok(JsonElement data) {
            return new Reply(0, "success", data, null);
        }

        public static Reply error(int code, String message) {
            return new Reply(code, message, null, null);
        }

        /** A plain web page (text/html) instead of the JSON answer. */
        public static Reply page(String html) {
            return new Reply(0, "page", null, html);
        }
    }

    public final Store store = new Store(this);
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer http;

    public GameServer() {
        for (Routes area : AREAS) {
            area.register(this);
        }
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on the given port (0 = any free port). */
    public GameServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        log("game server listening on " + getBaseUrl());
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Writes a line to stdout and keeps it, e.g. the codes it "mails". */
    public void log(String line) {
        System.out.println("[game-server] " + line);
        synchronized (log) {
            log.add(line);
        }
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The paths called so far, oldest first. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Sets a top-level field of the init data (loginTypes, countryCode, ...). */
    public void setInit(String key, Object value) {
        store.initData.add(key, Store.GSON.toJsonTree(value));
    }

    /** Sets one productConfig switch of the init data. */
    public void setProductConfig(String key, Object value) {
        store.initData.getAsJsonObject("productConfig").add(key, Store.GSON.toJsonTree(value));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!body.isEmpty()) {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                }
            }
        } catch (RuntimeException e) {
            respond(exchange, 400, Reply.error(40000, "bad request body"));
            return;
        }
        synchronized (calls) {
            calls.add(path);
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            log(path + " -> 404");
            respond(exchange, 404, Reply.error(40400, "no such call: " + path));
            return;
        }
        Reply reply;
        try {
            reply = handler.handle(new Request(path, params, exchange.getRemoteAddress().getAddress().getHostAddress()));
        } catch (RuntimeException e) {
            reply = Reply.error(50000, "server error: " + e);
        }
        log(path + " -> " + reply.code + " " + reply.message);
        respond(exchange, 200, reply);
    }

    private static void respond(HttpExchange exchange, int status, Reply reply) throws IOException {
        if (reply.html != null) {
            byte[] page = reply.html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", reply.code);
        json.addProperty("message", reply.message);
        if (reply.data != null) {
            json.add("data", reply.data);
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process ends: {@code GameServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        new GameServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }
}
