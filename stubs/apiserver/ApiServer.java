/*
 * Stand-in for the app's own server (api.travel.example), which can't be had here. It serves, on
 * 127.0.0.1, the paths that http.ApiClient and ApiClient2 call, with the parameters they send, and
 * keeps members, toilets, comments and the rest in memory, seeded from seed.json beside it. SMS
 * codes are not sent: they are logged and kept for lastCode(phone).
 *
 * Run: java -cp <classes and gson> apiserver.ApiServer [port]   (default 8088)
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class ApiServer {
    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<String, String>();
    /** Members by token (their customerId). */
    final Map<String, JsonObject> members = new LinkedHashMap<String, JsonObject>();
    public final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    final JsonObject seed;

    public ApiServer(int port) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("seed.json");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        server.start();
        System.out.println("API stand-in on " + server.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to hand the app as the system property travelr.api. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ytx/";
    }

    /** The last SMS code sent to phone. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/ytx", "");
        Map<String, String> params = new HashMap<String, String>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] file = null;
        if (type.startsWith("multipart/form-data")) {
            file = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        Object reply;
        synchronized (this) {
            reply = path.startsWith("/upload") ? upload(file) : route(path, params);
        }
        byte[] out = (reply instanceof String ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Answers one request: a reply object, a page as a String, or null for an unknown path. */
    Object route(String path, Map<String, String> p) {
        JsonObject member = members.get(p.get("cId"));
        switch (path) {
            case "/notice/sms/reg":
            case "/notice/sms/changepass":
            case "/notice/sms/changetel":
            case "/notice/sms/volapp":
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(p.get("telno"), code);
                System.out.println("SMS code for " + p.get("telno") + ": " + code);
                return ok("发送成功", null);
            case "/member/reg":
            case "/member/quick":
                if (!codeMatches(p.get("telno"), p.get("validecode"))) {
                    return fail("1", "验证码错误");
                }
                JsonObject found = byPhone(p.get("telno"));
                if (found == null) {
                    found = newMember(p.get("telno"), "");
                } else if (path.equals("/member/reg")) {
                    return fail("1", "该手机号已注册");
                }
                if (p.get("passwd") != null) {
                    found.addProperty("passwd", p.get("passwd"));
                }
                return ok("成功", token(found));
            case "/login/in":
                JsonObject login = byPhone(p.get("telno"));
                if (login == null || !String.valueOf(p.get("passwd")).equals(str(login, "passwd"))) {
                    return fail("1", "手机号或密码错误");
                }
                return ok("登录成功", token(login));
            case "/login/out":
                if (member != null) {
                    members.remove(p.get("cId"));
                    member.addProperty("customerId", newToken());
                    members.put(str(member, "customerId"), member);
                }
                return ok("已退出", null);
            default:
                break;
        }
        if (path.startsWith("/login/third/")) {
            String third = path.substring("/login/third/".length()) + ":" + p.get("value");
            for (JsonObject m : members.values()) {
                if (third.equals(str(m, "createSource"))) {
                    return ok("登录成功", token(m));
                }
            }
            return ok("登录成功", token(newMember("", third)));
        }
        if (member == null) {
            return fail("101", "请重新登录");
        }
        switch (path) {
            case "/member/info":
                JsonObject info = member.deepCopy();
                info.remove("passwd");
                return ok("成功", info);
            case "/member/save":
                for (String key : new String[]{"customerName", "customerSex", "customerJob", "customerCity",
                        "customerBirthDay", "customerPic"}) {
                    if (p.get(key) != null) {
                        member.addProperty(key, p.get(key));
                    }
                }
                return ok("保存成功", null);
            case "/member/signin":
                if ("true".equals(str(member, "signFlag"))) {
                    return fail("1", "今天已签到");
                }
                member.addProperty("signFlag", "true");
                addPoints(member, "签到", 5);
                return ok("签到成功", null);
            case "/member/changepass":
                if (!codeMatches(str(member, "customerTelno"), p.get("validecode"))) {
                    return fail("1", "验证码错误");
                }
                member.addProperty("passwd", p.get("pass"));
                return ok("修改成功", null);
            case "/member/changetel":
                if (!codeMatches(p.get("customerTelno"), p.get("validecode"))) {
                    return fail("1", "验证码错误");
                }
                member.addProperty("customerTelno", p.get("customerTelno"));
                return ok("绑定成功", null);
            default:
                return null;
        }
    }

    private Object upload(byte[] file) {
        if (file == null) {
            return fail("1", "没有文件");
        }
        String name = "u" + System.nanoTime();
        uploads.put(name, file);
        JsonObject model = new JsonObject();
        model.addProperty("photo", name);
        return ok("上传成功", model);
    }

    private boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone));
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject m : members.values()) {
            if (phone != null && !phone.isEmpty() && phone.equals(str(m, "customerTelno"))) {
                return m;
            }
        }
        return null;
    }

    private JsonObject newMember(String phone, String createSource) {
        JsonObject m = new JsonObject();
        m.addProperty("customerId", newToken());
        m.addProperty("customerTelno", phone);
        m.addProperty("customerName", "");
        m.addProperty("customerPic", "");
        m.addProperty("createSource", createSource);
        m.addProperty("customerType", "0");
        m.addProperty("signFlag", "false");
        m.addProperty("statIntegral", "0");
        m.addProperty("statQuanCount", "0");
        m.add("points", new JsonArray());
        members.put(str(m, "customerId"), m);
        return m;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private void addPoints(JsonObject member, String title, int value) {
        JsonObject point = new JsonObject();
        point.addProperty("pointTitle", title);
        point.addProperty("pointValue", String.valueOf(value));
        point.addProperty("pointType", "01");
        point.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        member.getAsJsonArray("points").add(point);
        member.addProperty("statIntegral", String.valueOf(Integer.parseInt(str(member, "statIntegral")) + value));
    }

    private static JsonObject token(JsonObject member) {
        JsonObject model = new JsonObject();
        model.addProperty("customerId", str(member, "customerId"));
        return model;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject ok(String msg, JsonElement model) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("msg", msg);
        if (model != null) {
            reply.add("model", model);
        }
        return reply;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Puts the text parts into params and returns the first file part's bytes. */
    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
