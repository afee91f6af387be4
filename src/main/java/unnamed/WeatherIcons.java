/*
 * Builds layered weather icons as LayerDrawables by stacking drawable resources in list order.
 * Three input paths feed one list-to-drawable step. fromCodes expands a bit-flag code through
 * CODE_ICONS plus separate snow and hail flags. fromSymbol either derives layers from numeric
 * forecast values or maps a symbol string to small level numbers, which buildLayers turns into
 * icon lists. fromWeatherData and fromForecast prefer the modular code and fall back to fromSymbol
 * when it is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.zenlanix.weatherstation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class WeatherIcons {

    /**
     * Each constant wraps one drawable resource id. buildDrawable loads a fresh Drawable from the
     * id on every call, so these holders are shared by all icons.
     */
    public static final WeatherIconRes SUN = new WeatherIconRes(R.drawable.sun);
    public static final WeatherIconRes MOON = new WeatherIconRes(R.drawable.moon);
    public static final WeatherIconRes CLOUD_VERY_DARK = new WeatherIconRes(R.drawable.cloud_very_dark);
    public static final WeatherIconRes CLOUD_DARK = new WeatherIconRes(R.drawable.cloud_dark);
    public static final WeatherIconRes CLOUD_BRIGHT = new WeatherIconRes(R.drawable.cloud_bright);
    public static final WeatherIconRes CLOUD_BRIGHT_SMALL = new WeatherIconRes(R.drawable.cloud_bright_small);
    public static final WeatherIconRes CLOUD_BRIGHT_TINY = new WeatherIconRes(R.drawable.cloud_bright_tiny);

    public static final WeatherIconRes RAIN_LIGHT = new WeatherIconRes(R.drawable.rain_light);
    public static final WeatherIconRes RAIN_MODERATE = new WeatherIconRes(R.drawable.rain_moderate);
    public static final WeatherIconRes RAIN_LIGHT_RIGHT = new WeatherIconRes(R.drawable.rain_light_right);
    public static final WeatherIconRes RAIN_MODERATE_RIGHT = new WeatherIconRes(R.drawable.rain_moderate_right);
    public static final WeatherIconRes RAIN_HEAVY = new WeatherIconRes(R.drawable.rain_heavy);

    public static final WeatherIconRes SNOWFLAKE3 = new WeatherIconRes(R.drawable.snowflake3);
    public static final WeatherIconRes SNOWFLAKE4 = new WeatherIconRes(R.drawable.snowflake4);
    public static final WeatherIconRes SNOWFLAKE5 = new WeatherIconRes(R.drawable.snowflake5);
    public static final WeatherIconRes SNOWFLAKE6 = new WeatherIconRes(R.drawable.snowflake6);
    public static final WeatherIconRes SNOWFLAKE7 = new WeatherIconRes(R.drawable.snowflake7);

    public static final WeatherIconRes LIGHTNING1 = new WeatherIconRes(R.drawable.lightning1);
    public static final WeatherIconRes LIGHTNING2 = new WeatherIconRes(R.drawable.lightning2);

    public static final WeatherIconRes FOG = new WeatherIconRes(R.drawable.fog);
    public static final WeatherIconRes WIND = new WeatherIconRes(R.drawable.wind);
    public static final WeatherIconRes WIND_SMALL = new WeatherIconRes(R.drawable.wind_small);

    // bit flag of a modular icon code -> layer drawn for it
    public static final Map<ModularIcon, WeatherIconRes> CODE_ICONS = CollectionsUtil.mapOf(
            new IconAndLabel(new ModularIcon(0x01L), WeatherIcons.SUN),
            new IconAndLabel(new ModularIcon(0x02L), WeatherIcons.MOON),
            new IconAndLabel(new ModularIcon(0x10L), WeatherIcons.CLOUD_BRIGHT_TINY),
            new IconAndLabel(new ModularIcon(0x20L), WeatherIcons.CLOUD_BRIGHT_SMALL),
            new IconAndLabel(new ModularIcon(0x100L), WeatherIcons.CLOUD_VERY_DARK),
            new IconAndLabel(new ModularIcon(0x80L), WeatherIcons.CLOUD_DARK),
            new IconAndLabel(new ModularIcon(0x40L), WeatherIcons.CLOUD_BRIGHT),
            new IconAndLabel(new ModularIcon(0x200L), WeatherIcons.RAIN_LIGHT),
            new IconAndLabel(new ModularIcon(0x400L), WeatherIcons.RAIN_MODERATE),
            new IconAndLabel(new ModularIcon(0x800L), WeatherIcons.RAIN_HEAVY),
            new IconAndLabel(new ModularIcon(0x04L), WeatherIcons.WIND_SMALL),
            new IconAndLabel(new ModularIcon(0x08L), WeatherIcons.WIND),
            new IconAndLabel(new ModularIcon(0x80000L), WeatherIcons.FOG),
            new IconAndLabel(new ModularIcon(0x20000L), WeatherIcons.LIGHTNING1),
            new IconAndLabel(new ModularIcon(0x40000L), WeatherIcons.LIGHTNING2)
    );


    /**
     * Turns small level numbers into a layer list. dayNight 1 adds the sun and 2 the moon.
     * cloudCover, precip and lightning add cumulative layers per level, while snow picks a fixed
     * flake set for levels 1 to 3. Values outside the handled ranges add nothing for that element,
     * and all zeros give a drawable with no layers.
     */
    public static final LayerDrawable buildLayers(Context context, int dayNight, int cloudCover, int precip, int snow, int lightning) {

        ArrayList<WeatherIconRes> icons = new ArrayList<>();

        if (dayNight == 1) icons.add(SUN);
        if (dayNight == 2) icons.add(MOON);

        // Thresholds cascade, so higher cover stacks darker clouds under lighter ones: cover 2
        // adds CLOUD_DARK, then CLOUD_BRIGHT.
        if (cloudCover >= 3) icons.add(CLOUD_VERY_DARK);
        if (cloudCover >= 2) icons.add(CLOUD_DARK);
        if (cloudCover >= 1) icons.add(CLOUD_BRIGHT);

        WeatherIconRes flake3 = SNOWFLAKE3;
        WeatherIconRes flake4 = SNOWFLAKE4;
        WeatherIconRes flake5 = SNOWFLAKE5;
        WeatherIconRes flake6 = SNOWFLAKE6;
        WeatherIconRes flake7 = SNOWFLAKE7;

        // Rain together with snow draws a mixed set, and the snow level itself is not used. Precip
        // 1 adds one flake; 2 or more adds a different flake and moderate rain. Example: precip 2
        // with snow 1 gives RAIN_LIGHT_RIGHT, SNOWFLAKE4, RAIN_MODERATE_RIGHT.
        if (precip > 0 && snow > 0) {
            icons.add(RAIN_LIGHT_RIGHT);
            if (precip == 1) {
                icons.add(flake6);
            }
            if (precip >= 2) {
                icons.add(flake4);
                icons.add(RAIN_MODERATE_RIGHT);
            }
        } else {
            // Rain levels cascade: precip 3 stacks light, moderate and heavy rain.
            if (precip >= 1) icons.add(RAIN_LIGHT);
            if (precip >= 2) icons.add(RAIN_MODERATE);
            if (precip >= 3) icons.add(RAIN_HEAVY);

            // Snow levels are exact matches, each a different flake arrangement rather than a
            // cumulative stack.
            if (snow == 1) {
                icons.add(flake3);
            }
            if (snow == 2) {
                icons.add(flake6);
                icons.add(flake7);
            }
            if (snow == 3) {
                icons.add(flake3);
                icons.add(flake4);
                icons.add(flake5);
            }
        }
        // Lightning is added last, so it draws above the clouds and the precipitation.
        if (lightning >= 1) icons.add(LIGHTNING1);
        if (lightning >= 2) icons.add(LIGHTNING2);


        return buildDrawable(context, icons);
    }

    /**
     * Uses the forecast's modular code when present. Otherwise it derives the icon from the
     * forecast's symbol and numeric fields, taking day or night from data.daytime.
     */
    public static LayerDrawable fromWeatherData(Context context, WeatherDataHolder data) {
        Forecast forecast = data.forecast;
        ModularIcon icon = forecast.modularIcon;
        if (icon == null) {
            return fromSymbol(context, data.daytime, forecast.icon, forecast.cloudCover, forecast.precipType, forecast.precipIntensity, forecast.precipProbability, forecast.windSpeed);
        }
        return fromCodes(context, icon.code);
    }

    /**
     * Same selection as fromWeatherData, with dayTime supplied by the caller.
     */
    public static LayerDrawable fromForecast(Context context, boolean dayTime, WeatherInfo forecast) {
        ModularIcon icon = forecast.modularIcon;
        if (icon == null) {
            return fromSymbol(context, dayTime, forecast.icon, forecast.cloudCover, forecast.precipType, forecast.precipIntensity, forecast.precipProbability, forecast.windSpeed);
        }
        return fromCodes(context, icon.code);
    }

    /**
     * Two strategies. When every numeric field is present after defaulting, layers are computed
     * from thresholds. Otherwise the symbol string selects a fixed level set. A null or unmatched
     * symbol on that path ends in the default layers: sun, dark and bright clouds, light and
     * moderate rain.
     */
    public static LayerDrawable fromSymbol(Context context, boolean dayTime, String wmoSymbol, Double cloudCover, String precipType, Double precipIntensity, Double precipProbability, Double windSpeed) {

        // Missing fields are filled only when isEntitledPro is set and at least one precipitation
        // field is given. A missing intensity forces type "none" at 0.0. A known intensity with no
        // type is treated as rain. A missing probability becomes 0.0 for "none" and 1.0 otherwise.
        if (EntitlementsHelper.isEntitledPro && (
                precipType != null || precipIntensity != null || precipProbability != null)) {
            if (precipIntensity == null) {
                precipIntensity = 0.0;
                precipType = "none";
            } else if (precipType == null) {
                precipType = "rain";
            }
            if (precipProbability == null) {
                precipProbability = precipType.equals("none") ? 0.0 : 1.0;
            }
        }

        final WeatherIconRes fogIcon = FOG;
        final WeatherIconRes windIcon = WIND;
        final WeatherIconRes thinCloudBrightIcon = CLOUD_DARK;
        final WeatherIconRes thickCloudBrightIcon = CLOUD_VERY_DARK;
        final WeatherIconRes cloudBrightIcon = CLOUD_BRIGHT;
        final WeatherIconRes moonIcon = MOON;
        final WeatherIconRes sunIcon = SUN;

        // cloudCover and windSpeed are never defaulted, so a null in either always sends the call
        // to the symbol table.
        if (cloudCover != null && precipType != null && precipIntensity != null && precipProbability != null && windSpeed != null) {

            ArrayList<WeatherIconRes> icons = new ArrayList<>();
            // Fog symbols short-circuit to just the sun or moon plus fog, ignoring cloud,
            // precipitation and wind values.
            if (Intrinsics.areEqual(wmoSymbol, "50d") || Intrinsics.areEqual(wmoSymbol, "50n")) {
                if (dayTime) {
                    icons.add(sunIcon);
                } else {
                    icons.add(moonIcon);
                }
                icons.add(fogIcon);
                return buildDrawable(context, icons);
            }

            // Cover of 0.9 or more replaces the sun or moon with a very dark cloud, and from 0.5 a
            // dark cloud is added on top. Example: cover 0.6 at night gives MOON, then CLOUD_DARK.
            if (cloudCover >= 0.9) {
                icons.add(thickCloudBrightIcon);
            } else if (dayTime) {
                icons.add(sunIcon);
            } else {
                icons.add(moonIcon);
            }
            if (cloudCover >= 0.5) {
                icons.add(thinCloudBrightIcon);
            }

            // Lowercased with Locale.ROOT, so "Rain" or "RAIN" match the cases below regardless of
            // device locale.
            String type = precipType.toLowerCase(Locale.ROOT);
            // A "none" type or a probability under 0.3 draws no precipitation, and the clouds then
            // scale with cover. Below 0.3 cover, the tiny and small clouds combine: 0.07 adds only
            // tiny, 0.15 only small, 0.25 both, and under 0.05 neither.
            if (type.equals("none") || precipProbability < 0.3) {
                if (cloudCover >= 0.3) {
                    icons.add(cloudBrightIcon);
                } else {
                    if ((cloudCover >= 0.05 && cloudCover < 0.1) || cloudCover >= 0.2) {
                        icons.add(CLOUD_BRIGHT_TINY);
                    }
                    if (cloudCover >= 0.1) {
                        icons.add(CLOUD_BRIGHT_SMALL);
                    }
                }
            } else {
                // Precipitation always sits under a bright cloud; an unrecognised type gets only
                // that cloud.
                icons.add(cloudBrightIcon);
                switch (type) {
                    case "rain":
                        icons.add(RAIN_LIGHT);
                        // Intensity thresholds 0.5 and 1 stack rain layers: 0.7 gives light plus
                        // moderate rain, and 1.2 adds heavy as well.
                        if (precipIntensity >= 0.5) {
                            icons.add(RAIN_MODERATE);
                        }
                        if (precipIntensity >= 1) {
                            icons.add(RAIN_HEAVY);
                        }
                        break;
                    case "snow": {
                        WeatherIconRes flake3 = SNOWFLAKE3;
                        WeatherIconRes flake4 = SNOWFLAKE4;
                        WeatherIconRes flake5 = SNOWFLAKE5;
                        WeatherIconRes flake6 = SNOWFLAKE6;
                        WeatherIconRes flake7 = SNOWFLAKE7;
                        // Intensity picks one flake set, the same sets that buildLayers uses for
                        // snow levels 1, 2 and 3.
                        if (precipIntensity < 0.5) {
                            icons.add(flake3);
                        } else if (precipIntensity < 1) {
                            icons.add(flake6);
                            icons.add(flake7);
                        } else {
                            icons.add(flake3);
                            icons.add(flake4);
                            icons.add(flake5);
                        }
                        break;
                    }
                    case "sleet": {
                        WeatherIconRes flake3 = SNOWFLAKE3;
                        WeatherIconRes flake4 = SNOWFLAKE4;
                        WeatherIconRes flake5 = SNOWFLAKE5;
                        WeatherIconRes flake6 = SNOWFLAKE6;
                        WeatherIconRes flake7 = SNOWFLAKE7;

                        // Matches buildLayers' mixed branch: below 0.5 gives light rain with one
                        // flake, otherwise another flake plus moderate rain.
                        icons.add(RAIN_LIGHT_RIGHT);
                        if (precipIntensity < 0.5) {
                            icons.add(flake6);
                        } else {
                            icons.add(flake4);
                            icons.add(RAIN_MODERATE_RIGHT);
                        }
                        break;
                    }
                }

            }
            // Wind from 10 to 14 inclusive adds the small wind layer, and anything above 14 (such
            // as 14.5) adds the full one. Below 10, or NaN, adds nothing.
            if (10 <= windSpeed && windSpeed <= 14) {
                icons.add(WIND_SMALL);
            } else if (windSpeed > 14) {
                icons.add(windIcon);
            }

            return buildDrawable(context, icons);
        } else if (wmoSymbol != null) {
            // Each symbol maps to buildLayers levels in the order dayNight, cloudCover, precip,
            // snow, lightning, or to a fixed list. Example: "10d" gives the sun, two cloud layers
            // and two rain layers.
            switch (wmoSymbol) {
                case "01d":
                    return buildLayers(context, 1, 0, 0, 0, 0);
                case "01n":
                    return buildLayers(context, 2, 0, 0, 0, 0);
                // Paired day and night cases here pass dayNight 0, so no sun or moon is drawn and
                // cloud level 3 fills the icon.
                case "15n":
                case "15d":
                    return buildLayers(context, 0, 3, 0, 1, 0);
                case "14n":
                case "14d":
                    return buildLayers(context, 0, 3, 0, 2, 0);
                case "13n":
                case "13d":
                    return buildLayers(context, 0, 3, 0, 3, 0);
                case "12n":
                case "12d":
                    return buildLayers(context, 0, 3, 0, 2, 1);
                case "11n":
                case "11d":
                    return buildLayers(context, 0, 3, 0, 0, 2);
                case "10n":
                    return buildLayers(context, 2, 2, 2, 0, 0);
                case "10d":
                    return buildLayers(context, 1, 2, 2, 0, 0);
                case "09n":
                case "09d":
                    return buildLayers(context, 0, 3, 2, 0, 0);
                case "08n":
                case "08d":
                    return buildLayers(context, 0, 3, 1, 0, 0);
                case "07n":
                case "07d":
                    return buildLayers(context, 0, 3, 3, 0, 0);
                case "06n":
                    return buildLayers(context, 2, 2, 3, 0, 0);
                case "06d":
                    return buildLayers(context, 1, 2, 3, 0, 0);
                case "04n":
                    return buildLayers(context, 0, 3, 0, 0, 0);
                case "04d":
                    return buildLayers(context, 0, 3, 0, 0, 0);
                case "03n":
                    return buildLayers(context, 2, 2, 0, 0, 0);
                case "03d":
                    return buildLayers(context, 1, 2, 0, 0, 0);
                case "02n":
                    return buildLayers(context, 2, 1, 0, 0, 0);
                case "02d":
                    return buildLayers(context, 1, 1, 0, 0, 0);
                case "20d":
                    return buildLayers(context, 1, 1, 2, 0, 0);
                case "20n":
                    return buildLayers(context, 2, 1, 2, 0, 0);
                case "16d":
                    return buildLayers(context, 1, 2, 1, 0, 0);
                case "16n":
                    return buildLayers(context, 2, 2, 1, 0, 0);
                case "19d":
                    return buildLayers(context, 1, 1, 1, 0, 0);
                case "19n":
                    return buildLayers(context, 2, 1, 1, 0, 0);
                case "24d":
                    return buildLayers(context, 1, 2, 0, 2, 0);
                case "24n":
                    return buildLayers(context, 2, 2, 0, 2, 0);
                case "25d":
                    return buildLayers(context, 1, 2, 0, 1, 0);
                case "25n":
                    return buildLayers(context, 2, 2, 0, 1, 0);
                case "23d":
                    return buildLayers(context, 1, 2, 0, 3, 0);
                case "23n":
                    return buildLayers(context, 2, 2, 0, 3, 0);
                case "22d":
                    return buildLayers(context, 0, 3, 2, 0, 1);
                case "22n":
                    return buildLayers(context, 0, 3, 2, 0, 1);
                case "21d":
                    return buildLayers(context, 0, 3, 0, 0, 1);
                case "21n":
                    return buildLayers(context, 0, 3, 0, 0, 1);
                case "36d":
                    return buildLayers(context, 1, 2, 0, 1, 1);
                case "36n":
                    return buildLayers(context, 2, 2, 0, 1, 1);
                case "34d":
                    return buildLayers(context, 1, 2, 0, 0, 2);
                case "34n":
                    return buildLayers(context, 2, 2, 0, 0, 2);
                case "31d":
                    return buildLayers(context, 1, 1, 0, 0, 1);
                case "31n":
                    return buildLayers(context, 2, 1, 0, 0, 1);
                case "32d":
                    return buildLayers(context, 1, 1, 0, 0, 2);
                case "32n":
                    return buildLayers(context, 2, 1, 0, 0, 2);
                case "33d":
                    return buildLayers(context, 1, 2, 0, 0, 1);
                case "33n":
                    return buildLayers(context, 2, 2, 0, 0, 1);
                case "35d":
                    return buildLayers(context, 1, 2, 1, 0, 1);
                case "35n":
                    return buildLayers(context, 2, 2, 1, 0, 1);
                case "73n":
                    return buildLayers(context, 2, 2, 2, 1, 0);
                case "71n":
                    return buildLayers(context, 2, 2, 1, 1, 0);
                case "72d":
                    return buildLayers(context, 0, 3, 2, 1, 0);
                case "73d":
                    return buildLayers(context, 1, 2, 2, 1, 0);
                case "71d":
                    return buildLayers(context, 1, 2, 1, 1, 0);
                case "72n":
                    return buildLayers(context, 0, 3, 2, 1, 0);
                case "70n":
                case "70d":
                    return buildLayers(context, 0, 3, 1, 1, 0);
                // Fog and wind symbols bypass buildLayers because it has no fog or wind levels.
                case "50n":
                    return buildDrawable(context, ArrayUtil.asList(new WeatherIconRes[]{
                            MOON, FOG
                    }));
                case "50d":
                    return buildDrawable(context, ArrayUtil.asList(new WeatherIconRes[]{
                            SUN, FOG
                    }));
                case "51n":
                    return buildDrawable(context, ArrayUtil.asList(new WeatherIconRes[]{
                            CLOUD_VERY_DARK, CLOUD_DARK, FOG
                    }));
                case "51d":
                    return buildDrawable(context, ArrayUtil.asList(new WeatherIconRes[]{
                            CLOUD_VERY_DARK, CLOUD_DARK, FOG
                    }));

                case "60n":
                    return buildDrawable(context, ArrayUtil.asList(new WeatherIconRes[]{
                            MOON, WIND, CLOUD_BRIGHT
                    }));
                case "60d":
                    return buildDrawable(context, ArrayUtil.asList(new WeatherIconRes[]{
                            SUN, WIND, CLOUD_BRIGHT
                    }));
            }
        }

        // fallback for missing or unknown symbols
        return buildLayers(context, 1, 2, 2, 0, 0);
    }

    /**
     * Each CODE_ICONS entry whose bit is set in code adds its layer, in the map's iteration order.
     * Snow and hail bits are handled below, and other unmapped bits are ignored. Example: 0x201
     * adds SUN and RAIN_LIGHT.
     */
    public static LayerDrawable fromCodes(Context context, long code) {
        ArrayList<WeatherIconRes> icons = new ArrayList<>();
        for (Map.Entry<ModularIcon, WeatherIconRes> entry : CODE_ICONS.entrySet()) {
            if ((entry.getKey().code & code) != 0) {
                icons.add(entry.getValue());
            }
        }

        WeatherIconRes flake3 = SNOWFLAKE3;
        WeatherIconRes flake4 = SNOWFLAKE4;
        WeatherIconRes flake5 = SNOWFLAKE5;
        WeatherIconRes flake6 = SNOWFLAKE6;
        WeatherIconRes flake7 = SNOWFLAKE7;

        // snow and hail flags are drawn as several layers, not via CODE_ICONS
        if ((code & 0x4000) != 0) {
            icons.add(flake3);
            icons.add(flake4);
            icons.add(flake5);
        } else if ((code & 0x2000) != 0) {
            icons.add(flake6);
            icons.add(flake7);
        } else if ((code & 0x1000) != 0) {
            icons.add(flake3);
        }

        WeatherIconRes hail1 = RAIN_LIGHT_RIGHT;

        // Likewise 0x10000 takes precedence over 0x8000. Snow and hail are checked independently,
        // so both sets of layers can appear together.
        if ((code & 0x10000) != 0) {
            icons.add(hail1);
            icons.add(RAIN_MODERATE_RIGHT);
            icons.add(flake4);
        } else if ((code & 0x8000) != 0) {
            icons.add(hail1);
            icons.add(flake6);
        }
        return buildDrawable(context, icons);
    }

    /**
     * Loads each resource through the context in list order, so index 0 is the bottom layer. Zero
     * insets make every layer fill the full bounds, so the icons overlap exactly. An empty list
     * yields a LayerDrawable with no layers.
     */
    public static LayerDrawable buildDrawable(Context context, List<WeatherIconRes> icons) {
        Drawable[] drawables = new Drawable[icons.size()];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = context.getDrawable(icons.get(i).resId);
        }
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        int i = 0;
        for (WeatherIconRes icon : icons) {
            layerDrawable.setLayerInset(i++, 0, 0, 0, 0);
        }
        return layerDrawable;
    }


}
