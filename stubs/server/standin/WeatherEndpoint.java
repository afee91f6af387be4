// Stand-in for the weather server's GetWeatherByLocation and GetWeatherByCityId: answers the
// app's POSTed parameters (lat/lon or cityId, lang, tempUnit, windUnit, historyFrom/historyTo,
// station tokens) with the current conditions, forecasts by the minute, hour and day, and one
// history value per hour of the requested range, all computed by WeatherModel for the place.
// Every request is recorded (StandInServer.requests()).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static standin.WeatherModel.DAY;
import static standin.WeatherModel.HOUR;

final class WeatherEndpoint implements HttpHandler {
    private static final int MAX_HISTORY_VALUES = 8 * 24;

    private final Places places;
    private final boolean byCityId;

    WeatherEndpoint(Places places, boolean byCityId) {
        this.places = places;
        this.byCityId = byCityId;
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.respond(exchange, 405, "text/plain", "POST only");
            return;
        }
        Map<String, String> request = Json.parseObject(StandInServer.readBody(exchange));
        Map<String, String> recorded = new LinkedHashMap<>(request);
        recorded.put("endpoint", exchange.getRequestURI().getPath());
        StandInServer.requests().add(recorded);
        Places.Place place;
        double lat, lon;
        if (byCityId) {
            place = places.byId(request.get("cityId"));
            if (place == null) {
                StandInServer.respond(exchange, 404, "text/plain", "Unknown cityId " + request.get("cityId"));
                return;
            }
            lat = place.lat;
            lon = place.lon;
        } else {
            if (request.get("lat") == null || request.get("lon") == null) {
                StandInServer.respond(exchange, 400, "text/plain", "lat and lon are required");
                return;
            }
            lat = Double.parseDouble(request.get("lat"));
            lon = Double.parseDouble(request.get("lon"));
            place = places.nearest(lat, lon);
        }
        Texts texts = new Texts(request.get("lang"), request.get("tempUnit"), request.get("windUnit"));
        String body = Json.write(weather(request, place, lat, lon, texts, Instant.now().toEpochMilli()));
        StandInServer.respond(exchange, 200, "application/json", body);
    }

    private Map<String, Object> weather(Map<String, String> request, Places.Place place, double lat, double lon,
                                        Texts texts, long now) {
        SimpleDateFormat utc = utcFormat();
        WeatherModel.Conditions c = WeatherModel.at(lat, lon, now);
        WeatherModel.Conditions threeHoursAgo = WeatherModel.at(lat, lon, now - 3 * HOUR);
        Map<String, Object> info = values(c, texts);

        // the local solar day that holds now, and the last 24 hours
        long dayStart = localDayStart(lon, now);
        double[] today = range(lat, lon, dayStart, 24);
        double precipTotal = 0;
        for (int h = 0; h < 24; h++) precipTotal += WeatherModel.at(lat, lon, now - h * HOUR).precipIntensity;

        double tendency = c.pressure - threeHoursAgo.pressure;
        String tendencyCode = tendency > 0.5 ? "R" : tendency < -0.5 ? "F" : "S";

        info.put("version", Integer.parseInt(request.getOrDefault("version", "0")));
        info.put("cityName", place.name);
        info.put("cityId", place.id);
        info.put("lat", lat);
        info.put("lon", lon);
        info.put("pressureTendencyText", texts.get(tendencyCode));
        info.put("pressureTendencyCode", tendencyCode);
        info.put("dayDescription", texts.daySummary(today[0], today[1], today[4]));
        info.put("precipIntensityTotal", r1(precipTotal));
        info.put("minTemp", r1(today[0]));
        info.put("maxTemp", r1(today[1]));
        info.put("minApparentTemp", r1(today[2]));
        info.put("maxApparentTemp", r1(today[3]));
        info.put("moonPhase", r2(c.moonPhase));
        info.put("solarRadiation", (double) Math.round(c.solarRadiation));

        List<Object> minutely = new ArrayList<>();
        long minute = now - now % 60_000;
        for (int m = 0; m < 60; m++) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("dateTime", utc.format(new Date(minute + m * 60_000L)));
            entry.put("precipIntensity", r2(WeatherModel.at(lat, lon, minute + m * 60_000L).precipIntensity));
            minutely.add(entry);
        }
        info.put("minutelyForecasts", minutely);

        List<Object> hourly = new ArrayList<>();
        long hour = now - now % HOUR;
        for (int h = 0; h < 48; h++) {
            hourly.add(forecast(WeatherModel.at(lat, lon, hour + h * HOUR), texts, utc.format(new Date(hour + h * HOUR))));
        }
        info.put("hourlyForecasts", hourly);

        List<Object> daily = new ArrayList<>();
        for (int d = 0; d < 7; d++) {
            daily.add(day(lat, lon, dayStart + d * DAY, texts));
        }
        info.put("dailyForecasts", daily);

        info.put("historicalForecasts", history(request, lat, lon, texts, utc));

        // A station asked for gives its readings, or is marked as not read (Stations).
        info.put("netatmoStatusOk", !request.containsKey("netatmoToken"));
        info.put("wuStatusOk", !request.containsKey("wuApiKey"));
        info.put("wflStatusOk", !request.containsKey("wflToken"));
        Stations.get().join(info, request, now);
        return info;
    }

    // One value per hour from historyFrom to historyTo (both included); null when not asked for
    private List<Object> history(Map<String, String> request, double lat, double lon, Texts texts,
                                 SimpleDateFormat utc) {
        if (request.get("historyFrom") == null || request.get("historyTo") == null) return null;
        try {
            long from = utc.parse(request.get("historyFrom")).getTime();
            long to = utc.parse(request.get("historyTo")).getTime();
            List<Object> history = new ArrayList<>();
            for (long t = from; t <= to && history.size() < MAX_HISTORY_VALUES; t += HOUR) {
                history.add(forecast(WeatherModel.at(lat, lon, t), texts, utc.format(new Date(t))));
            }
            return history;
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // The fields that the current conditions and an hourly forecast share
    private static Map<String, Object> values(WeatherModel.Conditions c, Texts texts) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("description", texts.description(c));
        v.put("icon", WeatherModel.iconName(c));
        v.put("modularIcon", WeatherModel.modularIcon(c));
        v.put("temp", r1(c.temp));
        v.put("apparentTemp", r1(c.apparentTemp));
        v.put("pressure", r1(c.pressure));
        v.put("humidity", c.humidity);
        v.put("windSpeed", r1(c.windSpeed));
        v.put("windDeg", (double) Math.round(c.windDeg));
        v.put("windGust", r1(c.windGust));
        v.put("dewPoint", r1(c.dewPoint));
        v.put("precipIntensity", r2(c.precipIntensity));
        v.put("precipProbability", r2(c.precipProbability));
        v.put("precipType", c.precipType);
        v.put("cloudCover", r2(c.cloudCover));
        v.put("uvIndexDouble", r1(c.uvIndex));
        v.put("uvIndexText", texts.uvText(c.uvIndex));
        v.put("ozone", (double) Math.round(c.ozone));
        v.put("visibility", r1(c.visibility));
        return v;
    }

    private static Map<String, Object> forecast(WeatherModel.Conditions c, Texts texts, String dateTime) {
        Map<String, Object> f = values(c, texts);
        f.put("minTemp", f.get("temp"));
        f.put("maxTemp", f.get("temp"));
        f.put("minApparentTemp", f.get("apparentTemp"));
        f.put("maxApparentTemp", f.get("apparentTemp"));
        f.put("dateTime", dateTime);
        return f;
    }

    // One day from its local start: extremes, totals, and the icon of its wettest or noon hour
    private static Map<String, Object> day(double lat, double lon, long start, Texts texts) {
        double[] r = range(lat, lon, start, 24);
        WeatherModel.Conditions shown = WeatherModel.at(lat, lon, start + 12 * HOUR);
        double total = 0, probability = 0, uv = 0, clouds = 0;
        int precipHours = 0, sunHours = 0;
        for (int h = 0; h < 24; h++) {
            WeatherModel.Conditions c = WeatherModel.at(lat, lon, start + h * HOUR);
            total += c.precipIntensity;
            probability = Math.max(probability, c.precipProbability);
            uv = Math.max(uv, c.uvIndex);
            clouds += c.cloudCover / 24;
            if (c.precipIntensity > 0) precipHours++;
            if (c.isDay && c.cloudCover < 0.5) sunHours++;
            if (c.precipIntensity > shown.precipIntensity) shown = c;
        }
        Map<String, Object> f = values(shown, texts);
        f.put("icon", ((String) f.get("icon")).replace('n', 'd'));
        f.put("minTemp", r1(r[0]));
        f.put("maxTemp", r1(r[1]));
        f.put("minApparentTemp", r1(r[2]));
        f.put("maxApparentTemp", r1(r[3]));
        f.put("temp", r1((r[0] + r[1]) / 2));
        f.put("apparentTemp", r1((r[2] + r[3]) / 2));
        f.put("windSpeed", r1(r[4]));
        f.put("precipIntensity", r2(total / 24));
        f.put("precipIntensityTotal", r1(total));
        f.put("precipProbability", r2(probability));
        f.put("cloudCover", r2(clouds));
        f.put("uvIndexDouble", r1(uv));
        f.put("uvIndexText", texts.uvText(uv));
        f.put("precipHours", (double) precipHours);
        f.put("sunHours", (double) sunHours);
        f.put("moonPhase", r2(shown.moonPhase));
        // the local date at noon UTC, so that every time zone shows the same weekday
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.put("dateTime", date.format(new Date(start + (long) (lon / 15 * HOUR) + 12 * HOUR)) + "T12:00:00Z");
        return f;
    }

    // {min temp, max temp, min apparent, max apparent, max wind} over hourly samples
    private static double[] range(double lat, double lon, long start, int hours) {
        double[] r = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, 0};
        for (int h = 0; h < hours; h++) {
            WeatherModel.Conditions c = WeatherModel.at(lat, lon, start + h * HOUR);
            r[0] = Math.min(r[0], c.temp);
            r[1] = Math.max(r[1], c.temp);
            r[2] = Math.min(r[2], c.apparentTemp);
            r[3] = Math.max(r[3], c.apparentTemp);
            r[4] = Math.max(r[4], c.windSpeed);
        }
        return r;
    }

    // Start of the local solar day (longitude / 15 hours from UTC) that holds the time
    private static long localDayStart(double lon, long time) {
        long offset = (long) (lon / 15 * HOUR);
        return Math.floorDiv(time + offset, DAY) * DAY - offset;
    }

    private static double r1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private static double r2(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
