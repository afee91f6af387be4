// Stand-in for the weather data behind the weather server: a deterministic model of latitude,
// longitude, season and hour of day, with weather systems that drift over the place in a few
// days. Values are in the units the app converts from: °C, hPa, m/s, mm/h, km, fractions 0..1.
package standin;

/**
 * Each Conditions comes from sums of sine and cosine cycles over latitude, longitude and epoch
 * milliseconds alone, so repeated calls for one place and instant give identical values and no
 * observation or forecast feeds in, unlike a real weather service whose figures follow the
 * measured atmosphere. modularIcon and iconName only read a finished Conditions and map it to the
 * app's icon bits and icon codes, with fixed thresholds on cloud cover, wind and precipitation
 * intensity.
 */
final class WeatherModel {
    static final long HOUR = 3_600_000L;
    static final long DAY = 24 * HOUR;

    static final class Conditions {
        double temp, apparentTemp, dewPoint, pressure, windSpeed, windDeg, windGust, cloudCover;
        double precipIntensity, precipProbability, uvIndex, visibility, solarRadiation, ozone, moonPhase;
        int humidity;
        String precipType;
        boolean isDay, fog, thunder;
    }

    private WeatherModel() {
    }

    static Conditions at(double lat, double lon, long millis) {
        Conditions c = new Conditions();
        double days = millis / (double) DAY;
        double dayOfYear = ((days % 365.2422) + 365.2422) % 365.2422;
        double utcHours = (((millis % DAY) + DAY) % DAY) / (double) HOUR;
        double solarHour = ((utcHours + lon / 15) % 24 + 24) % 24;
        double latR = Math.toRadians(lat);

        // weather systems: smooth in time, shifted in phase from place to place
        double phase = lat * 0.21 + lon * 0.13;
        double w = 0.6 * Math.sin(2 * Math.PI * days / 4.7 + phase)
                + 0.3 * Math.sin(2 * Math.PI * days / 1.9 + 2.1 * phase)
                + 0.25 * Math.sin(2 * Math.PI * days / 9.3 - phase);
        double daily = Math.cos(2 * Math.PI * (solarHour - 15) / 24); // 1 at 15:00, -1 at 03:00

        c.cloudCover = clamp(0.45 + 0.55 * w, 0, 1);
        double mean = 26 * Math.pow(Math.cos(latR), 1.5) - 3;
        double season = -Math.cos(2 * Math.PI * (dayOfYear - 20) / 365.2422) * Math.signum(lat) * 0.2 * Math.abs(lat);
        c.temp = mean + season + (4.5 - 2.5 * c.cloudCover) * daily - 2 * w;
        c.pressure = 1013 - 13 * w + 0.8 * Math.cos(2 * Math.PI * (solarHour - 10) / 12);
        c.windSpeed = 1.5 + 4.5 * Math.abs(w) + 0.75 * (1 + Math.sin(2 * Math.PI * days / 1.3 + phase));
        c.windDeg = ((230 + 110 * Math.sin(2 * Math.PI * days / 4.7 + phase + 0.8)) % 360 + 360) % 360;
        c.windGust = c.windSpeed * (1.4 + 0.3 * c.cloudCover);
        c.precipProbability = clamp((w - 0.15) / 0.7, 0, 1);
        c.precipIntensity = w > 0.5 ? (w - 0.5) * 4 : 0;
        c.precipType = c.precipIntensity == 0 ? "none" : c.temp < 0.5 ? "snow" : c.temp < 2.5 ? "sleet" : "rain";
        c.thunder = c.precipIntensity >= 1.5 && c.temp > 16;
        c.fog = c.precipIntensity == 0 && w > 0.3 && c.windSpeed < 4 && daily < -0.7;
        c.humidity = c.fog ? 98 : (int) Math.round(clamp(60 + 32 * w - 10 * daily, 12, 100));
        c.visibility = c.fog ? 0.4 : clamp(35 - 25 * Math.min(1, c.precipIntensity) - 10 * c.cloudCover, 2, 50);

        // Magnus formula for the dew point, Steadman's apparent temperature
        double gamma = Math.log(c.humidity / 100.0) + 17.62 * c.temp / (243.12 + c.temp);
        c.dewPoint = 243.12 * gamma / (17.62 - gamma);
        double vapour = c.humidity / 100.0 * 6.105 * Math.exp(17.27 * c.temp / (237.7 + c.temp));
        c.apparentTemp = c.temp + 0.33 * vapour - 0.7 * c.windSpeed - 4;

        // sun elevation from declination and hour angle
        double declination = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + dayOfYear) / 365.2422);
        double hourAngle = Math.toRadians(15 * (solarHour - 12));
        double sinElevation = Math.sin(latR) * Math.sin(declination)
                + Math.cos(latR) * Math.cos(declination) * Math.cos(hourAngle);
        c.isDay = sinElevation > 0;
        c.uvIndex = c.isDay ? 12.5 * sinElevation * sinElevation * (1 - 0.75 * c.cloudCover) : 0;
        c.solarRadiation = c.isDay ? 1000 * sinElevation * (1 - 0.75 * c.cloudCover) : 0;
        c.ozone = 290 + 0.8 * Math.abs(lat) + 15 * Math.sin(2 * Math.PI * (dayOfYear - 80) / 365.2422) * Math.signum(lat);
        // days since a known new moon (2000-01-06 18:14 UTC), in synodic months
        c.moonPhase = (((days - 10962.76) / 29.530588853) % 1 + 1) % 1;
        return c;
    }

    static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The icon's bits as the app's icons/ModularIcon defines them. */
    static long modularIcon(Conditions c) {
        long bits = 0;
        if (c.cloudCover < 0.9) bits |= c.isDay ? 1 : 2;
        if (c.windSpeed >= 10.8) bits |= 8;
        else if (c.windSpeed >= 8) bits |= 4;
        if (c.cloudCover >= 0.9) bits |= 256;
        else if (c.cloudCover >= 0.6) bits |= 128;
        else if (c.cloudCover >= 0.3) bits |= 64;
        else if (c.cloudCover >= 0.1) bits |= 32;
        else if (c.cloudCover >= 0.05) bits |= 16;
        int level = c.precipIntensity == 0 ? -1 : c.precipIntensity < 0.5 ? 0 : c.precipIntensity < 1 ? 1 : 2;
        if (level >= 0) {
            switch (c.precipType) {
                case "snow": bits |= 4096L << level; break;
                case "sleet": bits |= level < 2 ? 32768 : 65536; break;
                default: bits |= 512L << level;
            }
        }
        if (c.thunder) bits |= c.precipIntensity >= 2.2 ? 262144 : 131072;
        if (c.fog) bits |= 524288;
        return bits;
    }

    /** The icon name, day or night, as the app's icons/WeatherDrawable knows them. */
    static String iconName(Conditions c) {
        String code;
        if (c.thunder) code = "11";
        else if (c.fog) code = "50";
        else if (c.precipIntensity > 0 && c.precipType.equals("snow")) code = c.precipIntensity < 0.5 ? "15" : c.precipIntensity < 1 ? "14" : "13";
        else if (c.precipIntensity > 0 && c.precipType.equals("sleet")) code = "70";
        else if (c.precipIntensity > 0) code = c.cloudCover < 0.9 ? "10" : c.precipIntensity < 1 ? "09" : "07";
        else if (c.cloudCover < 0.1) code = "01";
        else if (c.cloudCover < 0.3) code = "02";
        else if (c.cloudCover < 0.6) code = "03";
        else code = "04";
        return code + (c.isDay ? "d" : "n");
    }
}
