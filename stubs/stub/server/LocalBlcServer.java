package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stands in for the app's servers (the BLC operation server, download and upload hosts): a small
 * HTTP server on 127.0.0.1 that tests start and point the app's URL settings at. It answers from
 * the request and a data folder:
 * <ul>
 * <li>GET /files/NAME: the file data/files/NAME (downloads, plain GETs), 404 when missing;</li>
 * <li>POST /upload: stores the body under data/uploads and answers JSON with its size;</li>
 * <li>POST /echo: answers the body it got (plain posts);</li>
 * <li>any other POST is a BLC call: a gzipped body is gunzipped (and the answer gzipped back), then
 * the command named by the "c" URL param answers if one is registered (protobuf calls); else a JSON
 * body gets a JSON status and an XML body (alone or first part of a multipart body) an XML one,
 * both naming what was received.</li>
 * </ul>
 * Every request is recorded for the tests (takeRequest). Later stand-ins register their commands
 * with addCommand.
 */
public class LocalBlcServer {

    /**
     * Answers one BLC call from its decoded body and URL params.
     */
    public interface Command {
        byte[] answer(Call call) throws IOException;
    }

    /**
     * One request as the server received it; body is gunzipped where it came gzipped.
     */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;
        public final boolean gzipped;
        public final File dataDir;
        public final String baseUrl;

        Call(String method, String path, Map<String, String> params, Map<String, String> headers,
             byte[] body, boolean gzipped, File dataDir, String baseUrl) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
            this.gzipped = gzipped;
            this.dataDir = dataDir;
            this.baseUrl = baseUrl;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private final File mDataDir;
    private final Map<String, Command> mCommands = new ConcurrentHashMap<>();
    private final LinkedBlockingQueue<Call> mCalls = new LinkedBlockingQueue<>();
    private HttpServer mServer;

    public LocalBlcServer(File dataDir) {
        mDataDir = dataDir;
        addCommand(VersionCommand.CMD, new VersionCommand());
        addCommand(NoticeCommand.CMD, new NoticeCommand());
        addCommand(PluginListCommand.CMD, new PluginListCommand());
        addCommand(SearchSugCommand.CMD, new SearchSugCommand());
        addCommand(ClassDictCommand.CMD, new ClassDictCommand());
    }

    public void addCommand(String cmd, Command command) {
        mCommands.put(cmd, command);
    }

    /**
     * Starts on a free port of 127.0.0.1 and returns the base URL, ending in "/".
     */
    public String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        return getBaseUrl();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * The next request received, waiting up to the given seconds; null if none came.
     */
    public Call takeRequest(long seconds) throws InterruptedException {
        return mCalls.poll(seconds, TimeUnit.SECONDS);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            boolean gzipped = raw.length > 2 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b;
            byte[] body = gzipped ? readAll(new GZIPInputStream(new ByteArrayInputStream(raw))) : raw;
            Map<String, String> headers = new HashMap<>();
            for (String name : exchange.getRequestHeaders().keySet()) {
                headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    parseQuery(exchange.getRequestURI().getRawQuery()), headers, body, gzipped,
                    mDataDir, getBaseUrl());
            mCalls.add(call);
            answer(exchange, call);
        } catch (IOException | RuntimeException e) {
            send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), false, false);
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, Call call) throws IOException {
        if ("GET".equals(call.method)) {
            File file = new File(new File(mDataDir, "files"), call.path.replaceFirst("^/files/", ""));
            if (!call.path.startsWith("/files/") || !file.isFile()) {
                send(exchange, 404, new byte[0], false, false);
            } else {
                send(exchange, 200, Files.readAllBytes(file.toPath()), false, false);
            }
            return;
        }
        if (call.path.equals("/echo")) {
            send(exchange, 200, call.body, false, false);
            return;
        }
        if (call.path.equals("/upload")) {
            File dir = new File(mDataDir, "uploads");
            dir.mkdirs();
            File file = new File(dir, "upload-" + mCalls.size());
            Files.write(file.toPath(), call.body);
            String json = "{\"retcode\":\"000000\",\"desc\":\"stored " + call.body.length + " bytes as "
                    + file.getName() + "\"}";
            send(exchange, 200, json.getBytes(StandardCharsets.UTF_8), false, false);
            return;
        }
        boolean gzipHeader = "gzip".equalsIgnoreCase(call.header("Content-Encoding"));
        Command command = call.params.get("c") == null ? null : mCommands.get(call.params.get("c"));
        byte[] reply;
        if (command != null) {
            reply = command.answer(call);
        } else if (String.valueOf(call.header("Content-Type")).startsWith("application/json")) {
            reply = BlcReplies.jsonStatus(call);
        } else {
            reply = BlcReplies.xmlStatus(call);
        }
        if (reply == null) {
            send(exchange, 404, new byte[0], false, false);
        } else {
            send(exchange, 200, reply, call.gzipped, gzipHeader);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, boolean gzip,
                             boolean gzipHeader) throws IOException {
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(body);
            }
            body = zipped.toByteArray();
            if (gzipHeader) {
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    static List<String> split(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<String> parts = new ArrayList<>();
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start >= 0) {
                String content = part.substring(start + 4);
                parts.add(content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content);
            }
        }
        return parts;
    }
}
