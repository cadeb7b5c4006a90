// The state of the replacement servers (see ReplacementServer): accounts, tokens, stations and
// their spots, favourites, charging sessions and devices, loaded from seed.json and changed by the
// requests. Statistics, CO2 savings and invoices are computed from the sessions' history.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.LongSupplier;

final class ServerState {
    /** The format DateDeserializer reads, in UTC. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply done() {
            return new Reply(204, null);
        }

        static Reply error(int code, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("error", message);
            return new Reply(code, body);
        }
    }

    private static final class Session {
        String id;
        String account;
        JsonObject station;
        JsonObject spot;
        long start;
        long end;
        String mode;
        boolean remoteStop;

        double energy() {
            return this.spot.get("maxPower").getAsDouble() * (this.end - this.start) / 3_600_000.0;
        }
    }

    private static final class Token {
        final String account;
        final long expiresAt;

        Token(String account, long expiresAt) {
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    private final LongSupplier clock;
    private final JsonObject seed;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> stations = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private final Map<String, Session> active = new HashMap<>();
    private final Map<String, String> reservations = new HashMap<>();
    private final List<Session> history = new ArrayList<>();
    private final Map<String, Map<String, JsonObject>> devices = new HashMap<>();
    private final Map<String, Integer> passwordRequests = new HashMap<>();

    ServerState(Path seedFile, LongSupplier clock) throws IOException {
        this.clock = clock;
        this.seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement station : this.seed.getAsJsonArray("stations")) {
            this.stations.put(station.getAsJsonObject().get("id").getAsString(), station.getAsJsonObject());
        }
        for (JsonElement element : this.seed.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            String email = account.get("email").getAsString();
            this.accounts.put(email, account);
            Set<String> favoriteIds = new LinkedHashSet<>();
            account.getAsJsonArray("favorites").forEach(id -> favoriteIds.add(id.getAsString()));
            this.favorites.put(email, favoriteIds);
            // past sessions are given relative to now, so the statistics always have data
            for (JsonElement past : account.getAsJsonArray("history")) {
                JsonObject entry = past.getAsJsonObject();
                Session session = newSession(email, entry.get("stationId").getAsString(), entry.get("spotId").getAsString(), "DEFAULT");
                session.start = now() - entry.get("hoursAgo").getAsLong() * 3_600_000L;
                session.end = session.start + entry.get("minutes").getAsLong() * 60_000L;
                this.history.add(session);
            }
        }
    }

    private long now() {
        return this.clock.getAsLong();
    }

    private static String date(long millis) {
        return DATE.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC));
    }

    // ---- login host

    synchronized Reply token(Map<String, String> form) {
        if (!this.seed.get("clientId").getAsString().equals(form.get("client_id"))) {
            return Reply.error(401, "invalid_client");
        }
        String account;
        if ("password".equals(form.get("grant_type"))) {
            JsonObject known = this.accounts.get(form.get("username"));
            boolean matches = known != null && known.get("password").getAsString().equals(form.get("password"));
            account = matches ? form.get("username") : null;
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            account = this.refreshTokens.get(form.get("refresh_token"));
        } else {
            return Reply.error(400, "unsupported_grant_type");
        }
        if (account == null) {
            return Reply.error(400, "invalid_grant");
        }
        long lifetime = this.seed.get("accessTokenSeconds").getAsLong();
        String accessToken = UUID.randomUUID().toString();
        this.accessTokens.put(accessToken, new Token(account, now() + lifetime * 1000L));
        String refreshToken = form.containsKey("refresh_token") ? form.get("refresh_token") : UUID.randomUUID().toString();
        this.refreshTokens.put(refreshToken, account);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        token.addProperty("token_type", "bearer");
        token.addProperty("refresh_token", refreshToken);
        token.addProperty("expires_in", lifetime);
        token.addProperty("scope", form.getOrDefault("scope", this.seed.get("scope").getAsString()));
        token.addProperty("jti", UUID.randomUUID().toString());
        return Reply.ok(token);
    }

    /**
     * Revokes the account's refresh tokens, as a login host does when the account's sessions end
     * elsewhere: a refresh with one of them is then refused.
     */
    synchronized void revokeRefreshTokens(String account) {
        this.refreshTokens.values().removeIf(account::equals);
    }

    synchronized Reply passwordRequest(Map<String, String> form) {
        String email = form.get("email");
        if (!this.accounts.containsKey(email)) {
            return Reply.error(404, "unknown_email");
        }
        // the mail itself is not sent; the answer tells how many requests the address has made
        JsonObject answer = new JsonObject();
        answer.addProperty("email", email);
        answer.addProperty("requests", this.passwordRequests.merge(email, 1, Integer::sum));
        return Reply.ok(answer);
    }

    /**
     * The account of a valid "Bearer ..." header; null for a missing, unknown or expired token.
     */
    synchronized String accountOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Token token = this.accessTokens.get(authorization.substring("Bearer ".length()));
        return token == null || token.expiresAt <= now() ? null : token.account;
    }

    // ---- stations

    private static JsonObject poi(JsonObject station) {
        JsonObject poi = new JsonObject();
        for (String field : Arrays.asList("id", "name", "lat", "lng", "fast", "access", "lms")) {
            poi.add(field, station.get(field));
        }
        JsonArray spots = station.getAsJsonArray("spots");
        int free = 0;
        for (JsonElement spot : spots) {
            free += "Available".equals(spot.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
        }
        poi.addProperty("spots", spots.size());
        poi.addProperty("free", free);
        return poi;
    }

    private static JsonArray pois(Iterable<JsonObject> stations) {
        JsonArray pois = new JsonArray();
        stations.forEach(station -> pois.add(poi(station)));
        return pois;
    }

    synchronized Reply stations() {
        return Reply.ok(pois(this.stations.values()));
    }

    synchronized Reply station(String id) {
        JsonObject station = this.stations.get(id);
        return station == null ? Reply.error(404, "unknown_station") : Reply.ok(station);
    }

    synchronized Reply stationByEvse(String evseId) {
        for (JsonObject station : this.stations.values()) {
            for (JsonElement spot : station.getAsJsonArray("spots")) {
                if (evseId.equals(spot.getAsJsonObject().get("spotId").getAsString())) {
                    return Reply.ok(station);
                }
            }
        }
        return Reply.error(404, "unknown_evse");
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000.0 * Math.asin(Math.sqrt(a));
    }

    /**
     * Stations within radius metres of lat/lng having a spot with one of the plugs (all when none
     * are given) and a power between minKw and maxKw (no upper limit when absent), nearest first.
     */
    synchronized Reply search(Map<String, String> query) {
        double lat = Double.parseDouble(query.get("lat"));
        double lng = Double.parseDouble(query.get("lng"));
        double radius = Double.parseDouble(query.get("radius"));
        Set<String> plugs = new LinkedHashSet<>();
        if (query.get("plugs") != null && !query.get("plugs").isEmpty()) {
            plugs.addAll(Arrays.asList(query.get("plugs").split(",")));
        }
        int minKw = query.get("minKw") == null ? 0 : Integer.parseInt(query.get("minKw"));
        int maxKw = query.get("maxKw") == null ? Integer.MAX_VALUE : Integer.parseInt(query.get("maxKw"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject station : this.stations.values()) {
            if (distance(lat, lng, station.get("lat").getAsDouble(), station.get("lng").getAsDouble()) > radius) {
                continue;
            }
            for (JsonElement element : station.getAsJsonArray("spots")) {
                JsonObject spot = element.getAsJsonObject();
                int power = spot.get("maxPower").getAsInt();
                boolean plugMatches = plugs.isEmpty();
                for (JsonElement plug : spot.getAsJsonArray("plugs")) {
                    plugMatches |= plugs.contains(plug.getAsString());
                }
                if (plugMatches && power >= minKw && power <= maxKw) {
                    found.add(station);
                    break;
                }
            }
        }
        found.sort(Comparator.comparingDouble(station -> distance(lat, lng, station.get("lat").getAsDouble(), station.get("lng").getAsDouble())));
        return Reply.ok(pois(found));
    }

    synchronized Reply spots() {
        JsonArray spots = new JsonArray();
        this.stations.values().forEach(station -> spots.addAll(station.getAsJsonArray("spots")));
        return Reply.ok(spots);
    }

    synchronized Reply plugs() {
        Set<String> plugs = new LinkedHashSet<>();
        for (JsonObject station : this.stations.values()) {
            station.getAsJsonArray("spots").forEach(spot -> spot.getAsJsonObject().getAsJsonArray("plugs").forEach(plug -> plugs.add(plug.getAsString())));
        }
        JsonArray names = new JsonArray();
        plugs.forEach(names::add);
        return Reply.ok(names);
    }

    synchronized Reply countries() {
        JsonArray countries = new JsonArray();
        for (JsonElement element : this.seed.getAsJsonArray("countries")) {
            JsonObject country = element.getAsJsonObject();
            long count = this.stations.values().stream().filter(station -> station.get("country").equals(country.get("code"))).count();
            JsonObject entry = new JsonObject();
            entry.add("country", country.get("country"));
            entry.add("lat", country.get("lat"));
            entry.add("lng", country.get("lng"));
            entry.addProperty("count", count);
            countries.add(entry);
        }
        JsonObject response = new JsonObject();
        response.add("countries", countries);
        response.addProperty("expires", date(now() + 86_400_000L));
        return Reply.ok(response);
    }

    // ---- favourites

    synchronized Reply favorites(String account) {
        List<JsonObject> stations = new ArrayList<>();
        this.favorites.get(account).forEach(id -> stations.add(this.stations.get(id)));
        return Reply.ok(pois(stations));
    }

    synchronized Reply favoriteIds(String account) {
        JsonArray ids = new JsonArray();
        this.favorites.get(account).forEach(ids::add);
        return Reply.ok(ids);
    }

    synchronized Reply addFavorite(String account, String stationId) {
        if (!this.stations.containsKey(stationId)) {
            return Reply.error(404, "unknown_station");
        }
        this.favorites.get(account).add(stationId);
        return Reply.done();
    }

    synchronized Reply removeFavorite(String account, String stationId) {
        return this.favorites.get(account).remove(stationId) ? Reply.done() : Reply.error(404, "not_a_favorite");
    }

    // ---- charging

    private JsonObject findSpot(JsonObject station, String spotIdentifier) {
        for (JsonElement element : station.getAsJsonArray("spots")) {
            JsonObject spot = element.getAsJsonObject();
            // the app names a spot by its id (start) or by its operator id (stop, from the session)
            if (spotIdentifier.equals(spot.get("id").getAsString()) || spotIdentifier.equals(spot.get("spotId").getAsString())) {
                return spot;
            }
        }
        return null;
    }

    private Session newSession(String account, String stationId, String spotIdentifier, String mode) {
        Session session = new Session();
        session.id = UUID.randomUUID().toString();
        session.account = account;
        session.station = this.stations.get(stationId);
        session.spot = findSpot(session.station, spotIdentifier);
        session.mode = mode;
        session.start = now();
        return session;
    }

    /**
     * action: start, remote-start, stop or reserve.
     */
    synchronized Reply spotAction(String account, String stationId, String spotIdentifier, String action) {
        JsonObject station = this.stations.get(stationId);
        JsonObject spot = station == null ? null : findSpot(station, spotIdentifier);
        if (spot == null) {
            return Reply.error(404, "unknown_spot");
        }
        String key = stationId + "/" + spot.get("id").getAsString();
        Session current = this.active.get(account);
        if (action.equals("stop")) {
            if (current == null || current.spot != spot) {
                return Reply.error(404, "no_session_on_spot");
            }
            current.end = now();
            this.history.add(current);
            this.active.remove(account);
            spot.addProperty("status", "Available");
            return Reply.done();
        }
        boolean free = "Available".equals(spot.get("status").getAsString()) || account.equals(this.reservations.get(key));
        if (!free || current != null) {
            return Reply.error(409, free ? "session_already_active" : "spot_not_available");
        }
        if (action.equals("reserve")) {
            this.reservations.put(key, account);
            spot.addProperty("status", "Occupied");
            return Reply.done();
        }
        boolean appAllowed = !"HOME".equals(station.get("access").getAsString()) || station.getAsJsonArray("authModes").contains(new JsonPrimitive("APP"));
        if (!appAllowed || !(action.equals("start") || action.equals("remote-start"))) {
            return Reply.error(appAllowed ? 404 : 403, appAllowed ? "unknown_action" : "app_not_authorized");
        }
        Session session = newSession(account, stationId, spotIdentifier, action.equals("start") ? "POWER_REQUESTED" : station.get("lms").getAsBoolean() ? "SMART" : "DEFAULT");
        session.remoteStop = true;
        this.active.put(account, session);
        this.reservations.remove(key);
        spot.addProperty("status", "Occupied");
        if (action.equals("start")) {
            return Reply.done();
        }
        JsonObject started = new JsonObject();
        started.addProperty("isRemoteStopAvailable", session.remoteStop);
        started.addProperty("sessionId", session.id);
        started.add("spotIdentifier", spot.get("spotId"));
        started.addProperty("startTime", date(session.start));
        started.addProperty("stationIdentifier", stationId);
        return Reply.ok(started);
    }

    private static JsonObject sessionInfo(Session session) {
        JsonObject info = new JsonObject();
        info.addProperty("remoteStop", session.remoteStop);
        info.addProperty("id", session.id);
        info.add("spotId", session.spot.get("spotId"));
        info.addProperty("start", date(session.start));
        for (String field : Arrays.asList("name", "lat", "lng", "fast", "access")) {
            info.add(field, session.station.get(field));
        }
        info.add("stationId", session.station.get("id"));
        info.addProperty("mode", session.mode);
        return info;
    }

    synchronized Reply activeSession(String account) {
        Session session = this.active.get(account);
        return session == null ? Reply.error(404, "no_active_session") : Reply.ok(sessionInfo(session));
    }

    private List<Session> historyOf(String account) {
        List<Session> sessions = new ArrayList<>();
        this.history.stream().filter(session -> session.account.equals(account)).forEach(sessions::add);
        return sessions;
    }

    synchronized Reply history(String account) {
        JsonArray sessions = new JsonArray();
        historyOf(account).forEach(session -> sessions.add(sessionInfo(session)));
        return Reply.ok(sessions);
    }

    synchronized Reply invoices(String account) {
        JsonArray invoices = new JsonArray();
        for (Session session : historyOf(account)) {
            JsonObject invoice = new JsonObject();
            invoice.addProperty("sessionId", session.id);
            invoice.addProperty("date", date(session.end));
            invoice.add("stationName", session.station.get("name"));
            invoice.addProperty("energy", session.energy());
            invoice.addProperty("amount", Math.round(session.energy() * this.seed.get("pricePerKwh").getAsDouble() * 100) / 100.0);
            invoices.add(invoice);
        }
        return Reply.ok(invoices);
    }

    // ---- statistics

    /**
     * Rolling periods, value i being i periods back: WEEK the last 7 days, MONTH the last 4 weeks of
     * 7 days, YEAR the last 12 months. Energy in kWh split by the stations' access, CO2 saved in kg.
     */
    synchronized Reply statistics(String account, String period) {
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochMilli(now()), ZoneOffset.UTC);
        int bars = "WEEK".equals(period) ? 7 : "MONTH".equals(period) ? 4 : "YEAR".equals(period) ? 12 : 0;
        if (bars == 0) {
            return Reply.error(400, "unknown_period");
        }
        double[][] values = new double[bars][3];
        double energy = 0;
        for (Session session : historyOf(account)) {
            LocalDate day = LocalDate.ofInstant(Instant.ofEpochMilli(session.start), ZoneOffset.UTC);
            int access = Arrays.asList("HOME", "BUSINESS", "PUBLIC").indexOf(session.station.get("access").getAsString());
            long back = bars == 12 ? ChronoUnit.MONTHS.between(day.withDayOfMonth(1), today.withDayOfMonth(1))
                    : ChronoUnit.DAYS.between(day, today) / (bars == 7 ? 1 : 7);
            if (day.isAfter(today) || back >= bars || access < 0) {
                continue;
            }
            values[(int) back][access] += session.energy();
            energy += session.energy();
        }
        JsonArray series = new JsonArray();
        for (int bar = 0; bar < bars; bar++) {
            JsonObject value = new JsonObject();
            value.addProperty("id", bar);
            value.addProperty("homeValue", (float) values[bar][0]);
            value.addProperty("businessValue", (float) values[bar][1]);
            value.addProperty("publicValue", (float) values[bar][2]);
            series.add(value);
        }
        JsonObject statistic = new JsonObject();
        statistic.addProperty("energy", energy);
        statistic.addProperty("co2", energy * this.seed.get("co2SavedKgPerKwh").getAsDouble());
        statistic.add("values", series);
        return Reply.ok(statistic);
    }

    /**
     * CO2 saved this month, and the reference amount the app measures it against.
     */
    synchronized Reply co2Savings(String account) {
        JsonObject month = statistics(account, "MONTH").body.getAsJsonObject();
        JsonObject savings = new JsonObject();
        savings.add("co2", month.get("co2"));
        savings.add("reference", this.seed.get("co2ReferenceKg"));
        return Reply.ok(savings);
    }

    // ---- account

    synchronized Reply profile(String account) {
        JsonObject known = this.accounts.get(account);
        JsonObject profile = new JsonObject();
        profile.addProperty("email", account);
        profile.add("firstName", known.get("firstName"));
        profile.add("lastName", known.get("lastName"));
        return Reply.ok(profile);
    }

    synchronized Reply precheck(String account) {
        return Reply.ok(this.accounts.get(account).get("precheck"));
    }

    synchronized Reply vehicles(String account) {
        return Reply.ok(this.accounts.get(account).get("vehicles"));
    }

    synchronized Reply registerDevice(String account, JsonObject device) {
        this.devices.computeIfAbsent(account, key -> new LinkedHashMap<>()).put(device.get("deviceToken").getAsString(), device);
        return Reply.done();
    }
}
