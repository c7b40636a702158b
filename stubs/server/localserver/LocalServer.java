/*
 * STAND-IN (test scope, not part of the app): one local server for every server the app calls.
 *
 * The app's servers (the *.example hosts, uninstall.io, mymemory.translated.net) and the servers
 * of the memetix translator library can't be had here, so this JDK-only server (com.sun.net.httpserver)
 * answers for all of them on 127.0.0.1: HTTP on port 80 and HTTPS on port 443. The JVM is pointed
 * at it by two settings, never by edited URLs:
 *   -Djdk.net.hosts.file=stubs/hosts                     every host name the code calls -> 127.0.0.1
 *   -Djavax.net.ssl.trustStore=stubs/server/stub-trust.p12 -Djavax.net.ssl.trustStorePassword=changeit
 *                                                        trusts this server's certificate
 *                                                        (stubs/server/stub-key.p12, one self-signed
 *                                                        certificate naming every host of stubs/hosts)
 * It keeps in memory what it is sent (accounts, course choices, completed chapters, messages,
 * payment records, test results, push registrations, the analytics SDK's calls) and answers from
 * that, in the shape that each caller in the app parses. Requests are routed by path alone, so
 * a path answers on whichever of the hosts the app calls it.
 *
 * Start: LocalServer.start() (idempotent, also from several Robolectric sandboxes in one JVM: the
 * running flag is the system property "localserver.running", and a port that is already taken
 * counts as a server already running), or `java -cp target/test-classes localserver.LocalServer`.
 * Files are looked up under the system property "localserver.home" (default:
 * <basedir or user.dir>/stubs/server). Set -Dlocalserver.log=true to print one line per request.
 *
 * Lesson and test media (see Media.java): every GET of a path ending in ".xml" is a chapter's
 * media list. The files stubs/server/media/*.txt (one per course) hold one line per chapter XML:
 *     <path of the XML without host> <file1> <file2> ...
 * e.g.  /xml/4a_etos.xml 4a_pic1.jpg 4a_snd1.mp3
 * ('#' starts a comment line). The answer is
 *     <urls><url>http://<same host>/media/<xml basename>/<file></url>...</urls>
 * (an unknown XML path answers <urls/>), and each listed file is served as a small placeholder
 * chosen by its extension (png/jpg/jpeg/gif/bmp/webp: a tiny PNG; anything else: a tiny silent
 * WAV), with a Content-Length.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {

    /** Set once a server runs in this JVM; shared by every class loader. */
    private static final String RUNNING = "localserver.running";
    /** A string literal is one object in the whole JVM, so this lock holds across class loaders. */
    private static final String LOCK = "localserver.LocalServer.start-lock";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final AppServices app = new AppServices();
    private final SdkServices sdk = new SdkServices();
    private final Translation translation = new Translation();
    private final Media media;
    private final boolean log = Boolean.getBoolean("localserver.log");

    private LocalServer(Path home) throws IOException {
        media = new Media(home.resolve("media"));
    }

    /** Starts the server once per JVM; later calls (from any class loader) do nothing. */
    public static void start() {
        synchronized (LOCK) {
            if (System.getProperty(RUNNING) != null) {
                return;
            }
            try {
                Path home = home();
                LocalServer server = new LocalServer(home);
                InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
                ExecutorService pool = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "localserver");
                    t.setDaemon(true);
                    return t;
                });
                boolean ran = false;
                try {
                    HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
                    http.createContext("/", server::handle);
                    http.setExecutor(pool);
                    http.start();
                    ran = true;
                } catch (BindException taken) {
                    System.err.println("localserver: port 80 is taken; taking it for a running local server");
                }
                try {
                    HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
                    https.setHttpsConfigurator(new HttpsConfigurator(sslContext(home.resolve("stub-key.p12"))));
                    https.createContext("/", server::handle);
                    https.setExecutor(pool);
                    https.start();
                    ran = true;
                } catch (BindException taken) {
                    System.err.println("localserver: port 443 is taken; taking it for a running local server");
                }
                if (!ran) {
                    pool.shutdown();
                }
                System.setProperty(RUNNING, "true");
            } catch (Exception e) {
                throw new IllegalStateException("local server could not start", e);
            }
        }
    }

    /** Runs the server on its own until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("localserver: listening on 127.0.0.1:80 (http) and 127.0.0.1:443 (https)");
        Thread.currentThread().join();
    }

    private static Path home() {
        String home = System.getProperty("localserver.home");
        if (home != null) {
            return Paths.get(home);
        }
        String base = System.getProperty("basedir", System.getProperty("user.dir"));
        return Paths.get(base, "stubs", "server");
    }

    private static SSLContext sslContext(Path keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = Request.read(exchange);
            response = route(request);
            if (log) {
                System.err.println("localserver: " + request.method + " " + request.host + request.path
                        + " -> " + response.code);
            }
        } catch (Exception e) {
            response = Response.text(500, "error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        if (response.body.length == 0) {
            exchange.sendResponseHeaders(response.code, -1);
        } else {
            exchange.sendResponseHeaders(response.code, response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private Response route(Request r) {
        String path = r.path;
        if (path.startsWith("/media/")) {
            return media.file(path);
        }
        if (path.toLowerCase(Locale.ROOT).endsWith(".xml")) {
            return media.list(r.host, path);
        }
        if (path.equals("/api/get")) {
            return translation.myMemory(r);
        }
        if (path.equalsIgnoreCase("/v2/OAuth2-13")) {
            return translation.token(r);
        }
        if (path.equalsIgnoreCase("/V2/Ajax.svc/Translate")) {
            return translation.translate(r);
        }
        if (path.startsWith("/api/v1/") || path.startsWith("/apiv1.9/")) {
            return sdk.handle(r);
        }
        Response answer = app.handle(r);
        return answer != null ? answer : Response.text(404, "not found: " + path);
    }

    /** One request: method, path, host (without port), headers, and the query and form fields. */
    static final class Request {
        final String method;
        final String path;
        final String host;
        final Map<String, List<String>> headers;
        final Map<String, String> params = new LinkedHashMap<>();
        final String body;

        private Request(HttpExchange exchange, String body) {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "127.0.0.1" : h.replaceFirst(":\\d+$", "");
            headers = exchange.getRequestHeaders();
            this.body = body;
        }

        static Request read(HttpExchange exchange) throws IOException {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(buffer);
            }
            Request r = new Request(exchange, buffer.toString(StandardCharsets.UTF_8));
            r.addFields(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                r.addFields(r.body);
            }
            return r;
        }

        private void addFields(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(name), decode(value));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        /** The field, trimmed, or "" when it is absent. */
        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** One answer. */
    static final class Response {
        final int code;
        final String contentType;
        final byte[] body;

        Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(Object value) {
            return json(200, value);
        }

        static Response json(int code, Object value) {
            return new Response(code, "application/json; charset=UTF-8",
                    Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Response text(int code, String text) {
            return new Response(code, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Response xml(String xml) {
            return new Response(200, "text/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
        }
    }
}
