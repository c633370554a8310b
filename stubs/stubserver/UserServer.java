// Stand-in for the app's user server (not served): POST /api/v1/user/create with a JSON object
// {"hash": ..., "token": ...} creates an account for a new Google id token and answers the same
// account for a known one, as UserCreateResponse JSON; a missing token is a 400. Accounts live
// for the server's run. Run alone: java stubserver.UserServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UserServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public UserServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/user/create", this::create);
        server.start();
    }

    /** The base URL the app's "userServer" setting takes. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void create(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "method not allowed", null);
            return;
        }
        JsonObject request;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            request = gson.fromJson(reader, JsonObject.class);
        } catch (RuntimeException e) {
            request = null;
        }
        String token = request != null && request.has("token") ? request.get("token").getAsString() : "";
        if (token.isEmpty()) {
            answer(exchange, 400, "token missing", null);
            return;
        }
        boolean known = accounts.containsKey(token);
        JsonObject account = accounts.computeIfAbsent(token, key -> {
            JsonObject created = new JsonObject();
            created.addProperty("user", "user" + (accounts.size() + 1));
            created.addProperty("password", UUID.randomUUID().toString());
            return created;
        });
        answer(exchange, 200, known ? "existing" : "created", account);
    }

    private void answer(HttpExchange exchange, int status, String message, JsonObject authData) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.add("authData", authData);
        body.addProperty("enabled", authData != null ? 1 : 0);
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        UserServer server = new UserServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("user server at " + server.url());
    }
}
