/*
 * Stand-in for the app's backend servers, which can't be had here: a small HTTP server on 127.0.0.1.
 * Every path the app calls (GET or POST, on any of its hosts) is answered with the envelope the app's
 * callers read, {"code":"0","msg":"ok","data":...}, whose data is the JSON file
 * stubs/server/data/<path>.json, or stubs/server/data/<path>/<value>.json where a query or form
 * parameter of the request has that value (one card, one order); a data file whose top level
 * already holds a "code" (or, as the OSS SDK's STS answer, "StatusCode") is served as it stands,
 * for callers that read another shape.
 * "${host}" in a data file becomes this server's own address, so image URLs point at /img/<name>.png,
 * which it draws itself; a web page is the file <path>.html, or <path> itself where it ends in
 * .html. A PUT stores its body, which a GET of the same path serves back (uploaded pictures); so is
 * the file of a multipart form, whose address "${upload}" in the answer names. A path with no data
 * file gets code "404". Each request is printed and kept.
 * Run alone: java -cp target/classes server.StubServer [port] [dataDir]
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class StubServer {

    private final HttpServer server;
    private final File dataDir;
    private final String host;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final Map<String, String> storedTypes = new ConcurrentHashMap<>();

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    /** Each request so far as it was printed: "METHOD /path params". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String query = exchange.getRequestURI().getRawQuery();
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean multipart = type != null && type.startsWith("multipart/");
        boolean text = type == null || !type.startsWith("image/") && !type.contains("octet-stream") && !multipart;
        String body = text ? new String(raw, StandardCharsets.UTF_8) : "";
        String upload = multipart ? storeFileParts(raw, type.substring(type.indexOf("boundary=") + 9)) : null;
        String request = exchange.getRequestMethod() + " /" + path + params(query)
                + (text ? (body.isEmpty() ? "" : " body " + params(body))
                : multipart ? " multipart " + raw.length + " bytes, file stored at /" + upload
                : " body " + raw.length + " bytes " + type);
        System.out.println("[stub-server] " + request);
        requests.add(request);
        if ("PUT".equals(exchange.getRequestMethod())) {
            stored.put(path, raw);
            storedTypes.put(path, type == null ? "application/octet-stream" : type);
            send(exchange, 200, "text/plain", new byte[0]);
            return;
        }
        if (stored.containsKey(path)) {
            send(exchange, 200, storedTypes.get(path), stored.get(path));
            return;
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", image(path.substring(4, path.length() - 4)));
            return;
        }
        File page = new File(dataDir, path.endsWith(".html") ? path : path + ".html");
        if (page.isFile()) {
            send(exchange, 200, "text/html;charset=UTF-8", Files.readAllBytes(page.toPath()));
            return;
        }
        File file = new File(dataDir, path + ".json");
        boolean form = type != null && type.contains("x-www-form-urlencoded");
        for (String param : ((query == null ? "" : query) + "&" + (form ? body : "")).split("&")) {
            File own = new File(dataDir, path + "/" + URLDecoder.decode(param.substring(param.indexOf('=') + 1), "UTF-8") + ".json");
            if (!param.isEmpty() && own.isFile()) {
                file = own;
                break;
            }
        }
        String answer;
        if (file.isFile()) {
            String data = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim()
                    .replace("${upload}", host + upload).replace("${host}", host);
            JsonElement json = new JsonParser().parse(data);
            boolean asItStands = json.isJsonObject() && (json.getAsJsonObject().has("code") || json.getAsJsonObject().has("StatusCode"));
            answer = asItStands ? data : "{\"code\":\"0\",\"msg\":\"ok\",\"data\":" + data + "}";
        } else {
            answer = "{\"code\":\"404\",\"msg\":\"no data for /" + path + "\",\"data\":null}";
        }
        send(exchange, 200, "application/json;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Keeps the file parts of a multipart form (an uploaded picture) as a PUT is kept, at
     * upload/<n>_<file name>, and gives the path of the last one.
     */
    private String storeFileParts(byte[] raw, String boundary) {
        String form = new String(raw, StandardCharsets.ISO_8859_1);
        String path = null;
        for (String part : form.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String headers = part.substring(0, end);
            String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
            String content = part.substring(end + 4, part.length() - 2);
            int typeAt = headers.toLowerCase().indexOf("content-type:");
            path = "upload/" + stored.size() + "_" + fileName;
            stored.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
            storedTypes.put(path, typeAt < 0 ? "application/octet-stream" : headers.substring(typeAt + 13).split("\r\n")[0].trim());
        }
        return path;
    }

    private static String params(String raw) {
        if (raw == null || raw.isEmpty()) {
            return "";
        }
        try {
            return " " + URLDecoder.decode(raw, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return " " + raw;
        }
    }

    /** A solid picture whose colour follows its name, so different images tell apart. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubServer stub = start(port, dataDir);
        System.out.println("[stub-server] serving " + dataDir + " at " + stub.host);
    }
}
