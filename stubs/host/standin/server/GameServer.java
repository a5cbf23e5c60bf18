// A stand-in for the game's HTTP server, written for running and testing the app here. It is NOT
// the real server: it only serves the endpoints the client calls, keeps everything in memory
// (lost on stop), and checks no provider token with Facebook or Google.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/**
 * Errors are answered with a short plain-text body, never JSON: the client parses any body with
 * Gson whatever the status, so a JSON body would count as success and an empty one parses to null
 * (which crashes login and counts as success for level, play and report). A non-JSON body makes
 * Gson throw, which the client reports through its failure path.
 */
public final class GameServer {

    private static final Gson GSON = new Gson();

    private static final class User { int id; String name; }
    private static final class Challenge { int id, paletteId, movements, timesPlayed; long timeRecord; String matrix, dateCreated; User author; }
    private static final class Play { int id, movements; long time; String dateCreated; Challenge challenge; User user; }
    private record Report(Challenge challenge, User user, String reason) { }

    /** Thrown by a handler to answer with an error status and a plain-text reason. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Refused(int status, String reason) { super(reason); this.status = status; }
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    /**
     * The key joins the login type and the raw provider token, which is never verified, so every
     * distinct non-empty token makes a new user and the same token always returns the same user.
     */
    private final Map<String, User> usersByLogin = new HashMap<>();   // "type\ntoken" -> user
    private final Map<String, User> sessions = new HashMap<>();       // access token -> user
    private final List<Challenge> challenges = new ArrayList<>();
    private final List<Play> plays = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();

    private GameServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        // Binds only to the loopback address, so only clients on this machine can reach it; port 0
        // picks a free port, which baseURL then reports.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static GameServer start(int port) {
        try {
            return new GameServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
        }
    }

    public String baseURL() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        GameServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 5000);
        System.out.println(server.baseURL());   // the server's own threads keep the JVM running
    }

    // ---- dispatch -------------------------------------------------------------------------

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] body;
            try {
                Object answer = route(ex);
                if (answer instanceof byte[] png) { type = "image/png"; body = png; }
                else body = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            } catch (Refused e) {
                status = e.status;
                type = "text/plain; charset=utf-8";
                body = ("error: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
        }
    }

    /** Returns a JsonElement to send as JSON, or the bytes of a PNG. */
    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        // Image URLs are built from the request's Host header, so they point back at whatever
        // address the client used.
        String base = "http://" + (host != null ? host : baseURL().substring("http://".length()));
        if (path.startsWith("/images/") && path.endsWith(".png")) {
            need(ex, "GET");
            return png(path.substring("/images/".length()));
        }
        if (path.equals("/v1/login")) {
            need(ex, "POST");
            return login(body(ex), base);
        }
        String token = ex.getRequestHeaders().getFirst("X-ACCESS-TOKEN");
        User me = token == null ? null : sessions.get(token);
        if (me == null) throw new Refused(401, "missing or unknown X-ACCESS-TOKEN");
        switch (path) {
            case "/v1/logout": need(ex, "POST"); sessions.remove(token); return new JsonObject();
            case "/v1/level": need(ex, "POST"); return createLevel(body(ex), me);
            case "/v1/played_challenges": need(ex, "POST"); return play(body(ex), me);
            case "/v1/reported_challenges": need(ex, "POST"); return report(body(ex), me);
            case "/v1/challenges": need(ex, "GET"); return list(base, newestFirst());
            case "/v1/challenges/most_recent": need(ex, "GET"); return list(base, newestFirst());
            case "/v1/challenges/most_popular":
                need(ex, "GET");
                return list(base, Comparator.<Challenge>comparingInt(c -> -c.timesPlayed).thenComparing(newestFirst()));
            case "/v1/stats": need(ex, "GET"); return stats(me, base);
            default:
                if (path.startsWith("/v1/highscores/")) { need(ex, "GET"); return highscores(path, me); }
                throw new Refused(404, "no such endpoint " + path);
        }
    }

    // ---- endpoints ------------------------------------------------------------------------

    private JsonObject login(JsonObject req, String base) {
        String type = text(req, "type"), token = text(req, "token");
        if (!("facebook".equals(type) || "google".equals(type))) throw new Refused(400, "login type must be facebook or google");
        if (token == null || token.isEmpty()) throw new Refused(401, "empty provider token");
        User user = usersByLogin.computeIfAbsent(type + "\n" + token, k -> {
            User u = new User();
            u.id = usersByLogin.size() + 1;
            u.name = "Player " + u.id;
            return u;
        });
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String accessToken = HexFormat.of().formatHex(bytes);
        sessions.put(accessToken, user);

        JsonObject userJson = new JsonObject();
        userJson.addProperty("id", user.id);
        userJson.addProperty("name", user.name);
        userJson.addProperty("image_url", base + "/images/user_" + user.id + ".png");
        JsonObject session = new JsonObject();
        session.addProperty("access_token", accessToken);
        JsonObject answer = new JsonObject();
        answer.add("user", userJson);
        answer.add("session", session);
        return answer;
    }

    private JsonObject createLevel(JsonObject req, User me) {
        Challenge c = new Challenge();
        c.matrix = text(req, "matrix");
        if (c.matrix == null || c.matrix.isEmpty()) throw new Refused(400, "missing matrix");
        c.paletteId = (int) number(req, "palette_id");
        c.movements = (int) number(req, "movements");
        // Ids come from the list size and nothing is ever removed, so a challenge's id is its list
        // position plus one; challenge(id) depends on this.
        c.id = challenges.size() + 1;
        c.author = me;
        c.dateCreated = now();
        challenges.add(c);
        return new JsonObject();
    }

    private JsonObject play(JsonObject req, User me) {
        Challenge c = challenge((int) number(req, "challenge_id"));
        Play p = new Play();
        p.movements = (int) number(req, "movements");
        p.time = number(req, "time");
        if (p.time < 0) throw new Refused(400, "negative time");
        p.id = plays.size() + 1;
        p.challenge = c;
        p.user = me;
        p.dateCreated = now();
        plays.add(p);
        // The record is the lowest time so far; the first play sets it outright because timeRecord
        // starts at 0, which would otherwise always win the min.
        c.timeRecord = c.timesPlayed == 0 ? p.time : Math.min(c.timeRecord, p.time);
        c.timesPlayed++;
        return new JsonObject();
    }

    private JsonObject report(JsonObject req, User me) {
        reports.add(new Report(challenge((int) number(req, "challenge_id")), me, text(req, "reason")));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return answer;
    }

    private JsonObject list(String base, Comparator<Challenge> order) {
        return challengesJson("challenges", base, c -> true, order);
    }

    private JsonObject stats(User me, String base) {
        JsonObject answer = challengesJson("created_challenges", base, c -> c.author == me, newestFirst());
        JsonArray played = new JsonArray();
        for (Play p : plays) {
            if (p.user != me) continue;
            JsonObject o = new JsonObject();
            o.addProperty("date_created", p.dateCreated);
            o.addProperty("movements", p.movements);
            o.addProperty("time", p.time);
            played.add(o);
        }
        answer.add("played_challenges", played);
        return answer;
    }

    private JsonObject highscores(String path, User me) {
        int id;
        try {
            id = Integer.parseInt(path.substring("/v1/highscores/".length()));
        } catch (NumberFormatException e) {
            throw new Refused(400, "challenge id must be a number");
        }
        Challenge c = challenge(id);
        JsonArray rows = new JsonArray();
        plays.stream().filter(p -> p.challenge == c)
                .sorted(Comparator.<Play>comparingLong(p -> p.time).thenComparingInt(p -> p.id))
                .forEach(p -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", p.id);
                    o.addProperty("date_created", p.dateCreated);
                    o.addProperty("user_name", p.user.name);
                    o.addProperty("user_id", p.user.id);
                    o.addProperty("time", p.time);
                    o.addProperty("is_own", p.user == me);
                    rows.add(o);
                });
        JsonObject answer = new JsonObject();
        answer.add("highscores", rows);
        return answer;
    }

    /** A plain square of one colour taken from the name; challenge images are 256x512 like the game's. */
    private static byte[] png(String name) throws IOException {
        boolean challenge = name.startsWith("challenge_");
        BufferedImage image = new BufferedImage(challenge ? 256 : 128, challenge ? 512 : 128, BufferedImage.TYPE_INT_RGB);
        // The colour is fixed by the name's hash, so the same URL always gives the same picture;
        // for example, user_1 and challenge_1 hash differently and so usually differ in colour.
        int rgb = Color.HSBtoRGB(Math.floorMod(name.hashCode(), 360) / 360f, 0.55f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- helpers --------------------------------------------------------------------------

    private static Comparator<Challenge> newestFirst() { return Comparator.comparingInt(c -> -c.id); }

    private JsonObject challengesJson(String key, String base, Predicate<Challenge> filter, Comparator<Challenge> order) {
        JsonArray array = new JsonArray();
        challenges.stream().filter(filter).sorted(order).forEach(c -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("matrix", c.matrix);
            o.addProperty("movements", c.movements);
            o.addProperty("palette_id", c.paletteId);
            o.addProperty("image_url", base + "/images/challenge_" + c.id + ".png");
            o.addProperty("date_created", c.dateCreated);
            o.addProperty("user_name", c.author.name);
            o.addProperty("user_id", c.author.id);
            o.addProperty("time_record", c.timeRecord);
            o.addProperty("times_played", c.timesPlayed);
            array.add(o);
        });
        JsonObject answer = new JsonObject();
        answer.add(key, array);
        return answer;
    }

    private Challenge challenge(int id) {
        if (id < 1 || id > challenges.size()) throw new Refused(404, "no challenge " + id);
        return challenges.get(id - 1);
    }

    /** The client parses "EEE, dd MMM yyyy HH:mm:ss z" in the device locale; English names are written here. */
    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static void need(HttpExchange ex, String method) {
        if (!ex.getRequestMethod().equals(method)) throw new Refused(405, method + " expected");
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) return json.getAsJsonObject();
        } catch (JsonParseException e) {
            // fall through to the refusal below
        }
        throw new Refused(400, "body must be a JSON object");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : null;
    }

    private static long number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) throw new Refused(400, "missing number " + key);
        return e.getAsLong();
    }
}
