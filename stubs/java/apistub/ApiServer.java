/*
 * API stand-in: replaces the app's HTTP API (net/SurnameUrl.BASE_URL), which can't be had here.
 * It listens on 127.0.0.1, keeps real in-memory state seeded from stubs/api-data.json, knows the
 * user by the "token" header and answers the paths of net/service/SurnameService.java in the
 * envelope {"code":1,"msg":...,"data":...} (code 0 with a message on an error).
 * Each area of the API is one class beside this one, registered in the constructor.
 * Run on its own: java -cp target/classes apistub.ApiServer [port] (see README).
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class ApiServer {
    /** One API path's work: reads the call, returns the data of a success or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An answer with code 0 and the given message. */
    public static class ApiError extends Exception {
        public ApiError(String msg) {
            super(msg);
        }
    }

    /** One request: its parameters (query, form, JSON or multipart) and the user of its token. */
    public class Call {
        public final Map<String, String> params;
        public final String token;
        public final Map<String, byte[]> files;

        Call(Map<String, String> params, String token, Map<String, byte[]> files) {
            this.params = params;
            this.token = token;
            this.files = files;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        public String require(String key, String msg) throws ApiError {
            String value = get(key);
            if (value.isEmpty()) {
                throw new ApiError(msg);
            }
            return value;
        }

        public int getInt(String key, int defaultValue) {
            try {
                return (int) Double.parseDouble(get(key));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The logged-in user, or an error asking to log in. */
        public Map<String, Object> user() throws ApiError {
            Map<String, Object> user = token == null ? null : usersByToken.get(token);
            if (user == null) {
                throw new ApiError("请先登录");
            }
            return user;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** The seed data of stubs/api-data.json. */
    public final JsonObject seed;
    /** Users by mobile and by token. */
    public final Map<String, Map<String, Object>> usersByMobile = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    /** The last SMS code sent to each mobile and event, "mobile/event" as key. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Pay passwords by user id. */
    public final Map<String, String> payPasswords = new HashMap<>();
    /** Uploaded files by name, served back under uploads/. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** Web pages (agreement, notices...) by path, served as HTML. */
    public final Map<String, String> pages = new HashMap<>();
    /** Web pages made from the state when asked for, by path: from the query's parameters to HTML. */
    public final Map<String, Function<Map<String, String>, String>> livePages = new HashMap<>();
    public final AtomicInteger ids = new AtomicInteger(1000);

    public ApiServer(int port) throws IOException {
        seed = loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        AccountApi.register(this);

        TaskApi.register(this);

        ShopApi.register(this);

        MemorialApi.register(this);

        HomeApi.register(this);

        FamilyTreeApi.register(this);

        FamilyApi.register(this);

        WalletApi.register(this);

        TradeApi.register(this);

        MeApi.register(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer apiServer = new ApiServer(port);
        apiServer.server.start();
        return apiServer;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's client is pointed at, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** A deep copy of one seed entry as plain maps and lists, so that the state can change. */
    public <T> T seedCopy(String key, TypeToken<T> type) {
        return GSON.fromJson(seed.get(key), type.getType());
    }

    public List<Map<String, Object>> seedList(String key) {
        return seedCopy(key, new TypeToken<List<Map<String, Object>>>() {});
    }

    public Map<String, Object> seedMap(String key) {
        return seedCopy(key, new TypeToken<Map<String, Object>>() {});
    }

    private static JsonObject loadSeed() throws IOException {
        File file = new File(System.getProperty("apistub.data", "stubs/api-data.json"));
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("uploads/") && uploads.containsKey(path.substring(8))) {
            reply(exchange, 200, uploads.get(path.substring(8)), "application/octet-stream");
            return;
        }
        if (pages.containsKey(path)) {
            reply(exchange, 200, pages.get(path).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        if (livePages.containsKey(path)) {
            String html;
            synchronized (this) {
                html = livePages.get(path).apply(params);
            }
            reply(exchange, 200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Handler handler = handlers.get(path);
        if (handler == null) {
            reply(exchange, 404, ("no such path: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        try {
            Object data;
            synchronized (this) {
                data = handler.handle(new Call(params, exchange.getRequestHeaders().getFirst("token"), files));
            }
            envelope.put("code", 1);
            envelope.put("msg", "成功");
            envelope.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("code", 0);
            envelope.put("msg", e.getMessage());
            envelope.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            envelope.put("data", null);
        }
        reply(exchange, 200, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = between(headers, "name=\"");
            String filename = between(headers, "filename=\"");
            if (filename != null) {
                files.put(filename, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        return text.substring(from, text.indexOf('"', from));
    }

    /** Serves the image as a PNG under uploads/ with this file name; gives its URL. */
    public String serveImage(String fileName, BufferedImage image) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(image, "png", out);
            uploads.put(fileName, out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return baseUrl() + "uploads/" + fileName;
    }

    /** A one-colour square picture served under uploads/ as name.png; gives its URL. */
    public String picture(String name, int rgb) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) {
            image.setRGB(i % 48, i / 48, rgb);
        }
        return serveImage(name + ".png", image);
    }

    /** A one-colour square picture under uploads/ as name.png, its colour made from the name; gives its URL. */
    public String picture(String name) {
        return picture(name, 0x404040 | (name.hashCode() & 0x7F7F7F));
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in listening on " + apiServer.baseUrl());
    }
}
