/*
 * Converts and formats weather values for display in the user's chosen units. The constructor
 * reads each unit preference once. When a stored value is missing or unknown it falls back to a
 * locale default, imperial for the US and metric elsewhere, then writes the settled values back.
 * Convert methods take metres per second, degrees Celsius, hectopascals, millimetres and
 * kilometres; format methods call them and append a localized label found through unitNames. The
 * pressure correction is subtracted after conversion, in the display unit, by both convertPressure
 * and getReferencePressure.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.zenlanix.weatherstation.R;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public final class WeatherUnits {

    public final SharedPreferences prefs;
    public final Context context;
    public final double standardPressureHpa;
    public final double standardPressureMm;
    public final double standardPressureInHg;
    /**
     * Maps each unit key to its string resource id. Every value the constructor can leave in a
     * unit field is a key here, so the label methods always find an id to unbox.
     */
    public final Map unitNames;
    public final boolean showTempDecimals;
    /**
     * Defaults to showTempDecimals when the forecast flag was never stored.
     */
    public final boolean showTempForecastDecimals;
    /**
     * Offset in the display pressure unit, subtracted from every converted pressure and from the
     * reference pressure. It is 0 when unset or unparsable.
     */
    public final double pressureCorrection;
    public String windUnit;
    public String pressureUnit;
    public String tempUnit;
    public String distanceUnit;
    public String precipUnit;

    /**
     * Decimals are shown when forceDecimal or showDecimals is true. The value is converted to the
     * chosen unit and rounded to tenths before formatting. Null input gives null.
     */
    public final String formatTemperature(Double value, boolean withDegree, boolean forceDecimal, boolean showDecimals) {
        if (value == null) {
            return null;
        }
        value = convertTemperature(value);
        // Math.rint rounds ties to even, so 0.25 becomes rint(2.5) / 10 = 0.2, while 21.26 becomes
        // 21.3; with no decimals, %2.0f then prints 21.
        double printValue = Math.rint(10 * value) / 10;
        String symbol = "°";

        String format;
        if (!forceDecimal && !showDecimals) {
            format = "%2.0f%s";
        } else {
            format = "%2.1f%s";
        }

        if (!withDegree) {
            symbol = "";
        }

        // String.format here uses the default locale, so the decimal separator follows the device
        // settings, as in the other format methods.
        return String.format(format, Arrays.copyOf(new Object[]{printValue, symbol}, 2));
    }

    public final String windUnitLabel() {
        // The resource id comes from unitNames, which relies on the constructor having settled
        // windUnit to a known key.
        Integer name = (Integer)unitNames.get(windUnit);
        return context.getString(name.intValue());
    }


    public final Double convertWindSpeed(Double value) {
        if (value == null) return null;
        double result;

        switch (windUnit) {
            case "unit_wind_mph":
                // Goes through km/h: 10 m/s gives 36 km/h and then about 22.37 mph.
                result = value * MPS_TO_KMH_RATIO * 0.62137119223733;
                break;
            case "unit_wind_kmh":
                result = value * MPS_TO_KMH_RATIO;
                break;
            case "unit_wind_kt":
                // 10 m/s gives about 19.44 kt.
                result = value * MPS_TO_KT_RATIO;
                break;
            case "unit_wind_bft":
                // Beaufort yields a whole number stored as a double, which formatWindSpeed prints
                // with no decimals.
                result = (double) bcFt(value);
                break;
            case "unit_wind_ms":
            default:
                // m/s leaves the input unchanged.
                result = value;
        }

        return result;
    }

    // Beaufort scale number for a speed in m/s, rounded to one decimal first
    private int bcFt(Double value) {
        // Bands are tested in order, so the shared edge 0.5 gives force 0. A value of 10.0 after
        // the first step lands in 8.0 to 10.7 and gives 5, and anything above 32.6 gives 12.
        double ft = sf.J(10 * value) / 10.0;
        int result;
        if (0 <= ft && ft <= 0.5) {
            result = 0;
        } else if (0.5 <= ft && ft <= 1.5) {
            result = 1;
        } else if (1.6 <= ft && ft <= 3.3) {
            result = 2;
        } else if (3.4 <= ft && ft <= 5.4) {
            result = 3;
        } else if (5.5 <= ft && ft <= 7.9) {
            result = 4;
        } else if (8.0 <= ft && ft <= 10.7) {
            result = 5;
        } else if (10.8 <= ft && ft <= 13.8) {
            result = 6;
        } else if (13.9 <= ft && ft <= 17.1) {
            result = 7;
        } else if (17.2 <= ft && ft <= 20.7) {
            result = 8;
        } else if (20.8 <= ft && ft <= 24.4) {
            result = 9;
        } else if (24.5 <= ft && ft <= 28.4) {
            result = 10;
        } else if (28.5 <= ft && ft <= 32.6) {
            result = 11;
        } else {
            result = 12;
        }
        return result;
    }

    public WeatherUnits(Context context) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= 24) {
            // Uses the first entry of the locale list on API 24+ and the single configuration
            // locale below that.
            locale = CompatHelper.getFirstLocale(context.getResources().getConfiguration().getLocales());
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        // Imperial units are the default only for the US
        boolean onlyUs = rq1.Y(locale.getCountry(), "US", true);
        this.context = context;
        // Preferences file named by g91.b(context), opened in private mode.
        this.prefs = this.context.getSharedPreferences(g91.b(context), Context.MODE_PRIVATE);

        this.standardPressureHpa = 1013f;
        this.standardPressureMm = 760f;
        this.standardPressureInHg = 29.9;
        // Unit key to label resource id for every supported unit.
        this.unitNames = ty0.e0(
                new r61("unit_wind_mph", R.string.unit_wind_mph),
                new r61("unit_wind_kmh", R.string.unit_wind_kmh),
                new r61("unit_wind_ms", R.string.unit_wind_ms),
                new r61("unit_wind_kt", R.string.unit_wind_kt),
                new r61("unit_wind_bft", R.string.unit_wind_bft),
                new r61("unit_temp_c", R.string.unit_temp_c),
                new r61("unit_temp_f", R.string.unit_temp_f),
                new r61("unit_pressure_hpa", R.string.unit_pressure_hpa),
                new r61("unit_pressure_in", R.string.unit_pressure_in),
                new r61("unit_pressure_mm", R.string.unit_pressure_mm),
                new r61("unit_distance_km", R.string.unit_distance_km),
                new r61("unit_distance_miles", R.string.unit_distance_miles),
                new r61("unit_precip_mm", R.string.unit_precip_mm),
                new r61("unit_precip_inch", R.string.unit_precip_inch));
        // Locale defaults, used both when a preference is absent and when its stored value is not
        // a recognized key.
        String defWindUnit = !onlyUs ? "unit_wind_kmh" : "unit_wind_mph";
        String defTempUnit = !onlyUs ? "unit_temp_c" : "unit_temp_f";
        String defDistanceUnit = !onlyUs ? "unit_distance_km" : "unit_distance_miles";
        String defPrecipUnit = !onlyUs ? "unit_precip_mm" : "unit_precip_inch";
        String defPressureUnit = !onlyUs ? "unit_pressure_hpa" : "unit_pressure_in";

        String windUnit = this.prefs.getString("units_wind_key", defWindUnit);
        this.windUnit = windUnit;
        // Stored values are validated; e.g. an unknown wind key on a device outside the US falls
        // back to unit_wind_kmh.
        switch (windUnit) {
            case "unit_wind_bft":
            case "unit_wind_kmh":
            case "unit_wind_kt":
            case "unit_wind_mph":
            case "unit_wind_ms":
                break;
            default:
                this.windUnit = defWindUnit;
        }

        String tempUnit = this.prefs.getString("units_temp_key", defTempUnit);

        this.tempUnit = tempUnit;
        switch (tempUnit) {
            case "unit_temp_c":
            case "unit_temp_f":
                break;
            default:
                this.tempUnit = defTempUnit;
        }

        String pressureUnit = this.prefs.getString("units_pressure_key", defPressureUnit);

        this.pressureUnit = pressureUnit;
        switch (pressureUnit) {
            case "unit_pressure_hpa":
            case "unit_pressure_in":
            case "unit_pressure_mm":
                break;
            default:
                this.pressureUnit = defPressureUnit;
        }

        this.distanceUnit = this.prefs.getString("units_distance_key", defDistanceUnit);
        // Distance and precipitation are validated by equality instead of a switch, with the same
        // fallback to the locale default.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.distanceUnit, "unit_distance_km") && !kotlin.jvm.internal.Intrinsics.areEqual(this.distanceUnit, "unit_distance_miles")) {
            this.distanceUnit = defDistanceUnit;
        }

        this.precipUnit = this.prefs.getString("units_precip_key", defPrecipUnit);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.precipUnit, "unit_precip_inch") && !kotlin.jvm.internal.Intrinsics.areEqual(this.precipUnit, "unit_precip_mm")) {
            this.precipUnit = defPrecipUnit;
        }

        // A missing flag defaults to false and is written back right away, so later instances read
        // a stored value.
        if (this.prefs.contains("show_temp_decimals_key")) {
            this.showTempDecimals = this.prefs.getBoolean("show_temp_decimals_key", false);
        } else {
            this.showTempDecimals = false;
            ParcelHelper.setDefaultBoolean(this.prefs, "show_temp_decimals_key", false);
        }

        if (this.prefs.contains("show_temp_forecast_decimals_key")) {
            // The forecast flag inherits the general decimals setting when it was never set.
            this.showTempForecastDecimals = this.prefs.getBoolean("show_temp_forecast_decimals_key", this.showTempDecimals);
        } else {
            this.showTempForecastDecimals = this.showTempDecimals;
            ParcelHelper.setDefaultBoolean(this.prefs, "show_temp_forecast_decimals_key", this.showTempDecimals);
        }

        String correction = this.prefs.getString("pressure_correction_key", null);
        double parsedCorrection;
        // A missing or blank string, or text that Double.parseDouble rejects, gives a correction
        // of 0 and stores "0" in place of the old text.
        if (correction != null && !kotlin.jvm.internal.Intrinsics.areEqual(jq1.F0(correction).toString(), "")) {
            try {
                parsedCorrection = Double.parseDouble(rq1.b0(correction, ",", "."));
            } catch (NumberFormatException e) {
                parsedCorrection = 0.0;
                correction = "0";
            }
        } else {
            parsedCorrection = 0.0;
            correction = "0";
        }
        this.pressureCorrection = parsedCorrection;

        // The settled values go back in one edit. apply commits asynchronously, so the constructor
        // does not wait for the write.
        this.prefs.edit()
                .putString("units_wind_key", this.windUnit)
                .putString("units_temp_key", this.tempUnit)
                .putString("units_pressure_key", this.pressureUnit)
                .putString("units_distance_key", distanceUnit)
                .putBoolean("show_temp_decimals_key", showTempDecimals)
                .putBoolean("show_temp_forecast_decimals_key", showTempForecastDecimals).putString("pressure_correction_key",
                correction).apply();
    }

    public static String formatTemperatureDefault(WeatherUnits weatherUnits,
                                                  Double value) {
        // Degree sign on, decimals taken from the user's general setting.
        return weatherUnits.formatTemperature(value, true, false, weatherUnits.showTempDecimals);
    }

    private static final double MPS_TO_KMH_RATIO = 3.6;

    private static final double MPS_TO_KT_RATIO = 1.94384;

    public final String formatWindSpeed(double value) {
        String result;
        // Beaufort numbers print without decimals and other units with one; e.g. 10 m/s in km/h
        // becomes 36.0 followed by the unit label.
        if (kotlin.jvm.internal.Intrinsics.areEqual(windUnit, "unit_wind_bft")) {
            result = String.format("%1.0f %s",
                    Arrays.copyOf(new Object[]{convertWindSpeed(value),
                            windUnitLabel()}, 2));
        }
        else {
            result = String.format("%1.1f %s",
                    Arrays.copyOf(new Object[]{convertWindSpeed(value),
                            windUnitLabel()}, 2));
        }
        return result;
    }

    public final String formatWindSpeedRelative(double valueA, double valueB) {
        String result;
        // Same rule as formatWindSpeed for two values, with the second shown in parentheses before
        // one shared label.
        if (kotlin.jvm.internal.Intrinsics.areEqual(windUnit, "unit_wind_bft")) {
            result = String.format("%1.0f (%1.0f) %s",
                    Arrays.copyOf(new Object[]{convertWindSpeed(valueA),
                            convertWindSpeed(valueB),
                            windUnitLabel()}, 3));
        }
        else {
            result = String.format("%1.1f (%1.1f) %s",
                    Arrays.copyOf(new Object[]{convertWindSpeed(valueA),
                            convertWindSpeed(valueB),
                            windUnitLabel()}, 3));
        }
        return result;
    }

    public final String windDirection(double degrees) {
        String result;

        // Sector index times 225, i.e. tenths of a degree on a 16-point compass
        int rounded = sf.J(degrees / 22.5);

        // Only indexes 0 to 16 match a case. 16 gives 3600 and maps to north like 0; any other
        // index gives the empty string.
        switch (rounded * 225) {
            case 0:
            case 360 * 10:
                result = context.getString(R.string.wind_dir_n);
                break;
            case (int) (22.5 * 10):
                result = context.getString(R.string.wind_dir_nne);
                break;
            case (int)(2 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_ne);
                break;
            case (int) (3 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_ene);
                break;
            case (int)(4 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_e);
                break;
            case (int) (5 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_ese);
                break;
            case (int)(6 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_se);
                break;
            case (int)(7 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_sse);
                break;
            case (int)(8 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_s);
                break;
            case (int) (9 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_ssw);
                break;
            case (int)(10 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_sw);
                break;
            case (int)(11 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_wsw);
                break;
            case (int)(12 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_w);
                break;
            case (int)(13 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_wnw);
                break;
            case (int)(14 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_nw);
                break;
            case (int)(15 * 22.5 * 10):
                result = context.getString(R.string.wind_dir_nnw);
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    public final Double convertTemperature(Double value) {
        if (value == null) return null;
        double result;

        if (kotlin.jvm.internal.Intrinsics.areEqual(tempUnit, "unit_temp_f")) {
            // Fahrenheit from Celsius: 20 gives 9 * 20 / 5 + 32 = 68.
            result = 9 * value / 5 + 32;
        } else {
            result = value;
        }
        return result;
    }

    public final String tempUnitLabel() {
        Integer name = (Integer)this.unitNames.get(this.tempUnit);
        return this.context.getString(name.intValue());
    }

    public final Double convertPressure(Double value) {
        if (value == null) {
            return null;
        }
        else if (kotlin.jvm.internal.Intrinsics.areEqual(pressureUnit, "unit_pressure_in")) {
            // hPa to inHg, then the correction in inHg: 1013.25 hPa gives about 29.92, and a
            // correction of 0.5 brings it to 29.42.
            return (value / 33.86388) - pressureCorrection;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(pressureUnit, "unit_pressure_mm")) {
            // hPa to mmHg: 1013.25 hPa gives about 760.0.
            return ((double) value / 1.33322368421053) - pressureCorrection;
        }
        else {
            // Pressure stays in hPa and only the correction applies.
            return value - pressureCorrection;
        }
    }

    public final String pressureUnitLabel() {
        Integer name = (Integer) unitNames.get(pressureUnit);
        return context.getString(name.intValue());
    }

    public final String formatPressure(Double value) {
        if (value == null) {
            return null;
        }
        value = convertPressure(value);
        // Inches of mercury print with two decimals, hPa and mmHg with none, so a reading shows as
        // 29.92 or 1013.
        return kotlin.jvm.internal.Intrinsics.areEqual(pressureUnit, "unit_pressure_in")
                ? String.format("%2.2f %s", Arrays.copyOf(new Object[]{value,
                        pressureUnitLabel()}, 2))
                : String.format("%2.0f %s", Arrays.copyOf(new Object[]{value,
                        pressureUnitLabel()}, 2));
    }

    public final String precipUnitLabel() {
        Integer name = (Integer)unitNames.get(precipUnit);
        return context.getString(name.intValue());
    }

    public final Double convertPrecip(Double value) {
        if (value == null) {
            return null;
        }
        else if (kotlin.jvm.internal.Intrinsics.areEqual(precipUnit, "unit_precip_inch")) {
            // 25.4 mm gives 1.0 inch.
            return value / 25.4;
        } else {
            return value;
        }
    }

    /**
     * The second argument is the text printed after the number, not a format pattern. Inches get
     * three decimals and millimetres two; e.g. 2.54 mm in inches prints 0.100.
     */
    public final String formatPrecip(Double value, String format) {
        if (value == null) {
            return null;
        } else {
            value = convertPrecip(value);
            String result;
            if (kotlin.jvm.internal.Intrinsics.areEqual(precipUnit, "unit_precip_inch")) {
                result = String.format("%.3f %s", Arrays.copyOf(new Object[]{value, format}, 2));
            } else {
                result = String.format("%.2f %s", Arrays.copyOf(new Object[]{value, format}, 2));
            }
            return result;
        }
    }

    public final String distanceUnitLabel() {
        Integer name = (Integer)this.unitNames.get(this.distanceUnit);
        return this.context.getString(name.intValue());
    }

    public final Integer toDistanceInt(Double value) {
        if (value == null) {
            return null;
        }
        // Converts kilometres to miles: 16.0934 km becomes 10.0 before sf.J produces the returned
        // value.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.distanceUnit, "unit_distance_miles")) {
            value /= 1.60934;
        }
        return sf.J(value);
    }

    public final String formatDistance(double value) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.distanceUnit, "unit_distance_miles")) {
            value /= 1.60934;
        }

        String format;
        Object[] args;
        // Precision is chosen after conversion: 12 km in miles is about 7.46, which is under 10,
        // so it prints 7.5.
        if (value < 10.0) {
            format = "%.1f %s";
            args = new Object[]{value, this.distanceUnitLabel()};
        } else {
            format = "%.0f %s";
            args = new Object[]{value, this.distanceUnitLabel()};
        }

        return String.format(format, Arrays.copyOf(args, args.length));
    }

    /**
     * Standard sea-level pressure in the display unit, minus the same correction as
     * convertPressure so the two stay comparable; e.g. 1013 - 2.0 = 1011 in hPa.
     */
    public final double getReferencePressure() {
        double reference;
        if (kotlin.jvm.internal.Intrinsics.areEqual(pressureUnit, "unit_pressure_mm")) {
            reference = standardPressureMm;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(pressureUnit, "unit_pressure_in")) {
            reference = standardPressureInHg;
        } else {
            reference = standardPressureHpa;
        }

        return reference - pressureCorrection;
    }

    public final String formatMicrogramPerM3(Double value) {
        String result;
        if (value == null) {
            return null;
        }
        else {
            // No unit conversion is applied; the value prints as given, with one decimal and the
            // microgram-per-cubic-metre label.
            result = String.format("%.1f %s",
                    Arrays.copyOf(new Object[]{value,
                            this.context.getString(R.string.unit_microgram_per_cubic_meter)},
                            2));
            return result;
        }
    }

    public static String formatPercentage(Double value) {
        String result;
        if (value == null) {
            return null;
        }
        else {
            // Takes a fraction and prints a percent: 0.456 prints as 46 %, and %% is a literal
            // percent sign.
            result = String.format("%.0f %%", Arrays.copyOf(new Object[]{value * 100}, 1));
            return result;
        }
    }

    public static String formatPercentage(Integer value) {
        String result;
        if (value == null) {
            return null;
        }
        else {
            // The Integer is already a percentage: 45 prints as 45 %.
            result = String.format("%d %%",
                            Arrays.copyOf(new Object[]{value},
                                    1));
            return result;
        }

    }

    public static String formatDecimal(Double value) {
        String results;
        if (value == null) {
            return null;
        }
        else {
            // Values equal to sf.J(value) print with no decimals, others with two.
            double round = sf.J(value);
            if (value == round) {
                results = String.format("%.0f", Arrays.copyOf(new Object[]{value}, 1));
            } else {
                results = String.format("%.2f", Arrays.copyOf(new Object[]{value}, 1));
            }
            return results;
        }
    }
}
