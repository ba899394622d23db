/*
 * The replacement server for the app's own back ends, which cannot be had here. One plain HTTP
 * server on a loopback port: every back end's host is a path prefix, so that
 * https://account-api.example/v1/... is served at <url>/account-api.example/v1/... . The app's
 * base URLs are pointed at it by the one setting that ServerUrl reads (system property
 * vivareal.server). It starts from the data file backend/data.json and keeps what it is sent.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {

    public static final Gson GSON = new Gson();

    private final HttpServer server;
    /** The back ends, by the host the app's URLs name. */
    private final Map<String, Router> hosts = new LinkedHashMap<>();
    /** What the server holds: the data file's contents, then all it has been sent. */
    public final JsonObject data;

    private Backend(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(server, readData());
        backend.register();
        server.createContext("/", backend::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return backend;
    }

    /** Each back end registers its routes under its host here. */
    private void register() {
        TrackingApi.register(this);
        EmailLinksApi.register(this);
        RemoteConfigApi.register(this);
        AccountApi accounts = new AccountApi(data);
        GlueApi glue = new GlueApi(data, accounts);
        FilesApi files = new FilesApi(data);
        accounts.register(host("account-api.example"));
        glue.register(host("glue-api.example"));
        new UserInterestApi(accounts, glue).register(host("user-interest-api.example"));
        new AldoApi(data, accounts, glue).register(host("api-aldo.example"));
        files.registerGlossary(host("s3.amazonaws.com"));
        files.registerFilterRules(host("prod-growth.s3.amazonaws.com"));
        LegacyApi.register(this, accounts, glue);
        SchedulerApi.register(this);
        MortgageApi.register(host("prod-mortgage-api.example"));
    }

    Router host(String name) {
        return hosts.computeIfAbsent(name, h -> new Router());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject readData() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) {
                throw new IOException("backend/data.json is not on the class path");
            }
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            // Consecutive slashes count as one, as web servers merge them (base URLs ending in "/" + paths starting with "/").
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String[] parts = path.substring(1).split("/", 2);
            Router router = hosts.get(parts[0]);
            Request request = new Request(exchange, parts.length > 1 ? "/" + parts[1] : "/");
            response = router == null ? Response.status(404, "no back end for " + parts[0]) : router.route(request);
        } catch (Exception e) {
            e.printStackTrace();
            response = Response.status(500, String.valueOf(e));
        }
        byte[] body = response.body == null ? new byte[0] : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.merge(key, value, (a, b) -> a + "," + b);
        }
        return query;
    }

    /** Runs the server on the port given (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + backend.url());
    }
}
