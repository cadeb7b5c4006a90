// Replacement of the app's two servers, the login host (token requests, password requests) and the
// charging host (stations, favourites, charging sessions, statistics, profile), which can't be had.
// One JDK HttpServer on a loopback port serves the endpoints of network.AuthApi and network.EPowerApi;
// point both base URLs (system properties evvonia.login.url, evvonia.charging.url) at url().
// The work is done by ServerState over the data loaded from seed.json beside this file.
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.LongSupplier;

public final class ReplacementServer {
    public static final Path DEFAULT_SEED = Paths.get("stubs/server/replacement/seed.json");

    private final ServerState state;
    private final HttpServer server;

    /**
     * Serves on 127.0.0.1:port (0 takes a free port); clock gives the time in milliseconds.
     */
    public ReplacementServer(Path seed, LongSupplier clock, int port) throws IOException {
        this.state = new ServerState(seed, clock);
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
    }

    public static ReplacementServer start(Path seed, LongSupplier clock, int port) throws IOException {
        ReplacementServer replacement = new ReplacementServer(seed, clock, port);
        replacement.server.start();
        return replacement;
    }

    /**
     * Base URL of both hosts, e.g. http://127.0.0.1:40123/
     */
    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
    }

    /**
     * The login host revokes the account's refresh tokens.
     */
    public void revokeRefreshTokens(String account) {
        this.state.revokeRefreshTokens(account);
    }

    public void stop() {
        this.server.stop(0);
    }

    /**
     * Runs on the port given (default 8080) until killed.
     */
    public static void main(String[] args) throws IOException {
        ReplacementServer replacement = start(args.length > 1 ? Paths.get(args[1]) : DEFAULT_SEED, System::currentTimeMillis,
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement servers at " + replacement.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        ServerState.Reply reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            reply = ServerState.Reply.error(400, e.getMessage());
        }
        byte[] body = reply.body == null ? new byte[0] : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private ServerState.Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String[] path = uri.getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> query = parseForm(uri.getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String route = method + " " + String.join("/", path);

        // the login host
        if (route.equals("POST oauth/token")) {
            return this.state.token(parseForm(body));
        }
        if (route.equals("POST password/request")) {
            return this.state.passwordRequest(parseForm(body));
        }

        // the charging host: every call needs a valid bearer token
        String account = this.state.accountOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (account == null) {
            return ServerState.Reply.error(401, "invalid_token");
        }
        if (path.length == 5 && path[0].equals("stations") && path[2].equals("spots") && method.equals("POST")) {
            return this.state.spotAction(account, path[1], path[3], path[4]);
        }
        if (path.length == 2 && route.startsWith("GET stations/") && !path[1].equals("search")) {
            return this.state.station(path[1]);
        }
        if (path.length == 2 && route.startsWith("POST favorites/")) {
            return this.state.addFavorite(account, path[1]);
        }
        switch (route) {
            case "GET stations":
                return this.state.stations();
            case "GET stations/search":
                return this.state.search(query);
            case "POST stations/by-evse":
                return this.state.stationByEvse(json(body).get("evseId").getAsString());
            case "GET spots":
                return this.state.spots();
            case "GET plugs":
                return this.state.plugs();
            case "GET countries":
                return this.state.countries();
            case "GET favorites":
                return this.state.favorites(account);
            case "GET favorites/ids":
                return this.state.favoriteIds(account);
            case "DELETE favorites":
                return this.state.removeFavorite(account, json(body).get("stationUuid").getAsString());
            case "GET sessions/active":
                return this.state.activeSession(account);
            case "GET sessions":
                return this.state.history(account);
            case "GET statistics":
                return this.state.statistics(account, query.get("period"));
            case "GET co2":
                return this.state.co2Savings(account);
            case "GET invoices":
                return this.state.invoices(account);
            case "GET vehicles":
                return this.state.vehicles(account);
            case "GET profile":
                return this.state.profile(account);
            case "GET precheck":
                return this.state.precheck(account);
            case "POST devices":
                return this.state.registerDevice(account, json(body));
            default:
                return ServerState.Reply.error(404, "no such endpoint: " + route);
        }
    }

    private static JsonObject json(String body) {
        JsonElement element = JsonParser.parseString(body);
        return element.getAsJsonObject();
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            fields.put(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
