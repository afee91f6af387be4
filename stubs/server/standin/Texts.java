// Stand-in for the weather server's texts: descriptions in the requested language (en, de, fr;
// others get English) and the day's summary in the requested temperature and wind units.
package standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class Texts {
    private static final String[] KEYS = {
        "clear", "few", "scattered", "broken", "overcast", "fog", "thunder",
        "lightRain", "rain", "heavyRain", "lightSnow", "snow", "heavySnow", "sleet", "heavySleet",
        "R", "F", "S", "uv0", "uv1", "uv2", "uv3", "uv4", "day"
    };
    private static final Map<String, String[]> LANGUAGES = new HashMap<>();

    static {
        LANGUAGES.put("en", new String[] {
            "Clear sky", "Few clouds", "Scattered clouds", "Broken clouds", "Overcast", "Fog", "Thunderstorm",
            "Light rain", "Rain", "Heavy rain", "Light snow", "Snow", "Heavy snow", "Sleet", "Heavy sleet",
            "Rising", "Falling", "Steady", "Low", "Moderate", "High", "Very high", "Extreme",
            "Today %s to %s, wind up to %s"});
        LANGUAGES.put("de", new String[] {
            "Klarer Himmel", "Leicht bewölkt", "Aufgelockert bewölkt", "Stark bewölkt", "Bedeckt", "Nebel", "Gewitter",
            "Leichter Regen", "Regen", "Starkregen", "Leichter Schneefall", "Schneefall", "Starker Schneefall",
            "Schneeregen", "Starker Schneeregen",
            "Steigend", "Fallend", "Gleichbleibend", "Niedrig", "Mäßig", "Hoch", "Sehr hoch", "Extrem",
            "Heute %s bis %s, Wind bis %s"});
        LANGUAGES.put("fr", new String[] {
            "Ciel dégagé", "Peu nuageux", "Nuages épars", "Très nuageux", "Couvert", "Brouillard", "Orage",
            "Pluie faible", "Pluie", "Forte pluie", "Neige faible", "Neige", "Forte neige", "Neige mouillée",
            "Forte neige mouillée",
            "En hausse", "En baisse", "Stable", "Faible", "Modéré", "Élevé", "Très élevé", "Extrême",
            "Aujourd'hui de %s à %s, vent jusqu'à %s"});
    }

    private final String[] texts;
    private final String tempUnit;
    private final String windUnit;

    Texts(String language, String tempUnit, String windUnit) {
        this.texts = LANGUAGES.getOrDefault(language, LANGUAGES.get("en"));
        this.tempUnit = tempUnit;
        this.windUnit = windUnit;
    }

    String get(String key) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(key)) return texts[i];
        }
        throw new IllegalArgumentException(key);
    }

    String description(WeatherModel.Conditions c) {
        if (c.thunder) return get("thunder");
        if (c.fog) return get("fog");
        if (c.precipIntensity > 0) {
            int level = c.precipIntensity < 0.5 ? 0 : c.precipIntensity < 1 ? 1 : 2;
            switch (c.precipType) {
                case "snow": return get(new String[] {"lightSnow", "snow", "heavySnow"}[level]);
                case "sleet": return get(level < 2 ? "sleet" : "heavySleet");
                default: return get(new String[] {"lightRain", "rain", "heavyRain"}[level]);
            }
        }
        if (c.cloudCover < 0.1) return get("clear");
        if (c.cloudCover < 0.3) return get("few");
        if (c.cloudCover < 0.6) return get("scattered");
        if (c.cloudCover < 0.9) return get("broken");
        return get("overcast");
    }

    String uvText(double uvIndex) {
        return get("uv" + (uvIndex < 3 ? 0 : uvIndex < 6 ? 1 : uvIndex < 8 ? 2 : uvIndex < 11 ? 3 : 4));
    }

    String daySummary(double minTemp, double maxTemp, double maxWind) {
        return String.format(get("day"), temperature(minTemp), temperature(maxTemp), wind(maxWind));
    }

    // °C, or °F for unit_temp_f
    private String temperature(double celsius) {
        return "unit_temp_f".equals(tempUnit)
            ? String.format(Locale.ROOT, "%.0f °F", celsius * 9 / 5 + 32)
            : String.format(Locale.ROOT, "%.0f °C", celsius);
    }

    // from m/s into unit_wind_kmh (the default), _mph, _ms, _kt or _bft
    private String wind(double metersPerSecond) {
        if (windUnit == null) return String.format(Locale.ROOT, "%.0f km/h", metersPerSecond * 3.6);
        switch (windUnit) {
            case "unit_wind_mph": return String.format(Locale.ROOT, "%.0f mph", metersPerSecond * 2.23694);
            case "unit_wind_ms": return String.format(Locale.ROOT, "%.0f m/s", metersPerSecond);
            case "unit_wind_kt": return String.format(Locale.ROOT, "%.0f kt", metersPerSecond * 1.94384);
            case "unit_wind_bft": return Math.round(Math.pow(metersPerSecond / 0.836, 2.0 / 3)) + " Bft";
            default: return String.format(Locale.ROOT, "%.0f km/h", metersPerSecond * 3.6);
        }
    }
}
