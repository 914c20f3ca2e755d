// Stand-in for the app's backend (the server behind net/ApiService, RetrofitStudyTimeService, the
// obs-view file host and the H5 front): an HTTP server on 127.0.0.1 that answers from a JSON data
// file (stubs/server/data.json unless another is given). Routes are in Routes.java.
package com.talviria.qadx.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs an HTTP server on the loopback address that answers every path from an in-memory JSON
 * store, which reset loads from the data file, turning "@+Nd" texts into date-times relative to
 * now and replacing each user's "password" with its MD5 hex under "pwd". Each request has its
 * query, form, multipart or JSON body merged into one parameter object, and is logged. Paths under
 * obs-view/ store PUT bytes under their key and serve them back, with generated placeholder images
 * and PDFs when missing. Paths under h5/ return HTML, and all others go to the matching Routes
 * handler, which runs under the instance lock with the session found by the "token" header.
 * Handler results are wrapped as statusCode/data/errorInfo, with "{server}/" replaced by the
 * request's host.
 */
public class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Request keys that page or steer a list and never filter it. */
    private static final Set<String> NOT_FILTERS = Set.of("page", "pageNum", "pageNo", "startPage", "current",
            "pageSize", "size", "token", "requestType", "listType", "appKey", "orgId", "rootOrgId");
    private static final Pattern RELATIVE_DAY = Pattern.compile("^@([+-]?\\d+)d$");

    private final HttpServer http;
    private final Path dataFile;
    private final Routes routes = new Routes(this);
    JsonObject db;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, String> captchas = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    volatile String lastCaptchaId;

    static final class Session {
        final int userId;
        volatile int org;

        Session(int userId, int org) {
            this.userId = userId;
            this.org = org;
        }
    }

    /** A failed request: answered with this statusCode and errorInfo. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(500, message);
        }
    }

    /** One request: its parameters (query, form fields and JSON body merged), files and caller. */
    static final class Req {
        String method, path, base, token;
        final JsonObject p = new JsonObject();
        final Map<String, byte[]> files = new ConcurrentHashMap<>();
        byte[] raw = new byte[0];
        Session s;
        JsonObject user;

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int i(String k, int def) {
            try {
                return new BigDecimal(s(k)).intValue();
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int uid() {
            return user == null ? 0 : user.get("id").getAsInt();
        }
    }

    private StandInServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        say("listening on " + url() + " with " + dataFile);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the given data file, or data.json when null. */
    public static StandInServer start(int port, Path dataFileOrNull) throws IOException {
        return new StandInServer(port, dataFileOrNull != null ? dataFileOrNull : findDefaultData());
    }

    /** stubs/server/data.json, looked up from the working directory and then its parents. */
    static Path findDefaultData() {
        Path rel = Paths.get("stubs", "server", "data.json");
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            if (Files.isRegularFile(dir.resolve(rel))) return dir.resolve(rel);
        }
        throw new IllegalStateException("stubs/server/data.json not found from " + Paths.get("").toAbsolutePath());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the data file and forgets sessions, codes, uploads and the request log. */
    public synchronized void reset() throws IOException {
        JsonObject fresh = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        db = expandDates(fresh).getAsJsonObject();
        for (JsonElement u : coll("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.has("password")) user.addProperty("pwd", md5(user.remove("password").getAsString()));
        }
        sessions.clear();
        captchas.clear();
        smsCodes.clear();
        files.clear();
        log.clear();
        lastCaptchaId = null;
    }

    /** The last SMS code issued for the phone, or null. */
    public String smsCode(String phone) {
        String v = smsCodes.get(phone);
        return v == null ? null : v.split("@")[0];
    }

    /** The text of the captcha issued under this id (until a login uses it up), or null. */
    public String captchaCode(String captchaId) {
        return captchas.get(captchaId);
    }

    /** The text of the captcha issued last, or null once used. */
    public String lastCaptchaCode() {
        String id = lastCaptchaId;
        return id == null ? null : captchas.get(id);
    }

    /** Every request so far, one line each: "METHOD path?query body". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The current records of a collection (a copy), e.g. to check what a write changed. */
    public synchronized JsonArray records(String collection) {
        return coll(collection).deepCopy();
    }

    /** Adds a record to a collection until the next reset (a case the data file does not hold). */
    public synchronized void insert(String collection, JsonObject record) {
        coll(collection).add(expandDates(record.deepCopy()));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, args.length > 1 ? Paths.get(args[1]) : null);
        Thread.currentThread().join();
    }

    static void say(String line) {
        System.out.println("[stand-in] " + line);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod();
        q.path = ex.getRequestURI().getPath().replaceAll("^[/ ]+", "").trim();
        q.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        q.token = ex.getRequestHeaders().getFirst("token");
        q.raw = ex.getRequestBody().readAllBytes();
        String query = ex.getRequestURI().getRawQuery();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String shown = parseBody(q, type);
        if (query != null) parseForm(q, query);
        String line = q.method + " /" + q.path + (query == null ? "" : "?" + query) + (shown.isEmpty() ? "" : " " + shown);
        log.add(line);
        say(line);
        byte[] out;
        String contentType = "application/json;charset=UTF-8";
        if (q.path.startsWith("obs-view/")) {
            String key = q.path.substring("obs-view/".length());
            if (q.method.equals("PUT")) files.put(key, q.raw);
            out = q.method.equals("PUT") ? new byte[0] : files.get(key);
            if (out == null && key.startsWith("img/")) out = Routes.placeholderPng(key);
            if (out == null && key.startsWith("doc/") && key.endsWith(".pdf")) out = Routes.placeholderPdf(key);
            contentType = key.matches("(?i).*\\.(jpe?g)$") ? "image/jpeg" : key.matches("(?i).*\\.png$") ? "image/png" : key.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
            if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (q.path.startsWith("h5/")) {
            contentType = "text/html;charset=UTF-8";
            // a news article is its record's title and content; other H5 pages are a plain page naming their path
            JsonObject news;
            synchronized (this) {
                news = q.path.matches("h5/news/\\d+") ? byId("news", Integer.parseInt(q.path.substring(8))) : null;
            }
            out = (news != null ? "<html><head><title>" + news.get("title").getAsString() + "</title></head><body><h3>" + news.get("title").getAsString()
                    + "</h3>" + news.get("content").getAsString() + "</body></html>"
                    : "<html><head><title>" + q.path + "</title></head><body><h3>H5 page</h3><p>/" + q.path
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        } else {
            out = GSON.toJson(answer(q)).replace("{server}/", q.base).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, contentType, out);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement answer(Req q) {
        String path = q.path.startsWith("behavior-collect/") ? q.path.substring("behavior-collect/".length()) : q.path;
        JsonObject env = new JsonObject();
        try {
            Routes.Route route = routes.find(q.method, path);
            if (route == null) throw new Fail(404, "接口不存在: /" + path);
            synchronized (this) {
                q.s = q.token == null ? null : sessions.get(q.token);
                q.user = q.s == null ? null : byId("users", q.s.userId);
                if (!route.open && q.user == null) throw new Fail(203, "登录已过期，请重新登录");
                Object data = route.handler.run(q);
                if (data instanceof Routes.Raw) return ((Routes.Raw) data).value;
                env.addProperty("statusCode", 200);
                env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                env.add("errorInfo", null);
            }
        } catch (Fail f) {
            env.addProperty("statusCode", f.code);
            env.add("data", null);
            env.addProperty("errorInfo", f.getMessage());
            say("  -> " + f.code + " " + f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.addProperty("statusCode", 500);
            env.add("data", null);
            env.addProperty("errorInfo", "服务异常: " + e);
        }
        return env;
    }

    /** Reads the body into q.p / q.files and returns how to show it in the log. */
    private static String parseBody(Req q, String type) {
        if (q.raw.length == 0) return "";
        String text = new String(q.raw, StandardCharsets.UTF_8);
        if (type.contains("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            StringBuilder shown = new StringBuilder("multipart:");
            if (!m.find()) return shown.toString();
            String all = new String(q.raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + m.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4).replaceAll("\r\n$", "");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (file.find()) {
                    q.files.put(file.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    shown.append(' ').append(name.group(1)).append('=').append(file.group(1)).append('(').append(content.length()).append(" bytes)");
                } else {
                    String v = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    q.p.addProperty(name.group(1), v);
                    shown.append(' ').append(name.group(1)).append('=').append(v);
                }
            }
            return shown.toString();
        }
        if (type.contains("x-www-form-urlencoded")) {
            parseForm(q, text);
        } else {
            try {
                JsonElement body = JsonParser.parseString(text);
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) q.p.add(e.getKey(), e.getValue());
                } else {
                    q.p.add("list", body);
                }
            } catch (RuntimeException notJson) {
                return "(" + q.raw.length + " bytes)";
            }
        }
        return text.length() > 600 ? text.substring(0, 600) + "…" : text;
    }

    private static void parseForm(Req q, String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- data ----

    JsonArray coll(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject config() {
        return db.has("config") ? db.getAsJsonObject("config") : new JsonObject();
    }

    JsonObject byId(String coll, int id) {
        return first(coll, "id", String.valueOf(id));
    }

    JsonObject first(String coll, String field, String value) {
        for (JsonElement e : coll(coll)) {
            JsonObject r = e.getAsJsonObject();
            if (r.has(field) && matches(r.get(field), value, true)) return r;
        }
        return null;
    }

    /** Equal numbers, equal texts, or (when !exact) a text that contains the wanted one. */
    static boolean matches(JsonElement have, String want, boolean exact) {
        if (have == null || !have.isJsonPrimitive()) return false;
        String h = have.getAsString();
        try {
            return new BigDecimal(h).compareTo(new BigDecimal(want)) == 0;
        } catch (NumberFormatException e) {
            return exact ? h.equalsIgnoreCase(want) : h.toLowerCase().contains(want.toLowerCase());
        }
    }

    /** Whether the caller may see the record: its org (rootOrgId 0 = every org) and, when own, its user. */
    boolean visible(Req q, JsonObject r, boolean own) {
        if (q.s != null && r.has("rootOrgId") && r.get("rootOrgId").isJsonPrimitive()) {
            int org = r.get("rootOrgId").getAsInt();
            if (org != 0 && org != q.s.org) return false;
        }
        return !own || !r.has("userId") || r.get("userId").getAsInt() == q.uid();
    }

    /** The visible records that agree with every request parameter they also hold (empty, -1, or an id of 0 = any). */
    List<JsonObject> find(Req q, String coll, boolean own) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : coll(coll)) {
            JsonObject r = e.getAsJsonObject();
            if (!visible(q, r, own)) continue;
            boolean ok = true;
            for (Map.Entry<String, JsonElement> f : q.p.entrySet()) {
                String want = f.getValue().isJsonPrimitive() ? f.getValue().getAsString().trim() : "";
                boolean any = want.isEmpty() || want.equals("-1") || want.equals("0") && f.getKey().endsWith("Id");
                if (NOT_FILTERS.contains(f.getKey()) || any || !r.has(f.getKey())) continue;
                if (!matches(r.get(f.getKey()), want, false)) {
                    ok = false;
                    break;
                }
            }
            if (ok) out.add(r);
        }
        return out;
    }

    /**
     * One page of items by the request's page parameters (1-based; no or a negative size = all),
     * in a shape that covers PageHelper, MyBatis-Plus and the app's CommonData; the items also go
     * under each alias.
     */
    static JsonObject page(Req q, List<JsonObject> all, String... alias) {
        int size = firstInt(q, -1, "pageSize", "size"), pageNo = Math.max(1, firstInt(q, 1, "page", "pageNum", "pageNo", "startPage", "current"));
        int total = all.size();
        if (size <= 0) {
            size = Math.max(total, 1);
            pageNo = 1;
        }
        int from = Math.min((pageNo - 1) * size, total), to = Math.min(from + size, total), pages = (total + size - 1) / size;
        JsonArray items = arr(all.subList(from, to)), nums = new JsonArray();
        for (int i = 1; i <= pages; i++) nums.add(i);
        JsonObject pg = obj("list", items, "records", items, "total", total, "pages", pages, "totalPage", pages, "pageNum", pageNo, "current", pageNo,
                "pageSize", size, "size", to - from, "startRow", to > from ? from + 1 : 0, "endRow", to, "isFirstPage", pageNo == 1, "isLastPage", pageNo >= pages,
                "hasPreviousPage", pageNo > 1, "hasNextPage", pageNo < pages, "prePage", pageNo - 1, "nextPage", pageNo < pages ? pageNo + 1 : 0,
                "navigatepageNums", nums, "navigatePages", 8, "navigateFirstPage", pages > 0 ? 1 : 0, "navigateLastPage", pages, "orders", new JsonArray());
        for (String a : alias) pg.add(a, items);
        return pg;
    }

    /** A JSON object from key/value pairs (JsonElement, text, number, boolean or null values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** A copy of the record with these key/value pairs set (a null value removes the key). */
    static JsonObject with(JsonObject r, Object... kv) {
        JsonObject o = r.deepCopy();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] == null) o.remove((String) kv[i]);
            else o.add((String) kv[i], obj("v", kv[i + 1]).get("v"));
        }
        return o;
    }

    static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static int firstInt(Req q, int def, String... keys) {
        for (String k : keys) if (!q.s(k).isEmpty()) return q.i(k, def);
        return def;
    }

    /** Adds a record built from the request (its own id, the caller as owner, a create time). */
    JsonObject add(Req q, String coll, JsonObject fields) {
        JsonObject r = fields.deepCopy();
        int id = 0;
        for (JsonElement e : coll(coll)) id = Math.max(id, e.getAsJsonObject().has("id") ? e.getAsJsonObject().get("id").getAsInt() : 0);
        r.addProperty("id", id + 1);
        if (q.user != null && !r.has("userId")) r.addProperty("userId", q.uid());
        if (q.user != null && !r.has("userName")) r.add("userName", q.user.get("userName"));
        if (q.s != null && !r.has("rootOrgId")) r.addProperty("rootOrgId", q.s.org);
        r.addProperty("createTime", now());
        r.addProperty("updateTime", now());
        coll(coll).add(r);
        return r;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns "@+3d" / "@-2d" texts of the data file into date-times relative to now. */
    private static JsonElement expandDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(expandDates(f.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, expandDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DAY.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(LocalDateTime.now().withSecond(0).withNano(0)
                    .plusDays(Long.parseLong(m.group(1))).format(TIME));
        }
        return e;
    }
}
