// Stand-in for the app's own server (a plain loopback HTTP server for tests and the start command; no rule of the real server).
package buddha.server;

import britenex.buddha.appCenter.AppSafe;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in of the app's server for tests and the start command (no rule of the real server):
 * an HTTP server on a loopback port (the JDK's com.sun.net.httpserver) that
 * <ul>
 * <li>decodes a center call posted by AppCall/CustomParameterAppCall (JSON with Method and Params,
 * through AppSafe when the body is encrypted), records it, and answers it with the Result or Error
 * the run set for its "Service.Method", else with an empty success;</li>
 * <li>keeps an upload (a POST with ?t=N&id=..&f=..) and answers {"succeed":true,"msg":path}, the
 * path relative to the host ("upload/t2/.."), as the app puts Config.APP_BASE_URL before it;</li>
 * <li>serves the uploads and the run's own files back by path (GET).</li>
 * </ul>
 * The app is pointed here by the system property "buddha.host" (read again by MainApplication at
 * start), which {@link #start()} sets to this server's address the first time; later starts in the
 * same JVM reuse that port while it is free, so start the server before the app (@BeforeClass) and
 * stop it after.
 */
public class StandInServer {
    public static final String HOST_PROPERTY = "buddha.host";

    /**
     * One call the app made.
     */
    public static class Call {
        public final String method;
        public final JsonArray params;
        public final boolean encrypted;

        Call(String method, JsonArray params, boolean encrypted) {
            this.method = method;
            this.params = params;
            this.encrypted = encrypted;
        }

        @Override
        public String toString() {
            return method + params;
        }
    }

    /**
     * One upload the app posted.
     */
    public static class Upload {
        public final Map<String, String> query;
        public final String path;
        public final byte[] content;

        Upload(Map<String, String> query, String path, byte[] content) {
            this.query = query;
            this.path = path;
            this.content = content;
        }
    }

    private final HttpServer server;
    private final Map<String, JsonObject> answers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<Upload>());
    private UdpChatServer udp;
    private int uploadCount;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts on the port named by "buddha.host", or on a free port that it then names there.
     */
    public static StandInServer start() throws IOException {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && URI.create(host).getPort() > 0) {
            try {
                return new StandInServer(URI.create(host).getPort());
            } catch (BindException e) {
                // the port is still held (a server that was not stopped): take a new one below
            }
        }
        int port;
        try (ServerSocket probe = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        System.setProperty(HOST_PROPERTY, "http://127.0.0.1:" + port);
        return new StandInServer(port);
    }

    /**
     * Runs the stand-in alone until killed: args[0], when given, is a JSON file of answers (see
     * {@link #answers}).
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = start();
        if (args.length > 0) {
            server.answers(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(args[0])), StandardCharsets.UTF_8));
        }
        System.out.println(HOST_PROPERTY + "=" + server.url());
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The Result (JSON) of every later "Service.Method" call.
     */
    public StandInServer answer(String method, String resultJson) {
        JsonObject answer = emptySuccess();
        answer.add("Result", JsonParser.parseString(resultJson));
        answers.put(method, answer);
        return this;
    }

    /**
     * A whole answer (JSON of Error, Result, ResponseSign, UsePool) for "Service.Method".
     */
    public StandInServer answerWhole(String method, String answerJson) {
        answers.put(method, JsonParser.parseString(answerJson).getAsJsonObject());
        return this;
    }

    /**
     * Many answers at once: a JSON object mapping "Service.Method" to the Result of its calls.
     */
    public StandInServer answers(String mapJson) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(mapJson).getAsJsonObject().entrySet()) {
            answer(entry.getKey(), entry.getValue().toString());
        }
        return this;
    }

    /**
     * The service error text of every later "Service.Method" call.
     */
    public StandInServer error(String method, String message) {
        JsonObject answer = emptySuccess();
        answer.addProperty("Error", message);
        answers.put(method, answer);
        return this;
    }

    /**
     * A file served at path (e.g. "/Media/apk/android.txt").
     */
    public StandInServer file(String path, byte[] content) {
        files.put(normalize("/" + path), content);
        return this;
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /**
     * The calls of one "Service.Method", in order.
     */
    public List<Call> calls(String method) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls()) {
            if (call.method.equals(method)) {
                found.add(call);
            }
        }
        return found;
    }

    public List<Upload> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    /**
     * The UDP chat stand-in, started on first use; a chat message sent through this server is
     * announced to the UDP client of its target.
     */
    public synchronized UdpChatServer udp() throws IOException {
        if (udp == null) {
            udp = new UdpChatServer();
        }
        return udp;
    }

    public void stop() {
        server.stop(0);
        if (udp != null) {
            udp.stop();
        }
    }

    private static JsonObject emptySuccess() {
        JsonObject answer = new JsonObject();
        answer.addProperty("Error", "");
        answer.add("Result", JsonNull.INSTANCE);
        answer.addProperty("ResponseSign", "");
        answer.addProperty("UsePool", false);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = readAll(exchange.getRequestBody());
                if (query.containsKey("t")) {
                    upload(exchange, query, body);
                } else {
                    call(exchange, body);
                }
            } else {
                byte[] content = files.get(path);
                if (content != null) {
                    send(exchange, 200, content);
                } else if ("/".equals(path) || "/center".equals(path)) {
                    send(exchange, 200, new byte[0]);
                } else {
                    send(exchange, 404, new byte[0]);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static JsonObject plainCall(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() && element.getAsJsonObject().has("Method") ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void call(HttpExchange exchange, byte[] body) throws IOException {
        // A plain call is JSON; anything else (an encrypted body may begin with '{' too) is decrypted.
        JsonObject request = plainCall(body);
        boolean encrypted = request == null;
        if (encrypted) {
            request = JsonParser.parseString(AppSafe.DeaDecrypt(body)).getAsJsonObject();
        }
        String method = request.get("Method").getAsString();
        JsonArray params = request.has("Params") ? request.getAsJsonArray("Params") : new JsonArray();
        calls.add(new Call(method, params, encrypted));
        if (udp != null && method.startsWith("Chat.Send") && params.size() > 0 && params.get(0).isJsonPrimitive()) {
            udp.announce(params.get(0).getAsString(), calls.size());
        }
        JsonObject answer = answers.get(method);
        String out = new Gson().toJson(answer != null ? answer : emptySuccess());
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, encrypted ? AppSafe.DeaEncrypt(bytes) : bytes);
    }

    private synchronized void upload(HttpExchange exchange, Map<String, String> query, byte[] body) throws IOException {
        uploadCount++;
        String ext = query.containsKey("f") ? query.get("f") : "";
        String name = query.containsKey("fn") ? query.get("fn") : (query.get("id") + "-" + uploadCount + ext);
        String path = "upload/t" + query.get("t") + "/" + name;
        files.put("/" + path, body);
        uploads.add(new Upload(query, path, body));
        JsonObject answer = new JsonObject();
        answer.addProperty("succeed", true);
        answer.addProperty("msg", path);
        send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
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

    private static String normalize(String path) {
        return path == null || path.isEmpty() ? "/" : path.replaceAll("/+", "/");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(java.net.URLDecoder.decode(key, StandardCharsets.UTF_8), java.net.URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /**
     * For a JsonElement param: its text.
     */
    public static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
