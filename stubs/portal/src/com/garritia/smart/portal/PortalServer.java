/*
 * Stand-in, for tests and the start example, for the servers the player talks to: the Xtream-style
 * player_api.php server (with its /live, /movie, /series and /timeshift streams), the Stalker portal
 * (/portal.php and /stalker_portal/server/load.php), the movie-details and cast look-up (/tmdb/...),
 * the subtitle login service (POST /subtitle/login) and an M3U host (/playlist.m3u). It listens on
 * 127.0.0.1 on a free port and computes every answer from the files of the data folder it is given
 * (stubs/portal/data). One catalogue (live, vod, series, epg .json) is served through both APIs, as
 * by a Stalker portal in front of an Xtream panel: Stalker links point at the Xtream line's streams.
 * Stalker calls other than the handshake need "Authorization: Bearer <token from a handshake>" and a
 * Cookie with mac=<the account's MAC>, else they get 401. Unknown actions get an empty reply, unknown paths 404.
 */
package com.garritia.smart.portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PortalServer {

    private static final Gson GSON = new Gson();
    private static final int PAGE = 14;

    private final File dir;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "portal-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private volatile boolean down;

    /** One programme of a channel's EPG, times in epoch seconds. */
    private record Prog(long start, long end, String title, String descr) {}

    /** One answer: status, content type, body ("{BASE}" in it becomes url()). */
    private record Reply(int code, String type, String body) {}

    private PortalServer(File dir) throws IOException {
        this.dir = dir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 on a free port, answering from the files in dataDir. */
    public static PortalServer start(File dataDir) {
        try {
            return new PortalServer(dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** While down, every call gets a 200 header and a cut-off body: the client reads an IOException. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** Raw path and query of every request seen so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
        requests.add(ex.getRequestURI().getRawPath() + (raw == null ? "" : "?" + raw));
        if (down) {
            ex.sendResponseHeaders(200, 64);
            ex.getResponseBody().write("{\"js\":".getBytes(UTF_8));
            ex.getResponseBody().flush();
            ex.close();
            return;
        }
        Reply r;
        try {
            Map<String, String> q = query(raw);
            if (path.equals("/player_api.php")) r = xtream(q);
            else if (path.equals("/portal.php") || path.equals("/stalker_portal/server/load.php")) r = stalker(q, ex);
            else if (path.startsWith("/tmdb/")) r = tmdb(path.substring(6).split("/"), q);
            else if (path.equals("/subtitle/login")) r = subtitle(ex);
            else if (path.equals("/playlist.m3u")) r = new Reply(200, "audio/x-mpegurl", read("playlist.m3u"));
            else if (path.matches("/(live|movie|series|timeshift)/.+")) r = stream(path.split("/"));
            else r = new Reply(404, "text/plain", "Not found");
        } catch (Exception e) {
            r = new Reply(500, "text/plain", String.valueOf(e));
        }
        byte[] body = r.body().replace("{BASE}", url()).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.code(), body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // ---- player_api.php ----

    private Reply xtream(Map<String, String> q) throws IOException {
        JsonObject acc = data("account"), xc = acc.getAsJsonObject("xc");
        if (!s(xc, "username").equals(q.get("username")) || !s(xc, "password").equals(q.get("password"))) {
            return json(200, obj("user_info", obj("auth", 0)));
        }
        long now = System.currentTimeMillis() / 1000;
        String action = q.getOrDefault("action", ""), cat = q.get("category_id");
        switch (action) {
            case "":
                JsonObject user = xc.deepCopy();
                user.addProperty("auth", 1);
                user.addProperty("exp_date", String.valueOf(now + user.remove("exp_days").getAsLong() * 86400));
                user.addProperty("created_at", String.valueOf(now - user.remove("created_days").getAsLong() * 86400));
                return json(200, obj("user_info", user, "server_info", obj("url", "127.0.0.1",
                        "port", String.valueOf(http.getAddress().getPort()), "timezone", s(acc, "timezone"),
                        "timestamp_now", now, "time_now", time(now))));
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories":
                return json(200, data(action.split("_")[1]).get("categories"));
            case "get_live_streams":
            case "get_vod_streams":
            case "get_series":
                String kind = action.split("_")[1];
                JsonArray out = new JsonArray();
                for (JsonElement e : items(kind)) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    if (cat != null && !cat.equals("*") && !cat.equals(s(o, "category_id"))) continue;
                    o.remove("episodes");
                    o.addProperty("num", out.size() + 1);
                    if (!kind.equals("series")) o.addProperty("stream_type", kind.equals("vod") ? "movie" : "live");
                    out.add(o);
                }
                return json(200, out);
            case "get_series_info":
                JsonObject se = find(items("series"), "series_id", q.get("series_id"));
                if (se == null) return json(200, new JsonObject());
                JsonObject head = se.deepCopy();
                return json(200, obj("episodes", head.remove("episodes"), "info", head));
            case "get_short_epg":
            case "get_simple_data_table":
                JsonObject ch = find(items("live"), "stream_id", q.get("stream_id"));
                boolean shortEpg = action.equals("get_short_epg");
                int limit = shortEpg ? num(q.get("limit"), 4) : Integer.MAX_VALUE;
                JsonArray rows = new JsonArray();
                for (Prog p : programmes(ch)) {
                    if (rows.size() < limit && (!shortEpg || p.end() > now)) {
                        rows.add(obj("id", s(ch, "stream_id") + "_" + p.start(), "epg_id", 1, "title", b64(p.title()),
                                "lang", "en", "start", time(p.start()), "end", time(p.end()), "description", b64(p.descr()),
                                "channel_id", s(ch, "epg_channel_id"), "start_timestamp", String.valueOf(p.start()),
                                "stop_timestamp", String.valueOf(p.end()), "now_playing", p.start() <= now && now < p.end() ? 1 : 0,
                                "has_archive", archived(ch, p, now) ? 1 : 0));
                    }
                }
                return json(200, obj("epg_listings", rows));
            default:
                return json(200, new JsonArray());
        }
    }

    // ---- Stalker portal.php / load.php ----

    private Reply stalker(Map<String, String> q, HttpExchange ex) throws IOException {
        String type = q.getOrDefault("type", ""), action = q.getOrDefault("action", "");
        if (action.equals("handshake")) {
            String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            tokens.add(token);
            return js(obj("token", token));
        }
        JsonObject acc = data("account"), st = acc.getAsJsonObject("stalker");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7).trim())
                || !s(st, "mac").equalsIgnoreCase(cookie(ex, "mac"))) {
            return new Reply(401, "text/plain", "Authorization failed.");
        }
        switch (type + ":" + action) {
            case "stb:get_profile":
                return js(obj("id", s(st, "id"), "name", s(st, "name"), "default_timezone", s(acc, "timezone")));
            case "itv:get_genres":
            case "vod:get_categories":
                return js(genres(type.equals("itv") ? "live" : type));
            case "itv:get_all_channels":
            case "itv:get_ordered_list":
                // get_all_channels leaves out the censored genres (name with "adult" or "xxx"), get_ordered_list pages one genre.
                boolean all = action.equals("get_all_channels");
                String genre = q.getOrDefault("genre", "*");
                List<JsonObject> list = new ArrayList<>();
                int number = 0;
                for (JsonElement e : items("live")) {
                    JsonObject c = e.getAsJsonObject();
                    String id = s(c, "stream_id"), cat = s(c, "category_id");
                    number++;
                    if (all ? censored(cat) : !genre.equals("*") && !genre.equals(cat)) continue;
                    list.add(obj("id", id, "name", s(c, "name"), "number", String.valueOf(number),
                            "cmd", "ffmpeg " + line("live") + id + ".ts", "tv_genre_id", cat, "xmltv_id", s(c, "epg_channel_id"),
                            "logo", s(c, "stream_icon"), "archive", c.get("tv_archive").getAsInt(), "status", 1));
                }
                return js(all ? obj("total_items", list.size(), "data", GSON.toJsonTree(list)) : page(list, q.get("p")));
            case "vod:get_ordered_list":
                List<JsonObject> movies = new ArrayList<>();
                for (JsonElement e : items("vod")) {
                    JsonObject m = e.getAsJsonObject();
                    if (!s(m, "category_id").equals(q.get("category"))) continue;
                    movies.add(obj("id", s(m, "stream_id"), "name", s(m, "name"), "category_id", s(m, "category_id"), "cmd", "/media/" + s(m, "stream_id") + ".mpg",
                            "rating_imdb", s(m, "rating"), "added", time(m.get("added").getAsLong()), "tmdb_id", s(m, "tmdb"), "screenshot_uri", s(m, "stream_icon")));
                }
                return js(page(movies, q.get("p")));
            case "epg:get_week":
                // The archive days up to the days ahead, as dates of the server's zone.
                JsonObject epg = data("epg");
                JsonArray week = new JsonArray();
                LocalDate today = LocalDate.now(zone());
                for (int d = -epg.get("days_back").getAsInt(); d <= epg.get("days_ahead").getAsInt(); d++) {
                    week.add(obj("f_human", today.plusDays(d).format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)), "f_mysql", today.plusDays(d).toString(), "today", d == 0 ? 1 : 0));
                }
                return js(week);
            case "epg:get_simple_data_table":
                // The channel's programmes starting on that date, PAGE a page; ids are <channel>_<start>.
                JsonObject ch = find(items("live"), "stream_id", q.get("ch_id"));
                List<JsonObject> rows = new ArrayList<>();
                long now = System.currentTimeMillis() / 1000;
                for (Prog pr : programmes(ch)) {
                    if (!time(pr.start()).startsWith(q.getOrDefault("date", "-"))) continue;
                    rows.add(obj("id", s(ch, "stream_id") + "_" + pr.start(), "ch_id", s(ch, "stream_id"), "time", time(pr.start()), "time_to", time(pr.end()),
                            "duration", pr.end() - pr.start(), "name", pr.title(), "descr", pr.descr(), "start_timestamp", pr.start(), "stop_timestamp", pr.end(),
                            "mark_archive", archived(ch, pr, now) ? 1 : 0));
                }
                return js(page(rows, q.get("p")));
            case "itv:create_link":
            case "vod:create_link":
            case "tv_archive:create_link":
                // cmd ".../<id>.ts" a channel, "/media/<stream id>.mpg" a movie, "/media/<channel>_<start>.mpg" an archived programme.
                String cmd = q.getOrDefault("cmd", ""), id = cmd.replaceAll(".*/([\\d_]+)\\.\\w+$", "$1");
                JsonObject item = find(items(type.equals("vod") ? "vod" : "live"), "stream_id", id.split("_")[0]);
                String link = item == null ? "" : type.equals("itv") ? "ffmpeg " + line("live") + id + ".ts"
                        : type.equals("vod") ? line("movie") + id + "." + s(item, "container_extension") : null;
                for (Prog pr : type.equals("tv_archive") && item != null && id.contains("_") ? programmes(item) : List.<Prog>of()) {
                    if (id.endsWith("_" + pr.start()) && archived(item, pr, System.currentTimeMillis() / 1000)) {
                        link = line("timeshift") + (pr.end() - pr.start()) / 60 + "/" + DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm").format(Instant.ofEpochSecond(pr.start()).atZone(zone())) + "/" + s(item, "stream_id") + ".ts";
                    }
                }
                return js(link == null || link.isEmpty() ? obj("id", "", "cmd", "", "error", "nothing_to_play") : obj("id", id, "cmd", link));
            default:
                return js(new JsonArray());
        }
    }

    /** Page p (from 1, PAGE a page) of the list with its total, as the Stalker lists are paged. */
    private static JsonObject page(List<JsonObject> list, String p) {
        int n = Math.max(1, num(p, 1));
        return obj("cur_page", n, "total_items", list.size(), "data", GSON.toJsonTree(list.subList(Math.min(list.size(), (n - 1) * PAGE), Math.min(list.size(), n * PAGE))));
    }

    /** {BASE}/kind/user/pass/ of the Xtream line behind the portal. */
    private String line(String kind) throws IOException {
        JsonObject xc = data("account").getAsJsonObject("xc");
        return "{BASE}/" + kind + "/" + s(xc, "username") + "/" + s(xc, "password") + "/";
    }

    /** Categories as Stalker genres. */
    private JsonArray genres(String kind) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : data(kind).getAsJsonArray("categories")) {
            out.add(obj("id", s(e.getAsJsonObject(), "category_id"), "title", s(e.getAsJsonObject(), "category_name")));
        }
        return out;
    }

    private boolean censored(String category) throws IOException {
        String name = s(find(data("live").getAsJsonArray("categories"), "category_id", category), "category_name").toLowerCase(Locale.ROOT);
        return name.contains("adult") || name.contains("xxx");
    }

    // ---- EPG ----

    /** The data's programme list of the channel, repeated from midnight days_back days ago to the end of days_ahead. */
    private List<Prog> programmes(JsonObject ch) throws IOException {
        JsonObject epg = data("epg");
        JsonArray list = ch == null ? null : epg.getAsJsonObject("channels").getAsJsonArray(s(ch, "epg_channel_id"));
        List<Prog> out = new ArrayList<>();
        if (list == null || list.isEmpty()) return out;
        LocalDate today = LocalDate.now(zone());
        long t = today.minusDays(epg.get("days_back").getAsInt()).atStartOfDay(zone()).toEpochSecond();
        long end = today.plusDays(epg.get("days_ahead").getAsInt() + 1).atStartOfDay(zone()).toEpochSecond();
        for (int i = 0; t < end; i++) {
            JsonObject p = list.get(i % list.size()).getAsJsonObject();
            long e = t + p.get("minutes").getAsLong() * 60;
            out.add(new Prog(t, e, s(p, "title"), s(p, "description")));
            t = e;
        }
        return out;
    }

    /** Ended, on a channel with an archive, and within its archive days. */
    private static boolean archived(JsonObject ch, Prog p, long now) {
        return ch.get("tv_archive").getAsInt() == 1 && p.end() <= now
                && p.start() >= now - ch.get("tv_archive_duration").getAsLong() * 86400;
    }

    // ---- streams, TMDB-like look-up, subtitle login ----

    /** /kind/user/pass/.../id.ext: a few bytes of "video" for the Xtream line's own credentials. */
    private Reply stream(String[] parts) throws IOException {
        JsonObject xc = data("account").getAsJsonObject("xc");
        if (parts.length < 5 || !parts[2].equals(s(xc, "username")) || !parts[3].equals(s(xc, "password"))) {
            return new Reply(401, "text/plain", "Unauthorized");
        }
        // Every authorised path gets the same 1504 bytes of the letter G, whatever the stream id
        // or extension, whereas a real Xtream line serves that stream's own media.
        return new Reply(200, "video/mp2t", "G".repeat(188 * 8));
    }

    /** movie/{id}: movie details; tv/{id}/credits: a series' cast. All need api_key. */
    private Reply tmdb(String[] p, Map<String, String> q) throws IOException {
        // Any non-empty api_key is accepted here, unlike TMDB, which answers 401 for a key it does
        // not know.
        if (q.getOrDefault("api_key", "").isEmpty()) return json(401, obj("status_code", 7, "success", false));
        boolean known = p.length == 2 && p[0].equals("movie") || p.length == 3 && p[0].equals("tv") && p[2].equals("credits");
        JsonObject kind = known ? data("tmdb").getAsJsonObject(p[0]) : null;
        JsonElement item = kind == null ? null : kind.get(p[1]);
        return item == null ? json(404, obj("status_code", 34, "success", false)) : json(200, item);
    }

    private Reply subtitle(HttpExchange ex) throws IOException {
        JsonObject acc = data("account").getAsJsonObject("subtitle");
        JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
        String key = ex.getRequestHeaders().getFirst("Api-Key");
        if (!ex.getRequestMethod().equals("POST") || key == null || key.isEmpty()
                || !s(acc, "username").equals(s(body, "username")) || !s(acc, "password").equals(s(body, "password"))) {
            return json(401, obj("message", "Unauthorized", "status", 401));
        }
        return json(200, obj("token", UUID.randomUUID().toString().replace("-", ""), "status", 200));
    }

    // ---- helpers ----

    private JsonObject data(String name) throws IOException {
        return JsonParser.parseString(read(name + ".json")).getAsJsonObject();
    }

    /** The channels, movies or series of live.json, vod.json or series.json. */
    private JsonArray items(String kind) throws IOException {
        return data(kind).getAsJsonArray("items");
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), UTF_8);
    }

    private ZoneId zone() throws IOException {
        return ZoneId.of(s(data("account"), "timezone"));
    }

    /** Epoch seconds as "yyyy-MM-dd HH:mm:ss" in the server's time zone. */
    private String time(long secs) throws IOException {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(secs).atZone(zone()));
    }

    private static Reply json(int code, JsonElement e) {
        return new Reply(code, "application/json; charset=utf-8", e.toString());
    }

    private static Reply js(JsonElement e) {
        return json(200, obj("js", e));
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(UTF_8));
    }

    /** A member as a string ("" when missing or null). */
    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String v, int fallback) {
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (s(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String cookie(HttpExchange ex, String name) {
        String c = ex.getRequestHeaders().getFirst("Cookie");
        for (String part : c == null ? new String[0] : c.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) return URLDecoder.decode(kv[1], UTF_8);
        }
        return "";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }
}
