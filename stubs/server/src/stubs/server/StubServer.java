/*
 * Stand-in for the app's server, which is its maker's and can't be had. One small program: it keeps
 * the state the app changes (users, companies and their data, seeded from the JSON files in
 * stubs/server/seed/) and answers every call the app makes from the request and that state.
 *
 * The app reaches it as an HTTP proxy (system property dzf.server=host:port, see DZFConfig): each
 * request carries the absolute URL the app names, and is routed by the action name at the end of its
 * path ("login!doLogin.action") and its "operate" parameter. A CONNECT request (the chat WebSocket)
 * is tunnelled to the server's own WebSocket port. Replies use the app's envelope
 * {"rescode":"0","resmsg":...}. Routes are listed in each area's *Api class. A GET under /photo/
 * (DZFConfig.PhotoURL) answers with an uploaded picture (savePhoto) or one shipped in seed/photo/.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.StubServer
 *        [-Dstub.port=PORT] (8092 by default)
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Each accepted connection gets its own daemon thread that reads one request, answers it and
 * closes the socket, so every reply carries Connection: close. A route registered with an operate
 * is tried before the operate-less route of the same action, and an unmatched request gets a
 * plain-text 404. Handlers run under the server's own lock, the same lock reset takes, so state,
 * sessions and photos change one request at a time. A handler's result is sent as a 200 JSON body
 * via toString unless it is already a Reply. reset also drops every open session and uploaded
 * picture.
 */
public class StubServer {
    /** A parsed request: the action, the form or multipart fields, and any uploaded files. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();
        public byte[] body = new byte[0];

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** A reply body and its type. */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final File seedDir;
    private ServerSocket socket;
    /** Where CONNECT requests are tunnelled (the chat WebSocket), or null. */
    InetSocketAddress tunnelTarget;
    public JsonObject state;
    /** Pictures stored by uploads, by their path under DZFConfig.PhotoURL ("/photo/..."). */
    public final Map<String, byte[]> photos = new HashMap<>();
    /** token -> {account_id, corp} of the session it opened. */
    public final Map<String, JsonObject> sessions = new HashMap<>();

    public StubServer(File seedDir) throws IOException {
        this.seedDir = seedDir;
        reset();
        route("reset", null, r -> {
            try {
                reset();
                return ok("");
            } catch (IOException e) {
                return fail(e.toString());
            }
        });
        LoginApi.register(this);
        MemberApi.register(this);
        WorkLogApi.register(this);
        CompanyApi.register(this);
        ReportApi.register(this);
        OrderApi.register(this);
        BillApi.register(this);
        InvoiceApi.register(this);
        OrgApi.register(this);
        MessageApi.register(this);
        MineApi.register(this);
        ChatApi.register(this);
    }

    /** Reloads the seed data: every top-level key of every seed file. */
    public synchronized void reset() throws IOException {
        state = new JsonObject();
        sessions.clear();
        photos.clear();
        File[] seeds = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        for (File f : seeds) {
            JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                state.add(e.getKey(), e.getValue());
            }
        }
    }

    /** Answers action (the last path segment) with operate, or any operate when operate is null. */
    public void route(String action, String operate, Function<Request, Object> handler) {
        if (routes.put(operate == null ? action : action + "#" + operate, handler) != null) {
            throw new IllegalStateException("two routes for " + action + " operate " + operate);
        }
    }

    /** Stores an uploaded picture and returns its path under DZFConfig.PhotoURL. */
    public String savePhoto(String folder, String fileName, byte[] data) {
        String path = folder + "/" + UUID.randomUUID().toString().substring(0, 8) + "-" + fileName;
        photos.put(path, data);
        return path;
    }

    /** A picture under /photo/: an uploaded one, else one shipped in seed/photo/, else 404. */
    private Reply photo(String path) throws IOException {
        String rel = path.substring("/photo/".length());
        byte[] data = photos.get(rel);
        File seeded = new File(seedDir, "photo/" + rel);
        if (data == null && seeded.isFile()) {
            data = Files.readAllBytes(seeded.toPath());
        }
        return data == null ? new Reply(404, "text/plain", new byte[0])
                : new Reply(200, rel.endsWith(".png") ? "image/png" : "image/jpeg", data);
    }

    public int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, null);
        Thread t = new Thread(this::acceptLoop, "stub-server");
        t.setDaemon(true);
        t.start();
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "stub-request");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket client = s) {
            InputStream in = client.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String[] parts = requestLine.split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            OutputStream out = client.getOutputStream();
            if ("CONNECT".equals(parts[0])) {
                tunnel(client, in, out);
                return;
            }
            Request req = new Request();
            req.method = parts[0];
            URI uri = URI.create(parts[1]);
            req.path = uri.getPath();
            parseForm(uri.getRawQuery(), req);
            req.body = readBody(in, headers);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(req, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseForm(new String(req.body, StandardCharsets.UTF_8), req);
            }
            Reply reply = handle(req);
            out.write(("HTTP/1.1 " + reply.status + " OK\r\nContent-Type: " + reply.type + "\r\nContent-Length: "
                    + reply.body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            System.err.println("stub server: " + e);
        }
    }

    Reply handle(Request req) throws IOException {
        String action = req.path.substring(req.path.lastIndexOf('/') + 1);
        if (!action.endsWith(".action") && req.path.startsWith("/photo/")) {
            return photo(req.path);
        }
        Function<Request, Object> handler = routes.get(action + "#" + req.get("operate"));
        if (handler == null) {
            handler = routes.get(action);
        }
        if (handler == null) {
            return new Reply(404, "text/plain", ("no route " + req.path + " operate=" + req.get("operate"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        Object result;
        synchronized (this) {
            result = handler.apply(req);
        }
        if (result instanceof Reply) {
            return (Reply) result;
        }
        return new Reply(200, "application/json;charset=UTF-8", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- replies ----

    public static JsonObject reply(String rescode, Object resmsg) {
        JsonObject o = new JsonObject();
        o.addProperty("rescode", rescode);
        if (resmsg instanceof JsonElement) {
            o.addProperty("resmsg", resmsg.toString());
        } else {
            o.addProperty("resmsg", String.valueOf(resmsg));
        }
        return o;
    }

    public static JsonObject ok(Object resmsg) {
        return reply("0", resmsg);
    }

    public static JsonObject fail(String message) {
        return reply("1", message);
    }

    public static Reply file(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    // ---- sessions and state ----

    public String openSession(String accountId, String corp) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("account_id", accountId);
        session.addProperty("corp", corp);
        sessions.put(token, session);
        return token;
    }

    /** The session a request's token opened, or null when the token is unknown (rescode 201). */
    public JsonObject session(Request req) {
        return sessions.get(req.get("token"));
    }

    public JsonArray array(String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    /** The first object of array key whose field equals value, or null. */
    public JsonObject find(String key, String field, String value) {
        for (JsonElement e : array(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    // ---- HTTP parsing ----

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString("UTF-8");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(readFully(in, size));
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            body.write(readFully(in, Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    private static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] b = new byte[size];
        for (int off = 0, n; off < size; off += n) {
            if ((n = in.read(b, off, size - off)) < 0) {
                throw new IOException("body cut short");
            }
        }
        return b;
    }

    private static void parseForm(String form, Request req) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                req.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(Request req, String boundary) {
        byte[] body = req.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = between(head, "name=\"", "\"");
            String fileName = head.contains("filename=\"") ? between(head, "filename=\"", "\"") : null;
            if (fileName != null) {
                req.files.put(name, content);
                req.fileNames.put(name, fileName);
            } else {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String between(String s, String from, String to) {
        int a = s.indexOf(from) + from.length();
        return s.substring(a, s.indexOf(to, a));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void tunnel(Socket client, InputStream in, OutputStream out) throws IOException {
        if (tunnelTarget == null) {
            out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (Socket target = new Socket(tunnelTarget.getAddress(), tunnelTarget.getPort())) {
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            Thread up = new Thread(() -> pump(in, target), "stub-tunnel");
            up.setDaemon(true);
            up.start();
            pump(target.getInputStream(), client);
        }
    }

    private static void pump(InputStream from, Socket to) {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = from.read(buf)) > 0; ) {
                to.getOutputStream().write(buf, 0, n);
                to.getOutputStream().flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        StubServer server = new StubServer(new File("stubs/server/seed"));
        int port = server.start(Integer.getInteger("stub.port", 8092));
        System.out.println("stand-in server on 127.0.0.1:" + port + "; run the app with -Ddzf.server=127.0.0.1:" + port);
        Thread.currentThread().join();
    }
}
