/*
 * Requests run on a cached thread pool: handle turns a multipart body into byte parts by field
 * name, or a plain body into a JsonObject, and calls route while holding the object's lock, so the
 * maps and counters change one request at a time; send writes the result back as JPEG, text or
 * Gson JSON. route answers paths that need no login first, then gives 401 when the token maps to
 * no account. Check-in days come from the static clock; codes, tokens and posts use system time.
 * Weather is computed, not stored, from generators seeded by location id, date and hour.
 */
package cn.cyrorel.fish.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

/**
 * A stand-in for the app's backend (the /fish server), which cannot be had here: a small working server with
 * in-memory state, built on the JDK's HttpServer. Every /fish call is a POST with a JSON body (or a multipart
 * body for publishing); the session travels in the request header "X-Access-Token" that login hands out.
 * Uploaded photos are kept under "p/&lt;uuid&gt;.jpg" and served at GET /cos/&lt;path&gt;. Verification codes
 * are "sent" by printing them to System.out. Start with {@link #start(int)} or run {@link #main(String[])}.
 */
public final class BackendStub {
    public static final String TOKEN_HEADER = "X-Access-Token";
    /** QWeather icon codes the weather paths can send; the app shows each as drawable "_&lt;code&gt;_fill". */
    public static final int[] WEATHER_ICONS = {100, 101, 104, 150, 151, 305, 306, 399, 400, 499, 501};
    private static final String[] WEATHER_TEXTS = {"晴", "多云", "阴", "晴", "多云", "小雨", "中雨", "雨", "小雪", "雪", "雾"};
    private static final String[] WIND_DIRS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final int[] BEAUFORT_KMH = {1, 6, 12, 20, 29, 39, 50, 62, 75, 89, 103, 118};
    private static final DateTimeFormatter QW_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    /** placeType texts as the publish screen's type chips send them: list type 2 and 3 pick these. */
    public static final String WILD = "野钓", BLACK_PIT = "黑坑";
    /** The lottery wheel's slices in the app's order, their chances in percent, and the coins a slice pays. */
    private static final String[] WHEEL = {"50 积分", "100 积分", "500 积分", "蓝鳍 X1", "中逸小师达4.5米极轻综合竿", "神秘大奖（补签卡 X1）"};
    private static final int[] WHEEL_CHANCE = {50, 25, 5, 10, 2, 8}, WHEEL_COINS = {50, 100, 500, 0, 0, 0};
    private static final int LOTTERY_COST = 20, PATCH_COST = 10, PATCH_ALL_COST = 60, PATCH_REWARD = 5;
    private static final long CODE_INTERVAL = 60_000, CODE_VALID = 10 * 60_000, AI_TOKEN_LIFE = 6 * 3600_000L;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The check-in's clock: which day is today. Tests set it to the app's. */
    public static volatile Clock clock = Clock.systemDefaultZone();

    static final class Account {
        long id;
        String name, pwd, nick, avatar = "1", phone, about = "";
        int coins, allDays, patchCard;
        long lastCheckIn;
        LocalDate weekStart;
        final TreeMap<Integer, Integer> week = new TreeMap<>();
    }

    static final class TItem {
        long id, userId, createTime;
        String userNick, userAvatar, type, title, tags, photos, region;
        boolean locate;
        int zan;
        final List<Comment> comments = new ArrayList<>();
    }

    record Comment(long id, long userId, String userNick, String userAvatar, long timeLineId, String comment, long time) {}

    /** Field for field the app's PlaceItem. */
    static final class PlaceItem {
        long id, userId;
        String userNick, placeType, waterType, priceType;
        long lockTime;
        String fishes, placePhotos, fishPhotos, ratings, complement;
        int zan, commentNum;
        double longitude, latitude;
        String province, region, details;
        int coins;
        long createTime;
    }

    record Reply(int code, Object body) {}

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // phone -> {code or null once used, sent millis}
    private final Map<String, Long> aiTokens = new HashMap<>();
    private final Map<Long, TItem> items = new LinkedHashMap<>();
    private final Map<Long, PlaceItem> places = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final List<String> weatherIds = new ArrayList<>();
    private long nextUserId = 10001, nextId = 1;
    private int lastDraw = -1;

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The code last sent to this phone, null when none is pending. */
    public synchronized String lastCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** The location ids the weather paths were asked for, in order. */
    public synchronized List<String> weatherIds() {
        return new ArrayList<>(weatherIds);
    }

    /** Gives a user coins, as days of play would. */
    public synchronized void grant(long userId, int coins) {
        accounts.get(userId).coins += coins;
    }

    /** The wheel slice the last draw chose, -1 before any. */
    public synchronized int lastDraw() {
        return lastDraw;
    }

    public synchronized boolean validAiToken(String plainToken) {
        Long expiry = plainToken == null ? null : aiTokens.get(plainToken);
        return expiry != null && System.currentTimeMillis() < expiry;
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendStub at " + stub.url());
    }

    // ---- http plumbing and the JSON helper ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Object r;
            if (path.startsWith("/cos/") && "GET".equals(ex.getRequestMethod())) {
                byte[] photo;
                synchronized (this) { photo = photos.get(path.substring(5)); }
                r = photo == null ? new Reply(404, "no such photo") : photo;
            } else if (!"POST".equals(ex.getRequestMethod())) {
                r = new Reply(405, "POST only");
            } else {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, List<byte[]>> parts = type != null && type.startsWith("multipart/") ? multipart(ex, type) : Map.of();
                JsonObject in = parse(parts.isEmpty() ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "");
                String token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
                synchronized (this) { r = route(path, in, parts, token); }
            }
            send(ex, r);
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, new Reply(500, String.valueOf(e))); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    /** Sends a Reply's code and body, or a bare body with 200: bytes as JPEG, text as is, anything else as JSON. */
    static void send(HttpExchange ex, Object r) throws IOException {
        int code = r instanceof Reply reply ? reply.code() : 200;
        Object body = r instanceof Reply reply ? reply.body() : r;
        byte[] bytes = body instanceof byte[] b ? b : (body instanceof String s ? s : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/jpeg"
                : body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /** A JSON object from key, value pairs (null values are left out). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static JsonObject parse(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String key, double def) {
        try { return Double.parseDouble(str(o, key)); } catch (RuntimeException e) { return def; }
    }

    private static Map<String, List<byte[]>> multipart(HttpExchange ex, String type) throws IOException {
        Map<String, List<byte[]>> parts = new LinkedHashMap<>();
        Pattern name = Pattern.compile("\\bname=\"([^\"]*)\"");
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(ex.getRequestBody())),
                Objects.requireNonNull(MediaType.parse(type)).parameter("boundary"))) {
            for (MultipartReader.Part p; (p = reader.nextPart()) != null; ) {
                Matcher m = name.matcher(String.valueOf(p.headers().get("Content-Disposition")));
                parts.computeIfAbsent(m.find() ? m.group(1) : "", k -> new ArrayList<>()).add(p.body().readByteArray());
            }
        }
        return parts;
    }

    private static String text(Map<String, List<byte[]>> parts, String name) {
        List<byte[]> l = parts.get(name);
        return l == null ? "" : new String(l.get(0), StandardCharsets.UTF_8);
    }

    // ---- routing ----

    private Object route(String path, JsonObject in, Map<String, List<byte[]>> parts, String token) throws Exception {
        Long uid = token == null ? null : sessions.get(token);
        Account me = uid == null ? null : accounts.get(uid);
        long id;
        switch (path) {
            case "/fish/app/token/baidu/ai": return aiToken();
            case "/fish/account/public/code": return sendCode(str(in, "phone"));
            case "/fish/account/public/login/name": return nameLogin(str(in, "name"), str(in, "pwd"), in.has("reg") && in.get("reg").getAsBoolean());
            case "/fish/account/public/login/phone": return phoneLogin(str(in, "phone"), str(in, "code"));
            case "/fish/user/bind/phone": return bindPhone(me, str(in, "phone"), str(in, "code"));
            case "/fish/weather/now", "/fish/weather/hourly", "/fish/weather/daily":
                weatherIds.add(str(in, "locationId"));
                return weather(path.substring(path.lastIndexOf('/') + 1), str(in, "locationId"));
            case "/fish/place/public/list": return placeList(in);
            case "/fish/place/public/info":
                PlaceItem place = places.get((long) num(in, "placeId", 0));
                return place == null ? new Reply(404, "no such place") : fresh(place);
            case "/fish/timeline/public/list":
                return listResp(in, items.values().stream());
            case "/fish/timeline/public/zan":
                TItem liked = items.get((long) num(in, "timeLineId", 0));
                if (liked == null) return new Reply(404, "no such item");
                liked.zan++;
                return "ok";
            case "/fish/timeline/public/comment/list":
                TItem t = items.get((long) num(in, "id", 0));
                return obj("status", t == null ? 1 : 0, "comments", t == null ? List.of() : page(t.comments, in));
        }
        if (me == null) return new Reply(401, "login required");
        switch (path) {
            case "/fish/account/unregister":
                accounts.remove(me.id);
                sessions.values().removeIf(v -> v == me.id);
                return "ok";
            case "/fish/user/public/info/header":
                return obj("id", me.id, "nick", me.nick, "avatar", me.avatar, "coins", me.coins, "praised", praised(me), "publish", published(me));
            case "/fish/user/modify/nick", "/fish/user/modify/about", "/fish/user/modify/avatar", "/fish/user/modify/name":
                return obj("result", modify(me, path.substring(path.lastIndexOf('/') + 1), str(in, "value")));
            case "/fish/checkin/check": return checkIn(me);
            case "/fish/checkin/patch": return patch(me, (int) num(in, "week", 0));
            case "/fish/checkin/patch/all": return patchAll(me);
            case "/fish/lottery/wheel/draw": return draw(me);
            case "/fish/harvest/publish":
                JsonObject share = parse(text(parts, "shareReq"));
                post(me, "Harvest", str(share, "comment"), tags(str(share, "tags")), store(parts.get("fishPhotos")),
                        str(share, "region"), share.has("locate") && share.get("locate").getAsBoolean());
                return obj("result", 0);
            case "/fish/moment/publish":
                String comment = str(in, "comment");
                if (comment == null || comment.isBlank()) return obj("result", 1);
                post(me, "Moment", comment, tags(str(in, "tags")), List.of(), str(in, "region"), in.has("locate") && in.get("locate").getAsBoolean());
                return obj("result", 0);
            case "/fish/place/publish": return publishPlace(me, parts);
            case "/fish/timeline/my/list":
                String type = str(in, "type");
                return listResp(in, items.values().stream().filter(i -> i.userId == me.id && (type == null || type.equals(i.type))));
            case "/fish/timeline/del":
                id = (long) num(in, "timeLineId", 0);
                TItem gone = items.get(id);
                if (gone == null) return new Reply(404, "no such item");
                if (gone.userId != me.id) return new Reply(403, "not yours");
                items.remove(id);
                places.remove(id);
                return "ok";
            case "/fish/timeline/comment":
                TItem on = items.get((long) num(in, "timeLineId", 0));
                String text = str(in, "comment");
                if (on == null || text == null || text.isBlank()) return obj("status", 1);
                Comment c = new Comment(nextId++, me.id, me.nick, me.avatar, on.id, text.trim(), System.currentTimeMillis());
                on.comments.add(c);
                return obj("status", 0, "id", c.id(), "userId", c.userId(), "userNick", c.userNick(), "userAvatar", c.userAvatar(),
                        "timeLineId", c.timeLineId(), "comment", c.comment(), "time", c.time());
        }
        return new Reply(404, "no such path");
    }

    // ---- accounts and user ----

    private Object sendCode(String phone) {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) return new Reply(400, "bad phone");
        long now = System.currentTimeMillis();
        String[] last = codes.get(phone);
        if (last != null && now - Long.parseLong(last[1]) < CODE_INTERVAL) return new Reply(429, "too frequent");
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, new String[]{code, String.valueOf(now)});
        System.out.println("[BackendStub] verification code for " + phone + ": " + code);
        return "ok";
    }

    /** True when code is the one last sent to phone and still fresh; it is then used up. */
    private boolean useCode(String phone, String code) {
        String[] c = phone == null ? null : codes.get(phone);
        if (c == null || c[0] == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_VALID) return false;
        c[0] = null;
        return true;
    }

    private Account byName(String name) {
        return accounts.values().stream().filter(a -> a.name.equals(name)).findFirst().orElse(null);
    }

    private Account create(String name, String pwd, String nick) {
        Account a = new Account();
        a.id = nextUserId++;
        a.name = name;
        a.pwd = pwd;
        a.nick = nick;
        accounts.put(a.id, a);
        return a;
    }

    private Object nameLogin(String name, String pwd, boolean reg) {
        if (name == null || name.isBlank() || name.length() > 16 || pwd == null || pwd.length() < 6)
            return obj("result", 4, "msg", "用户名或密码格式不正确");
        Account a = byName(name);
        if (reg) {
            if (a != null) return obj("result", 1, "msg", "用户名已被占用");
            a = create(name, pwd, name);
        } else if (a == null) {
            return obj("result", 2, "msg", "用户不存在");
        } else if (!pwd.equals(a.pwd)) {
            return obj("result", 3, "msg", "密码错误");
        }
        return loginResp(a);
    }

    private Object phoneLogin(String phone, String code) {
        if (!useCode(phone, code)) return obj("result", 1, "msg", "验证码错误");
        Account a = accounts.values().stream().filter(x -> phone.equals(x.phone)).findFirst()
                .orElseGet(() -> create(phone, null, "钓友" + phone.substring(7)));
        a.phone = phone;
        return loginResp(a);
    }

    private Object loginResp(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.id);
        return obj("result", 0, "msg", "", "id", a.id, "name", a.name, "nick", a.nick, "avatar", a.avatar, "phone", a.phone,
                "coins", a.coins, "praised", praised(a), "publish", published(a), "aboutMe", a.about, "accessToken", token);
    }

    private Object bindPhone(Account me, String phone, String code) {
        if (me == null) return obj("result", 3, "phone", phone);
        if (phone == null || !phone.matches("1[3-9]\\d{9}")
                || accounts.values().stream().anyMatch(a -> a != me && phone.equals(a.phone))) return obj("result", 1, "phone", phone);
        if (!useCode(phone, code)) return obj("result", 2, "phone", phone);
        me.phone = phone;
        return obj("result", 0, "phone", phone);
    }

    private int modify(Account a, String what, String value) {
        if (value == null || (!what.equals("about") && value.isBlank())) return 1;
        switch (what) {
            case "nick" -> a.nick = value;
            case "about" -> a.about = value;
            case "avatar" -> a.avatar = value;
            default -> {
                Account other = byName(value);
                if (other != null && other != a) return 2;
                a.name = value;
            }
        }
        return 0;
    }

    private int praised(Account a) {
        return items.values().stream().filter(i -> i.userId == a.id).mapToInt(i -> i.zan).sum();
    }

    private int published(Account a) {
        return (int) items.values().stream().filter(i -> i.userId == a.id).count();
    }

    // ---- check-in and lottery ----

    private static int today() {
        return LocalDate.now(clock).getDayOfWeek().getValue();
    }

    /** Starts a fresh week map once a new week (from Monday) has begun. */
    private static void rollWeek(Account a) {
        LocalDate monday = LocalDate.now(clock).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        if (!monday.equals(a.weekStart)) {
            a.weekStart = monday;
            a.week.clear();
        }
    }

    /** Days in a row this week up to today (or up to yesterday while today is still open). */
    private static int streak(Account a, int day) {
        int n = 0;
        while (a.week.containsKey(day - n)) n++;
        return n;
    }

    private static Map<String, Object> checkInfo(Account a) {
        rollWeek(a);
        int today = today();
        return obj("id", a.id, "userId", a.id, "coins", a.coins, "userNick", a.nick, "lastCheckInTime", a.lastCheckIn,
                "allDays", a.allDays, "continueDays", streak(a, a.week.containsKey(today) ? today : today - 1),
                "weeklyCoins", GSON.toJson(a.week), "patchCard", a.patchCard);
    }

    private static void fill(Account a, int day, int coins) {
        a.week.put(day, coins);
        a.coins += coins;
        a.allDays++;
        if (day == today()) a.lastCheckIn = clock.millis();
    }

    /** Once a day: 10 coins, 5 more for every day of this week's run before today (at most 40). */
    private static Object checkIn(Account a) {
        rollWeek(a);
        int today = today();
        if (a.week.containsKey(today)) return obj("result", -2, "checkInfo", checkInfo(a));
        fill(a, today, 10 + 5 * Math.min(streak(a, today - 1), 6));
        return obj("result", 0, "checkInfo", checkInfo(a));
    }

    /** Makes up one past day of this week: a patch card if there is one, else 10 coins; the day pays 5. */
    private static Object patch(Account a, int day) {
        rollWeek(a);
        if (day < 1 || day > today()) return obj("result", 1, "info", checkInfo(a), "reward", 0);
        if (a.week.containsKey(day)) return obj("result", -2, "info", checkInfo(a), "reward", 0);
        if (a.patchCard > 0) a.patchCard--;
        else if (a.coins < PATCH_COST) return obj("result", -1, "info", checkInfo(a), "reward", 0);
        else a.coins -= PATCH_COST;
        fill(a, day, PATCH_REWARD);
        return obj("result", 0, "info", checkInfo(a), "reward", PATCH_REWARD);
    }

    /** Makes up every open day of this week up to today for 60 coins; each day pays 5. */
    private static Object patchAll(Account a) {
        rollWeek(a);
        List<Integer> open = new ArrayList<>();
        for (int d = 1; d <= today(); d++) if (!a.week.containsKey(d)) open.add(d);
        if (open.isEmpty()) return obj("result", -2, "info", checkInfo(a), "reward", 0);
        if (a.coins < PATCH_ALL_COST) return obj("result", -1, "info", checkInfo(a), "reward", 0);
        a.coins -= PATCH_ALL_COST;
        open.forEach(d -> fill(a, d, PATCH_REWARD));
        return obj("result", 0, "info", checkInfo(a), "reward", PATCH_REWARD * open.size());
    }

    /** A spin costs 20 coins; the slice is drawn by WHEEL_CHANCE, coin slices pay out, the mystery prize is a patch card. */
    private Object draw(Account a) {
        if (a.coins < LOTTERY_COST) return obj("result", 1, "tips", "积分不足，每次抽奖需要 " + LOTTERY_COST + " 积分", "index", 0);
        a.coins -= LOTTERY_COST;
        int roll = random.nextInt(100), i = 0;
        while (roll >= WHEEL_CHANCE[i]) roll -= WHEEL_CHANCE[i++];
        a.coins += WHEEL_COINS[i];
        if (i == 5) a.patchCard++;
        lastDraw = i;
        return obj("result", 0, "tips", "恭喜获得 " + WHEEL[i], "index", i);
    }

    // ---- publishing, timeline and places ----

    private List<String> store(List<byte[]> images) {
        List<String> paths = new ArrayList<>();
        if (images != null) for (byte[] image : images) {
            String path = "p/" + UUID.randomUUID() + ".jpg";
            photos.put(path, image);
            paths.add(path);
        }
        return paths;
    }

    /** A JSON list of tags (as the app sends them) shown as one line of text. */
    private static String tags(String json) {
        try {
            List<String> l = GSON.fromJson(json, new TypeToken<List<String>>() { }.getType());
            return l == null ? "" : String.join(" ", l);
        } catch (RuntimeException e) {
            return json == null ? "" : json;
        }
    }

    private TItem post(Account a, String type, String title, String tags, List<String> photoPaths, String region, boolean locate) {
        TItem t = new TItem();
        t.id = nextId++;
        t.userId = a.id;
        t.userNick = a.nick;
        t.userAvatar = a.avatar;
        t.type = type;
        t.createTime = System.currentTimeMillis();
        t.title = title == null ? "" : title;
        t.tags = tags;
        t.photos = photoPaths.isEmpty() ? null : GSON.toJson(photoPaths);
        t.region = region;
        t.locate = locate;
        items.put(t.id, t);
        return t;
    }

    /** Awards 10 coins plus 5 per photo; the place shares its id with its timeline item. */
    private Object publishPlace(Account me, Map<String, List<byte[]>> parts) {
        List<byte[]> images = parts.getOrDefault("images", List.of()), fish = parts.getOrDefault("fishImages", List.of());
        JsonObject q = parse(text(parts, "infos"));
        if (images.isEmpty() || q.size() == 0) return new Reply(400, "images and infos are required");
        int award = 10 + 5 * (images.size() + fish.size());
        TItem t = post(me, "Place", str(q, "complement"), tags(str(q, "fishes")), store(images), str(q, "region"), true);
        PlaceItem p = new PlaceItem();
        p.id = t.id;
        p.userId = me.id;
        p.userNick = me.nick;
        p.placeType = str(q, "placeType");
        p.waterType = str(q, "waterType");
        p.priceType = str(q, "priceType");
        int lockDays = (int) num(q, "lockDays", 0);
        p.lockTime = lockDays > 0 ? t.createTime + lockDays * 86_400_000L : 0;
        p.fishes = Objects.requireNonNullElse(str(q, "fishes"), "[]");
        p.placePhotos = t.photos;
        p.fishPhotos = GSON.toJson(store(fish));
        p.ratings = Objects.requireNonNullElse(str(q, "ratings"), "{}");
        p.complement = str(q, "complement");
        p.longitude = num(q, "longitude", 0);
        p.latitude = num(q, "latitude", 0);
        p.province = Objects.requireNonNullElse(str(q, "province"), "");
        p.region = Objects.requireNonNullElse(str(q, "region"), "");
        p.details = Objects.requireNonNullElse(str(q, "details"), "");
        p.coins = award;
        p.createTime = t.createTime;
        places.put(p.id, p);
        me.coins += award;
        return String.valueOf(award);
    }

    /** Brings the likes and comment count of the place's timeline item onto it. */
    private PlaceItem fresh(PlaceItem p) {
        TItem t = items.get(p.id);
        if (t != null) {
            p.zan = t.zan;
            p.commentNum = t.comments.size();
        }
        return p;
    }

    private Object placeList(JsonObject in) {
        int type = (int) num(in, "type", 0);
        double lon = num(in, "longitude", 0), lat = num(in, "latitude", 0);
        Stream<PlaceItem> s = places.values().stream().map(this::fresh);
        if (type == 2 || type == 3) s = s.filter(p -> (type == 2 ? WILD : BLACK_PIT).equals(p.placeType));
        List<PlaceItem> sorted = s.sorted(type == 1 ? Comparator.comparingDouble(p -> distance(lon, lat, p.longitude, p.latitude))
                : Comparator.comparingLong(p -> -p.id)).collect(Collectors.toList());
        List<PlaceItem> page = page(sorted, in);
        return obj("result", page.isEmpty() && num(in, "pageNum", 0) > 0 ? 1 : 0, "items", page);
    }

    /** Metres between two points on the globe. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private static <T> List<T> page(List<T> all, JsonObject in) {
        int size = Math.max(1, (int) num(in, "pageSize", 10)), from = Math.max(0, (int) num(in, "pageNum", 0)) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** Newest first; result 1 (no more) for an empty page after the first. */
    private Object listResp(JsonObject in, Stream<TItem> s) {
        List<Map<String, Object>> page = page(s.sorted(Comparator.comparingLong(t -> -t.id)).map(this::itemJson).collect(Collectors.toList()), in);
        return obj("result", page.isEmpty() && num(in, "pageNum", 0) > 0 ? 1 : 0, "items", page);
    }

    private Map<String, Object> itemJson(TItem t) {
        Account a = accounts.get(t.userId);
        return obj("id", t.id, "userId", t.userId, "userNick", a == null ? t.userNick : a.nick, "userAvatar", a == null ? t.userAvatar : a.avatar,
                "type", t.type, "createTime", t.createTime, "zan", t.zan, "commentNum", t.comments.size(), "title", t.title,
                "tags", t.tags, "photos", t.photos, "region", t.region, "locate", t.locate);
    }

    // ---- Baidu AI token ----

    /** A fresh random token, PBEWithMD5AndDES-encrypted as the app's EncryptUtil.pbeDecrypt undoes it. */
    private Object aiToken() throws Exception {
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        String token = HexFormat.of().formatHex(raw), pwd = Long.toHexString(random.nextLong());
        long salt = System.currentTimeMillis(), expire = salt + AI_TOKEN_LIFE;
        byte[] saltBytes = new byte[8];
        for (int i = 0; i < 8; i++) saltBytes[i] = (byte) (salt >> (8 * i));
        Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(pwd.toCharArray())),
                new PBEParameterSpec(saltBytes, 1));
        aiTokens.put(token, expire);
        return obj("accessToken", Base64.getEncoder().encodeToString(cipher.doFinal(token.getBytes(StandardCharsets.UTF_8))),
                "pwd", pwd, "salt", salt, "expireTime", expire);
    }

    // ---- weather ----

    private static String weatherText(int icon) {
        for (int i = 0; i < WEATHER_ICONS.length; i++) if (WEATHER_ICONS[i] == icon) return WEATHER_TEXTS[i];
        return "";
    }

    /** A generator fixed by its parts; the multiplier spreads nearby hashes apart (java.util.Random's first draws follow the seed). */
    private static Random rnd(Object... parts) {
        return new Random(Objects.hash(parts) * 0x9E3779B97F4A7C15L);
    }

    /** The day's (daytime) icon for a location, fixed by its id and the date; rain turns to snow in the cold. */
    private static int dayIcon(String id, LocalDate d) {
        int w = rnd(id, d, "sky").nextInt(100);
        int icon = w < 35 ? 100 : w < 60 ? 101 : w < 75 ? 104 : w < 85 ? 305 : w < 92 ? 306 : w < 96 ? 399 : 501;
        if (dayMean(id, d) < 2) icon = icon == 305 ? 400 : icon == 306 || icon == 399 ? 499 : icon;
        return icon;
    }

    /** Mean temperature: a yearly wave (coldest about 20 January), a per-location offset and a per-day wobble. */
    private static double dayMean(String id, LocalDate d) {
        return 15 - 13 * Math.cos(2 * Math.PI * (d.getDayOfYear() - 20) / 365.0) + Math.floorMod(id.hashCode(), 9) - 4
                + 2 * rnd(id, d, "temp").nextGaussian();
    }

    private static double swing(int icon) {
        return icon >= 300 ? 3 : 5;
    }

    private static Object weather(String kind, String id) {
        if (id == null || id.isBlank()) return obj("code", kind.equals("daily") ? (Object) 400 : "400");
        ZonedDateTime now = ZonedDateTime.now().truncatedTo(ChronoUnit.MINUTES);
        List<Object> list = new ArrayList<>();
        switch (kind) {
            case "now":
                return obj("code", "200", "now", hour(id, now, true));
            case "hourly":
                for (int i = 1; i <= 24; i++) list.add(hour(id, now.truncatedTo(ChronoUnit.HOURS).plusHours(i), false));
                return obj("code", "200", "hourly", list);
            default:
                for (int i = 0; i < 7; i++) {
                    LocalDate d = now.toLocalDate().plusDays(i);
                    int icon = dayIcon(id, d);
                    double mean = dayMean(id, d);
                    list.add(obj("fxDate", d.toString(), "tempMax", Math.round(mean + swing(icon)), "tempMin", Math.round(mean - swing(icon)),
                            "iconDay", icon, "textDay", weatherText(icon)));
                }
                return obj("code", 200, "daily", list);
        }
    }

    /** One hour's weather, typed as NowByIdData (now) or Hourly wants it; warmest at 15:00, coldest at 03:00. */
    private static Map<String, Object> hour(String id, ZonedDateTime t, boolean now) {
        LocalDate d = t.toLocalDate();
        int h = t.getHour(), icon = dayIcon(id, d);
        int temp = (int) Math.round(dayMean(id, d) + swing(icon) * Math.sin(2 * Math.PI * (h + t.getMinute() / 60.0 - 9) / 24));
        if ((h < 6 || h >= 18) && icon < 102) icon += 50; // clear and cloudy skies at night: 150, 151
        Random r = rnd(id, d, h);
        boolean wet = icon >= 300 && icon < 500;
        int wind360 = r.nextInt(360), windSpeed = 2 + r.nextInt(wet ? 28 : 18), scale = 0;
        while (scale < BEAUFORT_KMH.length && windSpeed >= BEAUFORT_KMH[scale]) scale++;
        int humidity = wet ? 80 + r.nextInt(18) : icon == 501 ? 90 + r.nextInt(8) : 35 + r.nextInt(40);
        int cloud = icon == 100 || icon == 150 ? r.nextInt(20) : icon == 101 || icon == 151 ? 40 + r.nextInt(40) : 85 + r.nextInt(15);
        int pressure = 1000 + r.nextInt(25) - (wet ? 8 : 0), dew = temp - (100 - humidity) / 5;
        double precip = !wet ? 0 : icon == 306 || icon == 499 ? 2 + r.nextInt(40) / 10.0 : r.nextInt(20) / 10.0;
        Map<String, Object> m = obj(now ? "obsTime" : "fxTime", t.format(QW_TIME), "temp", now ? (Object) temp : String.valueOf(temp),
                "icon", String.valueOf(icon), "text", weatherText(icon), "wind360", wind360, "windDir", WIND_DIRS[(wind360 + 22) / 45 % 8],
                "windScale", now ? (Object) scale : String.valueOf(scale), "windSpeed", windSpeed, "humidity", humidity,
                "precip", now ? (Object) (int) Math.round(precip) : precip, "pressure", pressure, "cloud", cloud,
                "dew", now ? (Object) dew : String.valueOf(dew));
        if (now) {
            m.put("feelsLike", temp - windSpeed / 10);
            m.put("vis", icon == 501 ? 1 + r.nextInt(3) : wet ? 5 + r.nextInt(10) : 15 + r.nextInt(20));
        } else {
            m.put("pop", wet ? 60 + r.nextInt(40) : r.nextInt(20));
        }
        return m;
    }
}
