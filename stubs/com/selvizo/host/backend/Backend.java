/* Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1 (the JDK's
   com.sun.net.httpserver) that answers every endpoint the app's Retrofit services, PcRequestUtil's proxy calls,
   the upload/download helper and the OCR call use. Each answer is computed from the request and an in-memory store
   seeded from the seven backend-data*.json files, in the envelope {code, msg, data} with the codes of HttpResponseCode.
   The endpoint handlers are in UserApi, PcApi, GisApi, GisMapApi, GisExportApi, PortalApi, PortsApi, ShopApi and
   AiApi. */
package com.selvizo.host.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    /** Path of the API under the server root, as the app's hosts name it. */
    public static final String CONTEXT = "/appR9GXYD/";

    /** Envelope codes: the values of com.selvizo.common.config.HttpResponseCode, plus a plain error. */
    public static final int OK = 200;
    public static final int TOKEN_EXCEPTION = 401;
    public static final int TOKEN_EXCEPTION1 = 403;
    public static final int SHOWDIALOG = 600;
    public static final int ERROR = 500;

    /** The data files the store is seeded from, beside this class: one per part of the app. */
    static final String[] DATA_FILES = {"backend-data.json", "backend-data-portal.json", "backend-data-gisports.json", "backend-data-shop.json", "backend-data-gisdesign.json", "backend-data-gismap.json", "backend-data-ai.json"};

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Store STORE = new Store();
    private static final Map<String, Handler> ROUTES = new HashMap<>();

    private static HttpServer server;
    private static String baseUrl;

    private Backend() {
    }

    /** Starts the server once (later calls return the same address) and gives the API host URL. */
    public static synchronized String start() {
        if (server == null) {
            reseed();
            UserApi.register();
            GisApi.register();
            GisMapApi.register();
            GisExportApi.register();
            PortalApi.register();
            PortsApi.register();
            ShopApi.register();
            AiApi.register();
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", Backend::serve);
            // each exchange on a thread of its own, so a request whose body never comes holds up no other
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
        }
        return baseUrl;
    }

    /** Puts the store back to the data file's content (each test starts from it). */
    public static void reseed() {
        STORE.load(DATA_FILES);
    }

    interface Handler {
        Object handle(Req req);
    }

    /** Registers a handler for a path below CONTEXT, or for an absolute path starting with "/". */
    static void route(String path, Handler handler) {
        ROUTES.put(path.startsWith("/") ? path : CONTEXT + path, handler);
    }

    /** A handler's error answer: the envelope with this code and message. */
    static final class Fail extends RuntimeException {
        final int code;
        final int status;

        Fail(int code, String msg) {
            this(code, msg, 200);
        }

        /** With an HTTP status other than 200 (for raw answers such as files). */
        Fail(int code, String msg, int status) {
            super(msg);
            this.code = code;
            this.status = status;
        }
    }

    static Fail fail(String msg) {
        return new Fail(ERROR, msg);
    }

    /** An answer sent as it is, without the envelope. */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }

        static Raw json(JsonElement json) {
            return new Raw(json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /** One multipart file. */
    static final class Part {
        final String fileName;
        final String type;
        final byte[] bytes;

        Part(String fileName, String type, byte[] bytes) {
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** What a request brings: query and form fields, a JSON body, multipart files and the caller. */
    static final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        String token;
        JsonObject user;

        Req(String path) {
            this.path = path;
        }

        /** A parameter from the query, the form or a JSON object body; null when absent. */
        String opt(String name) {
            String value = params.get(name);
            if (value == null && body.isJsonObject()) {
                value = Store.str(body.getAsJsonObject(), name);
            }
            return value;
        }

        String opt(String name, String fallback) {
            String value = opt(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** A parameter the endpoint can't do without: absent or empty gives the error envelope. */
        String need(String name) {
            String value = opt(name);
            if (value == null || value.isEmpty() || "null".equals(value)) {
                throw fail("缺少参数 " + name);
            }
            return value;
        }

        double num(String name) {
            try {
                return Double.parseDouble(need(name));
            } catch (NumberFormatException e) {
                throw fail("参数 " + name + " 不是数字");
            }
        }

        /** A parameter holding JSON text (paramsData and the like). */
        JsonElement json(String name) {
            try {
                return JsonParser.parseString(need(name));
            } catch (RuntimeException e) {
                throw fail("参数 " + name + " 不是JSON");
            }
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer;
        int status = 200;
        try {
            Req req = read(exchange, path);
            Handler handler = ROUTES.get(path);
            if (handler == null) {
                status = 404;
                answer = envelope(404, "没有这个接口: " + path, null);
            } else {
                synchronized (STORE) { // one request at a time works on the store (sessions included)
                    if (!UserApi.isPublic(path)) {
                        UserApi.authorize(req);
                    }
                    answer = handler.handle(req);
                }
                if (!(answer instanceof Raw)) {
                    answer = envelope(OK, "成功", answer);
                }
            }
        } catch (Fail f) {
            status = f.status;
            answer = envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            answer = envelope(ERROR, "服务异常: " + e, null);
        }
        Raw raw = answer instanceof Raw ? (Raw) answer : Raw.json((JsonElement) answer);
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        JsonElement body = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        // no data is left out: Gson can't read a JSON null into the app's JsonObject/JsonArray data
        if (!body.isJsonNull()) {
            out.add("data", body);
        }
        return out;
    }

    private static Req read(HttpExchange exchange, String path) throws IOException {
        Req req = new Req(path);
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                parseMultipart(body, m.group(1), req);
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (body.length > 0) {
            try {
                req.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw fail("请求体不是JSON");
            }
        }
        req.token = exchange.getRequestHeaders().getFirst("Authorization");
        if (req.token == null || req.token.isEmpty()) {
            req.token = req.params.get("Authorization");
        }
        return req;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                throw fail("参数无法解码: " + key);
            }
        }
    }

    /** Splits a multipart/form-data body: text parts become params, parts with a file name become files. */
    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    req.files.put(name.group(1), new Part(file.group(1), type.find() ? type.group(1) : null, content));
                } else {
                    req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
