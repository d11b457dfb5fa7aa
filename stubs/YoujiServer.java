// The stand-in for the app's server, for runs and tests: java stubs/YoujiServer.java <port> <newestAppVersion> <apkFile> <pluginDir>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/** Answers the app's requests by path, keeping users, codes, tokens, feedback and logs in memory. */
public class YoujiServer {
    static final String FILES_URL = "http://api.example/youji/files/";
    static final Object NOT_FOUND = new Object();

    static class User {
        long id;
        String phone, password, nickname, avatar = "", token;
        Long birth;
        int sex;
    }

    /** A 401 answer: the token is unknown. */
    static class Unauthorized {
    }

    static String newestVersion;
    static File apkFile, pluginDir;
    static final Random random = new SecureRandom();
    static final Map<String, User> usersByPhone = new LinkedHashMap<>();
    static final Map<String, User> usersByToken = new HashMap<>();
    static final Map<String, String> codes = new HashMap<>();
    static final List<Object> feedback = new ArrayList<>();
    static final List<String> logs = new ArrayList<>();
    static long nextId = 1;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        newestVersion = args[1];
        apkFile = new File(args[2]);
        pluginDir = new File(args[3]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", YoujiServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("YoujiServer listening on http://127.0.0.1:" + port);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.startsWith("/youji/files/")) {
                serveFile(ex, path.substring("/youji/files/".length()));
            } else if (path.equals("/youji/plugin/1.0.0/getPluginTest")) {
                Object plugin = plugin(query.get("packageName"), query.get("mode"));
                send(ex, 200, plugin == null ? "" : json(plugin));
            } else {
                Object data;
                synchronized (YoujiServer.class) {
                    data = path.startsWith("/youji/") ? api(path.substring("/youji/".length()), query, form) : NOT_FOUND;
                }
                if (data == NOT_FOUND) {
                    send(ex, 404, "");
                } else if (data instanceof Unauthorized) {
                    send(ex, 200, json(obj("code", 401, "msg", "登录已失效，请重新登录", "data", null)));
                } else {
                    send(ex, 200, json(obj("code", 0, "msg", null, "data", data)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "");
        } finally {
            ex.close();
        }
    }

    /** The answer's data for an API path, NOT_FOUND or an Unauthorized. */
    static Object api(String path, Map<String, String> q, Map<String, String> form) {
        User user = usersByToken.get(q.get("token"));
        switch (path) {
            case "account/1.0.0/login": {
                User u = usersByPhone.get(q.get("phoneNum"));
                if (u == null) return refusal("手机号未注册");
                if (!u.password.equalsIgnoreCase(String.valueOf(form.get("password")))) return refusal("密码错误");
                return loginInfo(u, newToken(u));
            }
            case "account/code": {
                String phone = q.get("phoneNum");
                if (!isPhone(phone)) return refusal("手机号格式错误");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, code);
                System.out.println("code " + phone + " " + code);
                return obj("result", true, "msg", "");
            }
            case "account/regist": {
                String phone = q.get("phoneNum");
                String code = codes.get(phone);
                if (code == null || !code.equals(q.get("code"))) return refusal("验证码错误");
                codes.remove(phone);
                User u = usersByPhone.containsKey(phone) ? usersByPhone.get(phone) : newUser(phone);
                u.password = md5(String.valueOf(form.get("password")));
                return loginInfo(u, newToken(u));
            }
            case "account/1.0.0/oneKeyLogin": {
                String phone = decodePhone(form.get("token"));
                if (!isPhone(phone)) return refusal("一键登录的号码无效");
                User u = usersByPhone.get(phone);
                if (u == null) {
                    u = newUser(phone);
                    u.password = md5(UUID.randomUUID().toString());
                }
                return loginInfo(u, newToken(u));
            }
            case "account/refresh":
                return user == null ? new Unauthorized() : obj("data", loginInfo(user, q.get("token")), "msg", null);
            case "account/set/avatar":
                if (user == null) return new Unauthorized();
                user.avatar = String.valueOf(q.get("avatar"));
                return obj("code", 0, "msg", null, "data", user.avatar);
            case "account/set/nickname": {
                if (user == null) return new Unauthorized();
                String nickname = q.getOrDefault("nickname", "");
                String why = nickname.isBlank() ? "昵称不能为空"
                        : nickname.codePointCount(0, nickname.length()) > 16 ? "昵称不能超过16个字符" : null;
                if (why == null) user.nickname = nickname;
                return obj("result", why == null, "msg", why == null ? "" : why, "data", user.nickname);
            }
            case "account/set/sex":
                if (user == null) return new Unauthorized();
                try {
                    user.sex = Integer.parseInt(q.get("sex"));
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            case "account/set/birth":
                if (user == null) return new Unauthorized();
                try {
                    user.birth = Long.parseLong(q.get("birth"));
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            case "account/set/password":
                if (user == null) return new Unauthorized();
                if (!user.password.equals(md5(String.valueOf(form.get("oldPassword"))))) return refusal("旧密码错误");
                user.password = md5(form.get("newPassword"));
                return obj("result", true, "msg", "");
            case "setting/feedback":
                feedback.add(obj("type", q.get("type"), "title", q.get("title"), "content", q.get("content"), "callback", null));
                return true;
            case "setting/getFeedback":
                return new ArrayList<>(feedback);
            case "common/checkVersion": {
                boolean hasNew = compareVersions(newestVersion, q.getOrDefault("version", "")) > 0;
                return obj("hasNew", hasNew, "version", newestVersion, "url", FILES_URL + urlEncode(apkFile.getName()),
                        "description", "有记 " + newestVersion + " 版本已发布", "msg", hasNew ? "发现新版本" : "已是最新版本");
            }
            case "mobilelog/1.0.0/log":
                logs.add(q.get("tag") + " " + q.get("msg"));
                return true;
            default:
                return NOT_FOUND;
        }
    }

    static Map<String, Object> loginInfo(User u, String token) {
        return obj("result", true, "msg", "", "id", u.id, "phone", u.phone, "nickname", u.nickname, "avatar", u.avatar,
                "birth", u.birth, "sex", u.sex, "token", token, "hasAccountBook", true, "hasNoteBook", true);
    }

    static Map<String, Object> refusal(String msg) {
        return obj("result", false, "msg", msg);
    }

    static User newUser(String phone) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        usersByPhone.put(phone, u);
        return u;
    }

    static String newToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(u.token, u);
        return u.token;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** The phone in a one-key token: Base64 whose trailing '=' may be missing or doubled. */
    static String decodePhone(String token) {
        if (token == null) return null;
        try { // the JDK's basic decoder takes input without its padding
            return new String(Base64.getDecoder().decode(token.replaceAll("=+$", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Dotted versions compared part by part as numbers; a missing or non-numeric part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(number(x, i), number(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    static long number(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The newest plugin file `<package>$<mode>$<version>.apk` in pluginDir, as the plugin check's answer. */
    static Object plugin(String packageName, String mode) {
        File[] files = pluginDir.listFiles();
        String best = null;
        int bestVersion = -1;
        for (File f : files == null ? new File[0] : files) {
            String[] parts = f.getName().replaceFirst("\\.apk$", "").split("\\$");
            if (!f.getName().endsWith(".apk") || parts.length != 3 || !parts[0].equals(packageName) || !parts[1].equals(mode)) continue;
            try {
                int version = Integer.parseInt(parts[2]);
                if (version > bestVersion) {
                    bestVersion = version;
                    best = f.getName();
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return best == null ? null : obj("path", FILES_URL + urlEncode(best), "mode", mode, "version", String.valueOf(bestVersion));
    }

    static void serveFile(HttpExchange ex, String name) throws IOException {
        File f = name.equals(apkFile.getName()) ? apkFile : new File(pluginDir, name);
        if (name.isEmpty() || name.contains("/") || !f.isFile()) {
            send(ex, 404, "");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, f.length() == 0 ? -1 : f.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(f.toPath(), out);
        }
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static String urlEncode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Writes strings, numbers, booleans, null, lists and maps as JSON. */
    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) o) items.add(json(item));
            return "[" + String.join(",", items) + "]";
        }
        if (o instanceof Map) {
            List<String> fields = new ArrayList<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) fields.add(json(e.getKey()) + ":" + json(e.getValue()));
            return "{" + String.join(",", fields) + "}";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }
}
