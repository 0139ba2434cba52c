/*
 * Stand-in for the servers the app calls and cannot reach (every host is *.example, plus one gitee.com URL):
 * the browser's news/hot-word API, its update and config JSON, and the game SDK's sign-in, statistics and
 * games service. One HTTP server on 127.0.0.1, routed by path only (the OkGo stand-in sends every request here
 * with its path and query kept). Browser answers come from the JSON files in stubs/server/data (or the dir
 * named by -Dstandin.data); SDK answers are computed from the decrypted `p` field and in-memory users/tokens.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RND = new Random();
    private static final Pattern STATUS = Pattern.compile("\"Status\":(\\d+)");

    // SDK state, in memory for the life of the JVM
    private static final Map<String, User> users = new LinkedHashMap<>();   // RegID -> user
    private static final Map<String, String> tokens = new HashMap<>();      // access_token -> RegID
    private static final Map<String, String> smsCodes = new HashMap<>();    // phone -> last code sent
    private static final Map<String, String> defaults = new HashMap<>();    // phone -> default RegID
    private static final Map<String, Map<String, String>> received = new HashMap<>(); // SDK path -> last `p` read
    private static int nextId = 100001;

    private static class User {
        String regId, pin, phone = "", idNumber = "";
        boolean passed;
        final List<Map<String, Object>> gifts = new ArrayList<>();          // gifts taken, with their codes
    }

    /** Starts the server once per JVM on a free port; returns (and sets System property stubs.server to) its origin. */
    public static synchronized String start() {
        String origin = System.getProperty("stubs.server");
        if (origin != null) return origin;
        HttpServer server = open(0);
        // started from a daemon thread so the dispatcher thread is a daemon too and never keeps the JVM alive
        Thread t = new Thread(server::start);
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        origin = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("stubs.server", origin);
        return origin;
    }

    /** The last SMS code sent to this phone and not yet used (what the SMS gateway would have delivered), or null. */
    public static String smsCode(String phone) {
        synchronized (users) {
            return smsCodes.get(phone);
        }
    }

    /** The fields of the `p` the latest request to this SDK path carried, as the service read them, or null. */
    public static Map<String, String> received(String path) {
        synchronized (users) {
            return received.get(path);
        }
    }

    /** Runs the server on 127.0.0.1:18080 (or the port given) until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        HttpServer server = open(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        server.start();
        System.out.println("standin: listening on http://127.0.0.1:" + server.getAddress().getPort());
        Thread.currentThread().join();
    }

    private static HttpServer open(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "standin");
                t.setDaemon(true);
                return t;
            }));
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("standin: cannot bind 127.0.0.1:" + port, e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        q.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s+", "").trim();
        int code = 200;
        String out;
        try {
            out = route(path, q, token);
        } catch (Exception e) {
            e.printStackTrace();
            out = null;
            code = 500;
        }
        if (out == null) {
            if (code == 200) code = 404;
            out = "{}";
        }
        byte[] b = out.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", path.startsWith("/download/")
                ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
        Matcher m = STATUS.matcher(out);
        System.out.println("standin: " + ex.getRequestMethod() + " " + path + " -> " + code + (m.find() ? " " + m.group(1) : ""));
    }

    private static String route(String path, Map<String, String> q, String token) throws IOException {
        switch (path) {
            // ---- browser ----
            case "/xuandong_index_hot.php":
                return read(data("hotwords.json"));
            case "/xuandong_news_list.php":
                return newsList("xdcontentlist".equals(q.get("xdindexlist")) ? q.get("contentId") : null);
            case "/xuandong_news_view.php":
                return article(q.get("contentId"));
            case "/example-user/example-repo/raw/master/dd/elmerix_update.json":
            case "/adController/raw/master/dd/elmerix_update.json":
                return read(file("standin.update", "update.json"));
            case "/adController/raw/master/dd/elmerix_config.json":
                return read(file("standin.config", "config.json"));
            // ---- SDK without `p` ----
            case "/api/v2/sdk/isOpenRealNameWin":
                return ok("", Map.of("is_open", sdk().get("isOpenRealNameWin").getAsBoolean()));
            case "/api/v2/bootstrap":
                return ok("", sdk().get("bootstrap"));
        }
        if (path.startsWith("/download/")) return "standin file " + path.substring(10);
        if (path.matches("/package/[^/]+/versions")) return ok("", Map.of("full", sdk().get("update")));
        if (!path.startsWith("/api/v2/") && !path.matches("/(count_open|count_alive|count_new|count_stay|active_callback|sdk_game_p)\\.php"))
            return null;
        synchronized (users) {
            Map<String, String> p = q.get("p") == null ? null : decrypt(q.get("p"));
            if (p != null) received.put(path, p);
            return sdkRoute(path, p, token);
        }
    }

    // ---------------------------------------------------------------- browser

    private static String newsList(String relatedTo) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        JsonElement all = JsonParser.parseString(read(data("news.json")));
        if (all.isJsonNull()) return "null";   // a news.json of null: the list answers null
        for (JsonElement e : all.getAsJsonArray()) {
            JsonObject news = e.getAsJsonObject(), item = new JsonObject();
            if (news.get("contentId").getAsString().equals(relatedTo)) continue;
            for (String k : new String[]{"contentId", "title", "source", "issueTime"}) item.add(k, news.get(k));
            out.put(String.valueOf(out.size()), item);
        }
        return GSON.toJson(out);
    }

    private static String article(String contentId) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        JsonObject found = null;
        for (JsonElement e : JsonParser.parseString(read(data("news.json"))).getAsJsonArray())
            if (e.getAsJsonObject().get("contentId").getAsString().equals(contentId)) found = e.getAsJsonObject();
        for (String k : new String[]{"title", "author", "source", "issueTime"})
            out.put(k, found == null ? "" : URLEncoder.encode(found.get(k).getAsString(), UTF_8));
        out.put("article", found == null ? "" : found.get("article").getAsString());
        out.put("404", found == null ? 1 : 0);
        return GSON.toJson(out);
    }

    // ---------------------------------------------------------------- SDK

    private static String sdkRoute(String path, Map<String, String> p, String token) throws IOException {
        if (p == null) return reply(40000, "参数错误", null);
        JsonObject sdk = sdk();
        seed(sdk);
        User me = users.get(tokens.get(token));
        switch (path) {
            case "/count_open.php":
            case "/count_alive.php":
            case "/count_new.php":
            case "/count_stay.php":
            case "/active_callback.php":
            case "/api/v2/selectedRole":
                return reply(20001, "ok", null);
            case "/sdk_game_p.php":
                return ok("", sdk.get("games"));
            case "/api/v2/auth/register-fast": {
                User u = newUser("");
                return ok("注册成功", userData(u, newToken(u), sdk));
            }
            case "/api/v2/auth/login": {
                User u = findUser(p.getOrDefault("login", ""));
                if (u == null) return reply(40001, "账号不存在", null);
                // an account switch: no password, the signed-in user's phone is bound to the account asked for
                boolean switching = p.getOrDefault("password", "").isEmpty() && me != null && !me.phone.isEmpty() && me.phone.equals(u.phone);
                if (!switching && !u.pin.equals(p.get("password"))) return reply(40002, "密码错误", null);
                return ok("登录成功", userData(u, newToken(u), sdk));
            }
            case "/api/v2/sms/send": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) return GSON.toJson(Map.of("success", false));
                String code = rand("0123456789", 6);
                smsCodes.put(phone, code);
                System.out.println("standin: SMS code for " + phone + ": " + code);
                return GSON.toJson(Map.of("success", true));
            }
            case "/api/v2/sms/check":
                return GSON.toJson(Map.of("success", true, "data", Map.of("verifyStatus", codeOk(p))));
            case "/api/v2/user/password": {
                if (!codeOk(p)) return reply(20001, "验证码错误", false);
                if (p.getOrDefault("password", "").isEmpty()) return reply(20001, "密码不能为空", false);
                String phone = p.get("phone");
                User u = me != null && phone.equals(me.phone) ? me : users.get(defaults.get(phone));
                if (u == null) return reply(20001, "该手机号未绑定账号", false);
                u.pin = p.get("password");
                smsCodes.remove(phone);
                return reply(20001, "修改成功", true);
            }
        }
        // the rest need a signed-in user (token from the Authorization header)
        if (me == null) return reply(40101, "登录已过期，请重新登录", null);
        switch (path) {
            case "/api/v2/auth/refresh":
                tokens.remove(token);
                return ok("", userData(me, newToken(me), sdk));
            case "/api/v2/auth/me":
                return ok("", userData(me, null, sdk));
            case "/api/v2/auth/realName": {
                String name = p.getOrDefault("RealName", ""), id = p.getOrDefault("IDCardNumber", "");
                if (name.isEmpty()) return reply(20001, "请输入真实姓名", false);
                if (!id.matches("\\d{17}[\\dXx]") || birth(id) == null) return reply(20001, "身份证号码不正确", false);
                me.idNumber = id;
                me.passed = true;
                return reply(20001, "实名认证成功", true);
            }
            case "/api/v2/user/online": {
                Map<String, Object> d = new LinkedHashMap<>();
                JsonElement ban = sdk.getAsJsonObject("banned").get(me.regId);
                d.put("isBan", ban == null ? 0 : 1);
                d.put("banInfo", ban == null ? "" : ban.getAsString());
                d.put("delay", sdk.get("onlineDelay").getAsInt());
                limits(me, d, sdk);
                return ok("", d);
            }
            case "/api/v2/gift/list": {
                List<JsonElement> list = untaken(me, sdk);
                int page = Math.max(1, parseInt(p.get("page"), 1)), from = Math.min(list.size(), (page - 1) * 10);
                return ok("", list.subList(from, Math.min(list.size(), from + 10)));
            }
            case "/api/v2/gift/get": {
                JsonObject gift = null;
                for (JsonElement g : sdk.getAsJsonArray("gifts"))
                    if (g.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) gift = g.getAsJsonObject();
                if (gift == null) return reply(40004, "礼包不存在", null);
                if (taken(me, p.get("id")) != null) return reply(40003, "您已领取过该礼包", null);
                String code = "DDG" + rand("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 8);
                Map<String, Object> used = new LinkedHashMap<>();
                used.put("id", p.get("id"));
                used.put("giftCardName", gift.get("name").getAsString());
                used.put("description", gift.get("description").getAsString());
                used.put("cardCode", code);
                me.gifts.add(used);
                return ok("领取成功", Map.of("code", code, "description", gift.get("description").getAsString()));
            }
            case "/api/v2/gift/used": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> g : me.gifts)
                    list.add(Map.of("giftCardName", g.get("giftCardName"), "description", g.get("description"), "cardCode", g.get("cardCode")));
                return ok("", list);
            }
            case "/api/v2/badge": {
                int gifts = untaken(me, sdk).size();
                List<Map<String, Object>> badges = new ArrayList<>();
                badges.add(Map.of("name", "account", "number", (me.phone.isEmpty() ? 1 : 0) + (me.passed ? 0 : 1)));
                badges.add(Map.of("name", "gifts", "number", gifts));
                boolean has = false;
                for (Map.Entry<String, JsonElement> e : sdk.getAsJsonObject("badges").entrySet())
                    badges.add(Map.of("name", e.getKey(), "number", e.getValue().getAsInt()));
                for (Map<String, Object> b : badges) has |= (Integer) b.get("number") > 0;
                return ok("", Map.of("hasBadges", has, "badges", badges));
            }
            case "/api/v2/accounts": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (User u : users.values())
                    if (!me.phone.isEmpty() && u.phone.equals(me.phone))
                        list.add(Map.of("default", u.regId.equals(defaults.get(me.phone)) ? 1 : 0, "RegID", u.regId));
                return ok("", list);
            }
            case "/api/v2/accounts/default": {
                User u = users.get(p.get("RegID"));
                if (u == null || me.phone.isEmpty() || !u.phone.equals(me.phone)) return reply(40004, "账号不存在", null);
                defaults.put(me.phone, u.regId);
                return reply(20001, "设置成功", null);
            }
            case "/api/v2/accounts/add": {
                if (me.phone.isEmpty()) return reply(40005, "请先绑定手机号", null);
                User u = newUser(me.phone);
                return ok("添加成功", userData(u, newToken(u), sdk));
            }
            case "/api/v2/user/bindPhone": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) return reply(20001, "手机号码不正确", false);
                if (!codeOk(p)) return reply(20001, "验证码错误", false);
                me.phone = phone;
                defaults.putIfAbsent(phone, me.regId);
                smsCodes.remove(phone);
                return reply(20001, "绑定成功", true);
            }
        }
        return null;
    }

    /** Login-shaped Data (DdgLoginBean / DdgOneKeyRegisterBean / DdgRefreshTokenBean / DdgUserInfoBean keys). */
    private static Map<String, Object> userData(User u, String token, JsonObject sdk) {
        Map<String, Object> d = new LinkedHashMap<>();
        if (token != null) {
            d.put("access_token", token);
            d.put("token_type", "Bearer");
            d.put("expires_in", sdk.get("tokenExpiresIn").getAsInt());
            d.put("RegPin", u.pin);
        }
        d.put("RegID", u.regId);
        d.put("UserName", u.regId);
        d.put("UserPhone", u.phone);
        d.put("UserEmail", "");
        d.put("Avatar", "");
        d.put("Birthday", u.passed ? birth(u.idNumber).toString() : "");
        d.put("DDGLevel", 0);
        d.put("PassedRealName", u.passed);
        d.put("IsAdult", adult(u));
        limits(u, d, sdk);
        d.put("IsVip", false);
        d.put("VipLevel", "0");
        d.put("VipInfo", "");
        d.put("IsShowRealNameGift", !u.passed);
        d.put("IsShowBindPhoneGift", u.phone.isEmpty());
        d.put("delay", sdk.get("onlineDelay").getAsInt());
        return d;
    }

    /** The real-name / no-adult prompt fields shared by the login replies and user/online (DdgOnlineBean). */
    private static void limits(User u, Map<String, Object> d, JsonObject sdk) {
        d.put("IsShowAdultDialog", u.passed && !adult(u));
        d.put("IsAdultDialogCanDismiss", true);
        d.put("NoAdultRemain", sdk.get("noAdultRemain").getAsInt());
        d.put("IsShowRealNameDialog", !u.passed && sdk.get("realNameRequired").getAsBoolean());
        d.put("IsRealNameDialogCanDismiss", sdk.get("realNameCanDismiss").getAsBoolean());
        d.put("NoRealNameRemain", sdk.get("noRealNameRemain").getAsInt());
    }

    private static boolean adult(User u) {
        return u.passed && !birth(u.idNumber).plusYears(18).isAfter(LocalDate.now());
    }

    private static LocalDate birth(String id) {
        try {
            return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean codeOk(Map<String, String> p) {
        String code = smsCodes.get(p.getOrDefault("phone", ""));
        return code != null && code.equals(p.get("code"));
    }

    /** The sdk data's gifts this user has not taken yet. */
    private static List<JsonElement> untaken(User u, JsonObject sdk) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement g : sdk.getAsJsonArray("gifts"))
            if (taken(u, g.getAsJsonObject().get("id").getAsString()) == null) list.add(g);
        return list;
    }

    private static Map<String, Object> taken(User u, String giftId) {
        for (Map<String, Object> g : u.gifts) if (g.get("id").equals(giftId)) return g;
        return null;
    }

    /** Finds the account by RegID, else by bound phone (that phone's default account). */
    private static User findUser(String login) {
        User u = users.get(login);
        return u != null ? u : users.get(defaults.get(login));
    }

    private static User newUser(String phone) {
        User u = new User();
        while (users.containsKey(String.valueOf(nextId))) nextId++;
        u.regId = String.valueOf(nextId++);
        u.pin = rand("abcdefghijkmnpqrstuvwxyz23456789", 8);
        u.phone = phone;
        users.put(u.regId, u);
        if (!phone.isEmpty()) defaults.putIfAbsent(phone, u.regId);
        return u;
    }

    private static String newToken(User u) {
        String t = rand("0123456789abcdef", 32);
        tokens.put(t, u.regId);
        return t;
    }

    private static String rand(String chars, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(chars.charAt(RND.nextInt(chars.length())));
        return b.toString();
    }

    /** Adds the sdk data file's preset accounts that are not known yet. */
    private static void seed(JsonObject sdk) {
        for (JsonElement e : sdk.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            if (users.containsKey(o.get("RegID").getAsString())) continue;
            User u = new User();
            u.regId = o.get("RegID").getAsString();
            u.pin = o.get("RegPin").getAsString();
            u.phone = o.has("UserPhone") ? o.get("UserPhone").getAsString() : "";
            u.idNumber = o.has("IDCardNumber") ? o.get("IDCardNumber").getAsString() : "";
            u.passed = birth(u.idNumber) != null;
            users.put(u.regId, u);
            if (!u.phone.isEmpty()) defaults.putIfAbsent(u.phone, u.regId);
        }
    }

    private static String ok(String info, Object data) {
        return reply(20001, info, data);
    }

    private static String reply(int status, String info, Object data) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("Status", status);
        o.put("Info", info);
        if (data != null) o.put("Data", data);
        return GSON.toJson(o);
    }

    /** Inverse of DdgDesUtil.encrypt: Base64 (with line breaks) of DES/ECB/PKCS5 under the first 8 key bytes; then key=value&... */
    static Map<String, String> decrypt(String p) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec("YOUR_DES_KEY_HERE".getBytes(UTF_8))));
            String s = new String(c.doFinal(Base64.getMimeDecoder().decode(p.replace(' ', '+'))), UTF_8);
            Map<String, String> m = new LinkedHashMap<>();
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(kv.substring(0, i), kv.substring(i + 1));
            }
            return m;
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static Path data(String name) {
        return Paths.get(System.getProperty("standin.data", "stubs/server/data")).resolve(name);
    }

    /** The file named by the given system property (a name in the data folder, or an absolute path), else data/name. */
    private static Path file(String property, String name) {
        return data(System.getProperty(property, name));
    }

    private static JsonObject sdk() throws IOException {
        return JsonParser.parseString(read(file("standin.sdk", "sdk.json"))).getAsJsonObject();
    }

    private static String read(Path f) throws IOException {
        return Files.readString(f, UTF_8);
    }
}
