// Stand-in for the endpoints of the station logins, which can't be had: Netatmo's sign-in page
// (api.netatmo.net/oauth2/authorize), the app backend's Netatmo token exchange and refresh and its
// Netatmo and WeatherFlow station lookups (backend.example), and Weather Underground's current
// observation (api.weather.com). Each answers from Stations (stations.json) and the request.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class StationEndpoints {
    private StationEndpoints() {
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return Stations.query(exchange.getRequestURI().getRawQuery());
    }

    private static String required(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null) throw new IllegalArgumentException(name + " is required");
        return value;
    }

    private static void json(HttpExchange exchange, Object body) throws IOException {
        StandInServer.respond(exchange, 200, "application/json", Json.write(body));
    }

    /**
     * The sign-in page: the stand-in's Netatmo user is signed in at once, and the browser is sent
     * back to the redirect_uri with a new code and the state.
     */
    static final class NetatmoAuthorize implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = query(exchange);
            // Any client_id passes here as long as it is present; Netatmo's own authorize page
            // instead refuses a client_id that belongs to no registered app rather than
            // redirecting back with a code.
            required(params, "client_id");
            String redirectUri = required(params, "redirect_uri");
            String location = redirectUri + (redirectUri.contains("?") ? "&" : "?")
                    + "code=" + URLEncoder.encode(Stations.get().issueCode(redirectUri), StandardCharsets.UTF_8);
            if (params.get("state") != null) {
                location += "&state=" + URLEncoder.encode(params.get("state"), StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
        }
    }

    /** GetNetatmoTokens (form: netatmo_code, redirect_uri) or RefreshNetatmoTokens (form: refresh_token). */
    static final class NetatmoTokens implements HttpHandler {
        private final boolean refresh;

        NetatmoTokens(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> form = Stations.query(StandInServer.readBody(exchange));
            json(exchange, refresh
                    ? Stations.get().refresh(form.get("refresh_token"))
                    : Stations.get().exchangeCode(form.get("netatmo_code"), form.get("redirect_uri")));
        }
    }

    /** The signed-in user's stations (netatmoToken, lat, lon); a token that is not live is refused. */
    static final class NetatmoStationData implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = query(exchange);
            if (!Stations.get().signedIn(params.get("netatmoToken"))) {
                StandInServer.respond(exchange, 401, "text/plain", "Invalid or expired access token");
                return;
            }
            double lat = Double.parseDouble(required(params, "lat")), lon = Double.parseDouble(required(params, "lon"));
            json(exchange, Map.of("devices", Stations.get().netatmoDevices(lat, lon)));
        }
    }

    /** A station's current observation (stationId, apiKey): an unknown key is refused, an unknown station has no content. */
    static final class WuCurrent implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = query(exchange);
            if (!Stations.get().wuKey(params.get("apiKey"))) {
                StandInServer.respond(exchange, 401, "text/plain", "Invalid apiKey");
                return;
            }
            // The units, format and numericPrecision parameters are never read, so the answer is
            // always JSON with its readings under "metric"; Weather Underground's service requires
            // units and puts the readings under the block that units names, such as "imperial" for
            // units=e.
            Map<String, Object> station = Stations.get().wuStation(required(params, "stationId"));
            if (station == null) {
                exchange.sendResponseHeaders(204, -1);
                return;
            }
            json(exchange, Map.of("observations", List.of(Stations.wuObservation(station, System.currentTimeMillis()))));
        }
    }

    /** The stations of a WeatherFlow token (wflToken, lat, lon); an unknown token is refused. */
    static final class WflStations implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = query(exchange);
            double lat = Double.parseDouble(required(params, "lat")), lon = Double.parseDouble(required(params, "lon"));
            List<Map<String, Object>> stations = Stations.get().wflStations(params.get("wflToken"), lat, lon);
            if (stations == null) {
                StandInServer.respond(exchange, 401, "text/plain", "Unknown token");
                return;
            }
            json(exchange, Map.of("stations", stations));
        }
    }
}
