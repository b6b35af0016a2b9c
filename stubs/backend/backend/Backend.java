package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replacement backend for the app's own server (which can't be had here): a small HTTP server on this
 * machine that answers the endpoints the app's jobs call, from the seed data in seed*.json, in the shapes
 * the app parses. What a job writes is kept in memory. A request that sends user_id and token must carry
 * the token the user got at login, else it is answered with status "29" (session expired).
 * Point the app at it with the system property rallatra.backend (see HttpFactroy).
 */
public class Backend {

    /** The salt the app adds to a password before hashing it (CancellationActivity). */
    static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";

    interface Route {
        Object answer(Map<String, String> params) throws Exception;
    }

    /** An answer that sends itself, as a stream, instead of one JSON text. */
    interface Streamed {
        void send(HttpExchange exchange) throws IOException;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    public final JSONObject seed;
    /** user id → token of its current session */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** ids of the users who bought the Q&A course; none at start, only a test adds one */
    public final Set<String> qalBuyers = ConcurrentHashMap.newKeySet();
    /** the files stored at the object-storage (OSS) endpoint, by path (/bucket/key) */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** the data of a status 29 answer, by path, where its callers read data in another shape than [] */
    final Map<String, Object> expiredData = new HashMap<>();
    /** how many requests have reached the backend */
    public final AtomicInteger requests = new AtomicInteger();

    private Backend(int port) throws IOException {
        seed = new JSONObject();
        File[] files = new File(Backend.class.getResource("/seed.json").getPath()).getParentFile()
                .listFiles((dir, name) -> name.startsWith("seed") && name.endsWith(".json"));
        for (File file : files) {
            seed.putAll(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        route("/api/user/loginByMobile", this::loginByMobile);
        route("/api/user/aliOssAuth", params -> {
            JSONObject sts = new JSONObject();
            sts.put("AccessKeyId", "STS." + UUID.randomUUID());
            sts.put("AccessKeySecret", UUID.randomUUID().toString());
            sts.put("SecurityToken", UUID.randomUUID().toString());
            return reply("0", "ok", sts);
        });
        Qal.register(this);
        Push.register(this);
        AiChat.register(this);
        MyTab.register(this);
        Course.register(this);
        QalFav.register(this);
        Article.register(this);
        Orders.register(this);
        Account.register(this);
        Member.register(this);
        Question.register(this);
        DataCenter.register(this);
    }

    /** Serves path (with single slashes) with route. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts a backend on the given port, 0 for a free one. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        // From the request text: a path that starts with "//" (as some the app names do) would parse as a host.
        String path = exchange.getRequestURI().toString().replaceAll("\\?.*", "").replaceAll("/+", "/");
        if (exchange.getRequestMethod().equals("PUT")) {
            upload(exchange, path);
            return;
        }
        if (files.containsKey(path)) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, files.get(path).length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(files.get(path));
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            readForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json")) {
                JSONObject json = JSON.parseObject(body);
                json.forEach((k, v) -> params.put(k, String.valueOf(v)));
            } else {
                readForm(body, params);
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "no such endpoint: " + path);
                return;
            }
            String userId = params.get("user_id");
            String token = params.get("token");
            Object answer = userId != null && token != null && !token.equals(sessions.get(userId))
                    ? reply("29", "身份信息过期请重新登录!", expiredData.getOrDefault(path, new JSONArray()))
                    : route.answer(params);
            if (answer instanceof Streamed) {
                ((Streamed) answer).send(exchange);
                return;
            }
            send(exchange, 200, answer instanceof String ? (String) answer : JSON.toJSONString(answer));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /**
     * A path-style object upload, PUT /bucket/key, as the OSS SDK sends it to an IP endpoint: the file is
     * kept and served back at the same path.
     */
    private void upload(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        files.put(path, bytes);
        try {
            exchange.getResponseHeaders().set("ETag", "\"" + md5(bytes).toUpperCase() + "\"");
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    private static void readForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JSONObject reply(String status, String message, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("status", status);
        reply.put("message", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static String md5(String text) throws Exception {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
        return String.format("%032x", new BigInteger(1, digest));
    }

    JSONObject user(String key, String value) {
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            if (value != null && value.equals(users.getJSONObject(i).getString(key))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user's password as the app sends it: md5(password + salt), or the one a password change set. */
    static String md5pass(JSONObject user) throws Exception {
        return user.containsKey("md5pass") ? user.getString("md5pass") : md5(user.getString("password") + PASSWORD_SALT);
    }

    /** user/loginByMobile: mobile and md5pass (md5 of password + salt); starts a session. */
    private Object loginByMobile(Map<String, String> params) throws Exception {
        JSONObject user = user("mobile", params.get("mobile"));
        if (user == null) {
            return reply("21", "用户不存在", null);
        }
        if (!md5pass(user).equals(params.get("md5pass"))) {
            return reply("24", "密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(user.getString("id"), token);
        JSONObject data = new JSONObject();
        for (String key : new String[]{"id", "mobile", "nickname", "headimgurl", "wx_unionid", "user_setting"}) {
            data.put(key, user.get(key));
        }
        data.put("token", token);
        JSONObject startup = new JSONObject();
        startup.put("show_vip", "1");
        data.put("startup", startup);
        return reply("0", "登录成功", data);
    }
}
