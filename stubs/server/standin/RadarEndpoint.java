// Stand-in for the radar server's GetRadarMeta, GetRadar and GetMap (radar-api.example). The meta
// answers the POSTed source with its frame times, computed from the clock (one frame every 10
// minutes over the last two hours, and for "rainbow" one more hour of forecast), each with its
// path. A frame (POSTed RadarRequest, or GET parameters) and a map (GET lat, lon, zoom, lang, small)
// are plain PNGs made for the place and zoom: the map a land colour with a line at every whole
// degree and a marker at the centre, a frame a translucent rain blob that drifts east with the
// frame's time. Every request is recorded (StandInServer.requests()).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

final class RadarEndpoint implements HttpHandler {
    enum Kind { META, FRAME, MAP }

    private static final long STEP = 10 * 60_000L;
    private static final long DRIFT_PERIOD = 3 * 3_600_000L;

    private final Kind kind;

    RadarEndpoint(Kind kind) {
        this.kind = kind;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = "POST".equals(exchange.getRequestMethod())
                ? Json.parseObject(StandInServer.readBody(exchange))
                : query(exchange.getRequestURI().getRawQuery());
        Map<String, String> recorded = new LinkedHashMap<>(request);
        recorded.put("endpoint", exchange.getRequestURI().getPath());
        StandInServer.requests().add(recorded);
        if (kind == Kind.META) {
            meta(exchange, request.get("source"));
            return;
        }
        double lat = Double.parseDouble(String.valueOf(request.get("lat")));
        double lon = Double.parseDouble(String.valueOf(request.get("lon")));
        int zoom = Integer.parseInt(String.valueOf(request.get("zoom")));
        int size = "1".equals(request.get("small")) ? 256 : 512;
        BufferedImage image;
        if (kind == Kind.MAP) {
            image = map(lat, lon, zoom, size);
        } else {
            String path = String.valueOf(request.get("path"));
            long time = Long.parseLong(path.substring(path.indexOf('/') + 1)) * 1000;
            image = frame(lat, lon, zoom, size, time);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static void meta(HttpExchange exchange, String source) throws IOException {
        int ahead;
        if ("librewxr".equals(source)) ahead = 0;
        else if ("rainbow".equals(source)) ahead = 6;
        else throw new IllegalArgumentException("Unknown radar source " + source);
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis() / STEP * STEP;
        Map<String, Object> frames = new LinkedHashMap<>();
        for (int i = -12; i <= ahead; i++) {
            long time = now + i * STEP;
            frames.put(utc.format(time), source + "/" + time / 1000);
        }
        exchange.getResponseHeaders().set("X-Radar-Observed-Until", String.valueOf(now / 1000));
        StandInServer.respond(exchange, 200, "application/json", Json.write(frames));
    }

    /** Web Mercator: the world is 256 * 2^zoom pixels wide. */
    private static double x(double lon, int zoom) {
        return (lon + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    private static double y(double lat, int zoom) {
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * 256 * Math.pow(2, zoom);
    }

    private static BufferedImage map(double lat, double lon, int zoom, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xC8DCA0));
        g.fillRect(0, 0, size, size);
        double cx = x(lon, zoom) - size / 2.0, cy = y(lat, zoom) - size / 2.0;
        g.setColor(new Color(0x8FA878));
        for (int degree = -180; degree <= 180; degree++) {
            int px = (int) Math.round(x(degree, zoom) - cx);
            if (px >= 0 && px < size) g.drawLine(px, 0, px, size);
        }
        for (int degree = -85; degree <= 85; degree++) {
            int py = (int) Math.round(y(degree, zoom) - cy);
            if (py >= 0 && py < size) g.drawLine(0, py, size, py);
        }
        g.setColor(Color.BLACK);
        g.setStroke(new BasicStroke(2));
        g.drawOval(size / 2 - 8, size / 2 - 8, 16, 16);
        g.dispose();
        return image;
    }

    private static BufferedImage frame(double lat, double lon, int zoom, int size, long time) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // A cell 25 km across that crosses 1.2 degrees of longitude north of the place every three hours
        double phase = (double) (time % DRIFT_PERIOD) / DRIFT_PERIOD;
        double blobLon = lon - 0.6 + 1.2 * phase, blobLat = lat + 0.15;
        double kmPerPixel = 40075 * Math.cos(Math.toRadians(lat)) / (256 * Math.pow(2, zoom));
        int radius = (int) Math.max(2, Math.round(25 / kmPerPixel));
        int px = (int) Math.round(x(blobLon, zoom) - x(lon, zoom) + size / 2.0);
        int py = (int) Math.round(y(blobLat, zoom) - y(lat, zoom) + size / 2.0);
        g.setColor(new Color(30, 90, 230, 150));
        g.fillOval(px - radius, py - radius, 2 * radius, 2 * radius);
        g.dispose();
        return image;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }
}
