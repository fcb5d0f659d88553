// Stand-in for the app's backend (API server and OBS object store), which can't be had here: HTTP, digest and routing.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * In-memory API server on 127.0.0.1. Every call is a POST of a JSON body to [/v1]/api/...; the answer
 * is HTTP 200 with {"resultCode":"00000000","resultDesc":...,fields}. Calls are authenticated with the
 * HTTP digest the SDK builds (user = login name, password = token from login). PUT/GET of any other
 * path store and serve uploaded objects (OBS path or virtual-host style).
 */
public final class ApiServer {

    static final String REALM = "belvilor";
    static final String OK = "00000000";
    static final String UNKNOWN = "00100001";
    static final String PARAM = "00100006";
    static final String AUTH = "00200001";
    static final String NO_USER = "00100021";
    static final String STATE = "00102002";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    interface Handler {
        Map<String, Object> handle(Call call);
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    /** One API call: its body, the user its digest names (null when anonymous) and the store. */
    static final class Call {
        final JsonObject body;
        final Store.User user;
        final Store store;

        Call(JsonObject body, Store.User user, Store store) {
            this.body = body;
            this.user = user;
            this.store = store;
        }

        /** The value under the first present key as a string ("" when none). */
        String str(String... keys) {
            for (String key : keys) {
                JsonElement e = body.get(key);
                if (e != null && !e.isJsonNull()) {
                    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return "";
        }

        int num(String key, int def) {
            try {
                return str(key).isEmpty() ? def : (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Elements of the first array under keys; an array sent as JSON text is read too. */
        List<JsonElement> list(String... keys) {
            List<JsonElement> out = new ArrayList<>();
            for (String key : keys) {
                JsonElement e = body.get(key);
                if (e != null && e.isJsonPrimitive()) {
                    String text = e.getAsString().trim();
                    if (!text.startsWith("[")) {
                        for (String part : text.split(",")) {
                            if (!part.trim().isEmpty()) out.add(JsonParser.parseString("\"" + part.trim() + "\""));
                        }
                        return out;
                    }
                    e = JsonParser.parseString(text);
                }
                if (e != null && e.isJsonArray()) {
                    for (JsonElement item : (JsonArray) e) out.add(item);
                    return out;
                }
            }
            return out;
        }

        List<String> strings(String... keys) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : list(keys)) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            return out;
        }

        /** The user the digest names; protected routes never reach here without one. */
        Store.User me() {
            if (user == null) throw new ApiError(AUTH, "not logged in");
            return user;
        }
    }

    /** A refused call: the resultCode and resultDesc to answer with. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> nonces = ConcurrentHashMap.newKeySet();
    private HttpServer http;

    private ApiServer() {
        AccountApi.register(this);
        FamilyApi.register(this);
        ContentApi.register(this);
        MessageApi.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer();
        // Listens where the app's settings point it (a loopback address).
        String host = System.getProperty("homebox.api.host", "127.0.0.1");
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        server.store.baseUrl = "http://" + host + ":" + server.port();
        server.release("1", "1.0.0", "", "homebox 1.0.0".getBytes(StandardCharsets.UTF_8));
        System.out.println("ApiServer listening on " + server.store.baseUrl);
        return server;
    }

    private volatile boolean objectStoreDown;

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Takes the object store off line (every upload is answered 503) or brings it back. */
    public void setObjectStoreDown(boolean down) {
        objectStoreDown = down;
    }

    /** Publishes an app version: the version answer offers it, its package served under /download/. */
    public void release(String versionId, String versionName, String versionDesc, byte[] apk) {
        synchronized (store) {
            String key = "/download/homebox-" + versionId + ".apk";
            store.objects.put(key, apk);
            store.objectTypes.put(key, "application/vnd.android.package-archive");
            store.versionId = versionId;
            store.versionName = versionName;
            store.versionDesc = versionDesc;
            store.versionUrl = store.baseUrl + key;
        }
    }

    /** Sets the pop-ups the home page is asked to show (none: the default). */
    public void setPopList(String... types) {
        synchronized (store) {
            store.popList.clear();
            store.popList.addAll(Arrays.asList(types));
        }
    }

    /** The last SMS code sent to mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Every SMS sent so far as "mobile:code", oldest first. */
    public List<String> sentSms() {
        synchronized (store) {
            return new ArrayList<>(store.smsLog);
        }
    }

    void route(String path, boolean needsUser, Handler handler) {
        routes.put(path, new Route(needsUser, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String apiPath = path.startsWith("/v1/") ? path.substring(3) : path;
            if ("POST".equals(ex.getRequestMethod()) && apiPath.startsWith("/api/")) {
                serveApi(ex, apiPath);
            } else {
                serveObject(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            challenge(ex, null);
            return;
        }
        Store.User user = verify(auth, ex.getRequestURI().getPath());
        Route route = routes.get(path);
        Map<String, Object> answer;
        if (route == null) {
            answer = result(UNKNOWN, "no such path: " + path);
        } else if (route.needsUser && user == null) {
            challenge(ex, result(UNKNOWN, "digest verification failed"));
            return;
        } else {
            JsonObject body;
            try {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                body = null;
            }
            if (body == null) {
                answer = result("00100005", "body is no JSON object");
            } else {
                try {
                    synchronized (store) {
                        answer = result(OK, "success");
                        answer.putAll(route.handler.handle(new Call(body, user, store)));
                    }
                } catch (ApiError e) {
                    answer = result(e.code, e.getMessage());
                }
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), null);
    }

    private void challenge(HttpExchange ex, Map<String, Object> body) throws IOException {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        nonces.add(nonce);
        String header = "Digest realm=\"" + REALM + "\", nonce=\"" + nonce + "\", opaque=\""
                + md5(nonce + REALM) + "\", qop=\"auth\"";
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        send(ex, 401, "application/json; charset=utf-8", bytes, header);
    }

    /**
     * The user whose login name and one of whose tokens give the header's response, or null.
     * Accepts the SDK's form (username=U,realm=R, nonce =N,uri=...) and the quoted standard form.
     */
    private Store.User verify(String header, String requestPath) {
        Map<String, String> f = new HashMap<>();
        String rest = header.trim();
        if (rest.regionMatches(true, 0, "Digest", 0, 6)) rest = rest.substring(6);
        for (String part : rest.split(",")) {
            int eq = part.indexOf('=');
            if (eq > 0) f.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim().replace("\"", ""));
        }
        String uri = f.getOrDefault("uri", "");
        String nonce = f.get("nonce");
        if (nonce == null || !nonces.contains(nonce) || !uri.endsWith(requestPath)) {
            return null;
        }
        String ha2 = md5("POST:" + uri);
        String tail = ":" + nonce + ":" + f.get("nc") + ":" + f.get("cnonce") + ":" + f.get("qop") + ":" + ha2;
        synchronized (store) {
            Store.User user = store.byLogin(f.get("username"));
            if (user == null) return null;
            for (String token : user.tokens) {
                String ha1 = md5(f.get("username") + ":" + REALM + ":" + token);
                if (md5(ha1 + tail).equalsIgnoreCase(f.getOrDefault("response", ""))) return user;
            }
        }
        return null;
    }

    /** OBS-style object store: PUT stores the body, GET/HEAD give it back. */
    private void serveObject(HttpExchange ex, String path) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        int dot = host.indexOf(".127.0.0.1");
        String key = dot > 0 ? "/" + host.substring(0, dot) + path : path;
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            byte[] data = readAll(ex.getRequestBody());
            if (objectStoreDown) {
                send(ex, 503, "text/plain", "object store unavailable".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (store) {
                store.objects.put(key, data);
                store.objectTypes.put(key, type == null ? "application/octet-stream" : type);
            }
            ex.getResponseHeaders().add("ETag", "\"" + md5(data) + "\"");
            send(ex, 200, null, new byte[0], null);
            return;
        }
        byte[] data;
        String type;
        synchronized (store) {
            data = store.objects.get(key);
            type = store.objectTypes.get(key);
        }
        if (data == null || !("GET".equals(method) || "HEAD".equals(method))) {
            send(ex, 404, "text/plain", ("no object " + key).getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        ex.getResponseHeaders().add("ETag", "\"" + md5(data) + "\"");
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().add("Content-Type", type);
            ex.getResponseHeaders().add("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, type, data, null);
    }

    static Map<String, Object> result(String code, String desc) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("resultCode", code);
        map.put("resultDesc", desc);
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes, String challenge)
            throws IOException {
        if (type != null) ex.getResponseHeaders().add("Content-Type", type);
        if (challenge != null) ex.getResponseHeaders().add("WWW-Authenticate", challenge);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
