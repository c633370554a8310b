// Stand-in for the search-suggestion servers (not reachable here): answers the three providers'
// request formats from a word list it keeps, with at most ten words that start with the query.
//   GET /complete/search?output=toolbar&hl=..&q=..  XML  <toplevel><CompleteSuggestion><suggestion data=".."/>..
//   GET /ac/?q=..&kl=..                             JSON [{"phrase": ".."}, ..]
//   GET /osjson.aspx?query=..&language=..           JSON ["query", ["..", ..]]
// Run alone: java stubserver.SuggestionServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SuggestionServer implements AutoCloseable {
    /**
     * The answers come only from this fixed list, so any query outside it gets an empty answer,
     * where the real services suggest from their own data.
     */
    private static final String[] WORDS = {
            "proxy", "proxy browser", "proxy list", "proxy server", "private browsing", "privacy",
            "weather", "weather today", "weather tomorrow", "weather radar", "weather forecast",
            "weather week", "weather map", "weather news", "weather alerts", "weather hourly",
            "weather app", "web browser", "wikipedia", "news", "news today", "maps", "music",
            "movies", "translate", "time zones", "train times", "recipes", "football", "flights"
    };

    private final HttpServer server;
    private final Gson gson = new Gson();

    public SuggestionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Only the query is read: hl here, kl and language below are ignored, while the real
        // services use them to pick suggestions by language or region.
        server.createContext("/complete/search", exchange -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
            for (String word : matches(query(exchange, "q"))) {
                xml.append("<CompleteSuggestion><suggestion data=\"").append(word).append("\"/></CompleteSuggestion>");
            }
            answer(exchange, "text/xml; charset=UTF-8", xml.append("</toplevel>").toString());
        });
        server.createContext("/ac/", exchange -> {
            JsonArray array = new JsonArray();
            for (String word : matches(query(exchange, "q"))) {
                JsonObject phrase = new JsonObject();
                phrase.addProperty("phrase", word);
                array.add(phrase);
            }
            answer(exchange, "application/json; charset=UTF-8", gson.toJson(array));
        });
        server.createContext("/osjson.aspx", exchange -> {
            String query = query(exchange, "query");
            JsonArray words = new JsonArray();
            matches(query).forEach(words::add);
            JsonArray array = new JsonArray();
            array.add(query);
            array.add(words);
            answer(exchange, "application/json; charset=UTF-8", gson.toJson(array));
        });
        server.start();
    }

    /** The base URL the app's "suggestionServer" setting takes. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    static List<String> matches(String query) {
        List<String> matches = new ArrayList<>();
        String prefix = query.toLowerCase(Locale.ROOT).trim();
        for (String word : WORDS) {
            if (!prefix.isEmpty() && word.startsWith(prefix) && matches.size() < 10) {
                matches.add(word);
            }
        }
        return matches;
    }

    private static String query(HttpExchange exchange, String name) {
        Map<String, String> parameters = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return parameters.getOrDefault(name, "");
    }

    private static void answer(HttpExchange exchange, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SuggestionServer server = new SuggestionServer(args.length > 0 ? Integer.parseInt(args[0]) : 8444);
        System.out.println("suggestion server at " + server.url());
    }
}
