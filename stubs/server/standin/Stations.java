// Stand-in for the personal-station services behind the app's station logins, which can't be had:
// Netatmo's sign-in (its codes and tokens, exchanged and refreshed through the app's backend) and
// station data, Weather Underground's keys and stations, WeatherFlow's tokens and stations. The
// user, keys, tokens and stations come from the data file stations.json; the codes and tokens of
// a sign-in are issued while the server runs; a station's readings are WeatherModel's conditions
// at the station's place.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static standin.WeatherModel.HOUR;

final class Stations {
    static final long TOKEN_SECONDS = 10800;

    private static Stations instance;

    private final Map<String, Object> netatmo, wunderground, weatherflow;
    private final Map<String, String> codes = new ConcurrentHashMap<>(); // code -> its redirect_uri
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<>(); // token -> expiry millis
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();

    @SuppressWarnings("unchecked")
    private Stations(Map<String, Object> data) {
        netatmo = (Map<String, Object>) data.get("netatmo");
        wunderground = (Map<String, Object>) data.get("wunderground");
        weatherflow = (Map<String, Object>) data.get("weatherflow");
    }

    /** The stations of stations.json, read once. */
    @SuppressWarnings("unchecked")
    static synchronized Stations get() {
        if (instance == null) {
            try {
                String text = new String(Files.readAllBytes(Paths.get(StandInServer.DIR, "stations.json")), StandardCharsets.UTF_8);
                instance = new Stations((Map<String, Object>) parse(text, new int[]{0}));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    // ---- Netatmo: one user, whose sign-in gives a code, then tokens that name the user's stations

    String issueCode(String redirectUri) {
        String code = UUID.randomUUID().toString();
        codes.put(code, redirectUri);
        return code;
    }

    /** Tokens for a code issued for this redirect_uri, once; otherwise tokens marked invalid. */
    Map<String, Object> exchangeCode(String code, String redirectUri) {
        String issuedFor = code == null ? null : codes.remove(code);
        return issuedFor != null && issuedFor.equals(redirectUri) ? newTokens() : invalidTokens();
    }

    /** New tokens for a refresh token that is still unused; otherwise tokens marked invalid. */
    Map<String, Object> refresh(String refreshToken) {
        return refreshToken != null && refreshTokens.remove(refreshToken) ? newTokens() : invalidTokens();
    }

    private Map<String, Object> newTokens() {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        refreshTokens.add(refresh);
        return tokens(refresh, access, TOKEN_SECONDS);
    }

    private static Map<String, Object> invalidTokens() {
        return tokens("invalid", "invalid", 0);
    }

    private static Map<String, Object> tokens(String refresh, String access, long expiresIn) {
        Map<String, Object> tokens = new LinkedHashMap<>();
        tokens.put("refresh_token", refresh);
        tokens.put("access_token", access);
        tokens.put("expires_in", expiresIn);
        return tokens;
    }

    boolean signedIn(String accessToken) {
        Long expiry = accessToken == null ? null : accessTokens.get(accessToken);
        return expiry != null && System.currentTimeMillis() < expiry;
    }

    /** The user's devices with their modules; the one nearest to lat/lon is marked. */
    List<Map<String, Object>> netatmoDevices(double lat, double lon) {
        List<Map<String, Object>> devices = new ArrayList<>();
        Map<String, Object> nearest = null;
        for (Map<String, Object> device : maps(netatmo, "devices")) {
            Map<String, Object> copy = new LinkedHashMap<>(device);
            copy.put("isNearest", false);
            if (nearest == null || distance(copy, lat, lon) < distance(nearest, lat, lon)) nearest = copy;
            devices.add(copy);
        }
        if (nearest != null) nearest.put("isNearest", true);
        return devices;
    }

    private static double distance(Map<String, Object> device, double lat, double lon) {
        return Places.distanceKm(num(device, "latitude"), num(device, "longitude"), lat, lon);
    }

    // ---- Weather Underground: a key reads any of the stations

    boolean wuKey(String apiKey) {
        return ((List<?>) wunderground.get("apiKeys")).contains(apiKey);
    }

    Map<String, Object> wuStation(String stationId) {
        for (Map<String, Object> station : maps(wunderground, "stations")) {
            if (station.get("stationID").equals(stationId)) return station;
        }
        return null;
    }

    /** The station's current observation in metric units (°C, km/h, hPa, mm), as the service gives it. */
    static Map<String, Object> wuObservation(Map<String, Object> station, long now) {
        double lat = num(station, "lat"), lon = num(station, "lon");
        WeatherModel.Conditions c = WeatherModel.at(lat, lon, now);
        Map<String, Object> observation = new LinkedHashMap<>(station);
        observation.remove("elev");
        observation.put("obsTimeUtc", java.time.Instant.ofEpochMilli(now - now % 60_000).toString());
        observation.put("epoch", now / 1000);
        observation.put("humidity", (long) c.humidity);
        observation.put("winddir", Math.round(c.windDeg));
        observation.put("solarRadiation", r1(c.solarRadiation));
        observation.put("uv", r1(c.uvIndex));
        Map<String, Object> metric = new LinkedHashMap<>();
        metric.put("temp", r1(c.temp));
        metric.put("heatIndex", r1(Math.max(c.temp, c.apparentTemp)));
        metric.put("dewpt", r1(c.dewPoint));
        metric.put("windChill", r1(Math.min(c.temp, c.apparentTemp)));
        metric.put("windSpeed", r1(c.windSpeed * 3.6));
        metric.put("windGust", r1(c.windGust * 3.6));
        metric.put("pressure", r1(c.pressure));
        metric.put("precipRate", r1(c.precipIntensity));
        metric.put("precipTotal", r1(precipSinceMidnight(lat, lon, now)));
        metric.put("elev", station.get("elev"));
        observation.put("metric", metric);
        return observation;
    }

    private static double precipSinceMidnight(double lat, double lon, long now) {
        // Midnight here is solar midnight, taken from the longitude alone (lon / 15 hours after
        // UTC, so lon 7.5 gives half an hour), with no time zone or daylight saving time. Weather
        // Underground's precipTotal counts from the station's local midnight, so the two totals
        // differ wherever the zone's offset is not the longitude's, for example by about an hour
        // at lon 0 in summer time.
        long offset = (long) (lon / 15 * HOUR);
        double total = 0;
        for (long t = Math.floorDiv(now + offset, WeatherModel.DAY) * WeatherModel.DAY - offset; t < now; t += HOUR) {
            total += WeatherModel.at(lat, lon, t).precipIntensity;
        }
        return total;
    }

    // ---- WeatherFlow: a token names its stations

    /** The token's stations with their distance from lat/lon in km, nearest first; null for an unknown token. */
    List<Map<String, Object>> wflStations(String token, double lat, double lon) {
        for (Map<String, Object> entry : maps(weatherflow, "tokens")) {
            if (!entry.get("token").equals(token)) continue;
            List<Map<String, Object>> stations = new ArrayList<>();
            for (Map<String, Object> station : maps(entry, "stations")) {
                Map<String, Object> copy = new LinkedHashMap<>(station);
                copy.put("distance", r1(Places.distanceKm(lat, lon, num(station, "lat"), num(station, "lon"))));
                stations.add(copy);
            }
            stations.sort((a, b) -> Double.compare(num(a, "distance"), num(b, "distance")));
            return stations;
        }
        return null;
    }

    // ---- the weather request: the readings of the stations it names

    /**
     * Puts into the weather answer the readings of the stations that the request names and can
     * read (a live Netatmo token with the station and module ids, a known Weather Underground key
     * and station, a WeatherFlow token with one of its stations), and whether each could be read.
     */
    void join(Map<String, Object> info, Map<String, String> request, long now) {
        if (request.containsKey("netatmoToken")) {
            Map<String, Object> device = null;
            if (signedIn(request.get("netatmoToken"))) {
                for (Map<String, Object> d : maps(netatmo, "devices")) {
                    if (d.get("id").equals(request.get("station"))) device = d;
                }
            }
            if (device != null) {
                double lat = num(device, "latitude"), lon = num(device, "longitude");
                WeatherModel.Conditions c = WeatherModel.at(lat, lon, now);
                info.put("pressure", r1(c.pressure)); // the main module measures the pressure
                if (hasModule(device, request.get("outdoor"), 1)) outdoor(info, c);
                if (hasModule(device, request.get("indoor"), 0) || hasModule(device, request.get("indoor"), 4)) {
                    // indoors: warmest and most CO2 in the evening, drier than outside
                    double evening = Math.cos(2 * Math.PI * ((now / (double) HOUR + lon / 15) % 24 - 21) / 24);
                    info.put("tempIn", r1(20.5 + 1.2 * evening));
                    info.put("humidityIn", Math.round(45 + (c.humidity - 60) / 4.0));
                    info.put("co2", Math.round(650 + 350 * evening));
                }
                if (hasModule(device, request.get("wind"), 2)) wind(info, c);
                if (hasModule(device, request.get("rain"), 3)) info.put("precipIntensity", r1(c.precipIntensity));
            }
            info.put("netatmoStatusOk", device != null);
        }
        if (request.containsKey("wuApiKey")) {
            Map<String, Object> station = wuKey(request.get("wuApiKey")) ? wuStation(request.get("wuStationId")) : null;
            if (station != null) all(info, WeatherModel.at(num(station, "lat"), num(station, "lon"), now));
            info.put("wuStatusOk", station != null);
        }
        if (request.containsKey("wflToken")) {
            Map<String, Object> station = null;
            List<Map<String, Object>> stations = wflStations(request.get("wflToken"), 0, 0);
            for (Map<String, Object> s : stations == null ? List.<Map<String, Object>>of() : stations) {
                if (String.valueOf(s.get("id")).equals(request.get("wflStationId"))) station = s;
            }
            if (station != null) all(info, WeatherModel.at(num(station, "lat"), num(station, "lon"), now));
            info.put("wflStatusOk", station != null);
        }
    }

    private static boolean hasModule(Map<String, Object> device, String id, long type) {
        for (Map<String, Object> module : maps(device, "modules")) {
            if (module.get("id").equals(id) && ((Number) module.get("type")).longValue() == type) return true;
        }
        return false;
    }

    private static void outdoor(Map<String, Object> info, WeatherModel.Conditions c) {
        info.put("temp", r1(c.temp));
        info.put("humidity", (long) c.humidity);
        info.put("dewPoint", r1(c.dewPoint));
    }

    private static void wind(Map<String, Object> info, WeatherModel.Conditions c) {
        info.put("windSpeed", r1(c.windSpeed));
        info.put("windDeg", (double) Math.round(c.windDeg));
        info.put("windGust", r1(c.windGust));
    }

    private static void all(Map<String, Object> info, WeatherModel.Conditions c) {
        outdoor(info, c);
        wind(info, c);
        info.put("pressure", r1(c.pressure));
        info.put("precipIntensity", r1(c.precipIntensity));
    }

    // ---- helpers: the data file's JSON, query strings

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> maps(Map<String, Object> map, String key) {
        return (List<Map<String, Object>>) map.get(key);
    }

    private static double num(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).doubleValue();
    }

    private static double r1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** A query string or form body as a map of decoded names and values. */
    static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    /** Any JSON value: objects as maps, arrays as lists, integers as Long, other numbers as Double. */
    private static Object parse(String text, int[] pos) {
        while (Character.isWhitespace(text.charAt(pos[0]))) pos[0]++;
        char c = text.charAt(pos[0]);
        if (c == '{' || c == '[') {
            pos[0]++;
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            char end = c == '{' ? '}' : ']';
            while (true) {
                while (Character.isWhitespace(text.charAt(pos[0]))) pos[0]++;
                if (text.charAt(pos[0]) == end) break;
                if (c == '{') {
                    String key = (String) parse(text, pos);
                    while (text.charAt(pos[0]) != ':') pos[0]++;
                    pos[0]++;
                    map.put(key, parse(text, pos));
                } else {
                    list.add(parse(text, pos));
                }
                while (Character.isWhitespace(text.charAt(pos[0]))) pos[0]++;
                if (text.charAt(pos[0]) == ',') pos[0]++;
            }
            pos[0]++;
            return c == '{' ? map : list;
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            for (char ch = text.charAt(++pos[0]); ch != '"'; ch = text.charAt(++pos[0])) {
                if (ch == '\\') {
                    ch = text.charAt(++pos[0]);
                    if (ch == 'u') {
                        ch = (char) Integer.parseInt(text.substring(pos[0] + 1, pos[0] + 5), 16);
                        pos[0] += 4;
                    } else if (ch == 'n') {
                        ch = '\n';
                    }
                }
                sb.append(ch);
            }
            pos[0]++;
            return sb.toString();
        }
        int start = pos[0];
        while (pos[0] < text.length() && ",}] \t\r\n".indexOf(text.charAt(pos[0])) < 0) pos[0]++;
        String literal = text.substring(start, pos[0]);
        switch (literal) {
            case "null": return null;
            case "true": return true;
            case "false": return false;
            default:
                return literal.matches("-?\\d+") ? (Object) Long.parseLong(literal) : (Object) Double.parseDouble(literal);
        }
    }
}
