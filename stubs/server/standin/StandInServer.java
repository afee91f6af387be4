// Stand-in for the app maker's servers (weather-api.example, radar-api.example, backend.example,
// api.netatmo.net), which can't be had: one HTTPS server on 127.0.0.1:443 that computes its
// answers from each request and from its data file places.csv. The JVM option
// -Djdk.net.hosts.file=stubs/server/hosts points those host names at this machine, and the trust
// store that the build makes (target/standin/truststore.p12) holds its certificate.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    static final String DIR = System.getProperty("standin.dir", "stubs/server");
    static final String KEYSTORE = System.getProperty("standin.keystore", "target/standin/server.p12");
    static final char[] PASSWORD = System.getProperty("standin.storepass", "changeit").toCharArray();
    static final int PORT = Integer.getInteger("standin.port", 443);

    // The running server is kept in the system properties, so that every class loader of the JVM
    // (Robolectric has one per sandbox) finds the same one.
    private static final String RUNNING = "standin.server.running";

    private final Map<String, HttpHandler> endpoints = new HashMap<>();

    /**
     * Every endpoint, by host name and path. A later endpoint is one more handler class and one
     * more line here.
     */
    private StandInServer(Places places) {
        register("weather-api.example", "/api/GetWeatherByLocation", new WeatherEndpoint(places, false));
        register("weather-api.example", "/api/GetWeatherByCityId", new WeatherEndpoint(places, true));
        register("backend.example", "/api/SubmitSupportRequest", new SupportEndpoint());
        register("radar-api.example", "/api/GetRadarMeta", new RadarEndpoint(RadarEndpoint.Kind.META));
        register("radar-api.example", "/api/GetRadar", new RadarEndpoint(RadarEndpoint.Kind.FRAME));
        register("radar-api.example", "/api/GetMap", new RadarEndpoint(RadarEndpoint.Kind.MAP));
        register("weather-api.example", "/api/GetPlaceSuggestions", new PlaceSuggestionsEndpoint(places));
        register("weather-api.example", "/api/GetCityIdByCityName", new CityByNameEndpoint(places));
        register("api.netatmo.net", "/oauth2/authorize", new StationEndpoints.NetatmoAuthorize());
        register("backend.example", "/api/GetNetatmoTokens", new StationEndpoints.NetatmoTokens(false));
        register("backend.example", "/api/RefreshNetatmoTokens", new StationEndpoints.NetatmoTokens(true));
        register("backend.example", "/api/GetNetatmoStationData", new StationEndpoints.NetatmoStationData());
        register("api.weather.com", "/v2/pws/observations/current", new StationEndpoints.WuCurrent());
        register("backend.example", "/api/GetWflStationData", new StationEndpoints.WflStations());
    }

    private void register(String host, String path, HttpHandler handler) {
        endpoints.put(host + path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        HttpHandler handler = endpoints.get(host + exchange.getRequestURI().getPath());
        try {
            if (handler == null) {
                respond(exchange, 404, "text/plain", "No endpoint " + host + exchange.getRequestURI().getPath());
            } else {
                handler.handle(exchange);
            }
        } catch (IllegalArgumentException e) {
            respond(exchange, 400, "text/plain", String.valueOf(e));
        } catch (RuntimeException e) {
            respond(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    static void respond(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The URL's query parameters, decoded. */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static HttpServer start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, PASSWORD);
        // The first provider's TLS: in a Robolectric test that is Conscrypt (SunJSSE's server side
        // fails there, behind Conscrypt), when run from main() the JDK's own.
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        StandInServer standIn = new StandInServer(Places.load(DIR + "/places.csv"));
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.ip", "127.0.0.1"), PORT), 0);
        } catch (BindException e) {
            throw new IllegalStateException("Port " + PORT + " is taken; a stand-in started by hand must be stopped before the tests", e);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", standIn::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    /** Starts the server once per JVM; tests call this before they need it. */
    public static synchronized void ensureStarted() throws Exception {
        if (!(System.getProperties().get(RUNNING) instanceof HttpServer)) {
            System.getProperties().put(RUNNING, start());
        }
    }

    /**
     * The requests that endpoints record (their parameters plus "endpoint", the path), oldest
     * first; kept in the system properties like the server, so every class loader sees one list.
     * Tests read it while the server's threads add to it.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> requests() {
        return (List<Map<String, String>>) System.getProperties().computeIfAbsent(
                "standin.server.requests", key -> new CopyOnWriteArrayList<Map<String, String>>());
    }

    /** Stops the server that ensureStarted started. */
    public static synchronized void stop() {
        Object server = System.getProperties().remove(RUNNING);
        if (server instanceof HttpServer) {
            ((HttpServer) server).stop(0);
        }
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        System.out.println("Stand-in weather server on https://127.0.0.1:" + PORT + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
