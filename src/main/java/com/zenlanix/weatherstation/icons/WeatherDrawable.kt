/*
 * Builds a layered weather icon as an Android LayerDrawable by stacking sun, moon, cloud,
 * precipitation, fog, wind and lightning images, drawn in list order so earlier entries sit
 * underneath. Each public getDrawable takes one of two data holders and chooses a path. If a
 * modularIcon value is present, each layer comes from flags tested with ModularIcon.has. Otherwise
 * layers come from numeric cloud, precipitation and wind values, and if any of those is missing,
 * from a fixed table keyed by the icon name string. Every path ends in getLayerDrawable, which
 * turns the chosen DrawableInfo list into layers.
 */
package com.zenlanix.weatherstation.icons

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.entity.WeatherObject
import com.zenlanix.weatherstation.json.WeatherInfo
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import java.util.Locale

/**
 * Stateless singleton: the DrawableInfo values below are shared by every call, and each call
 * builds a fresh list and a fresh LayerDrawable.
 */
object WeatherDrawable {
    /**
     * Every entry passes zero for all four insets, so each layer fills the whole bounds of the
     * LayerDrawable.
     */
    private val sun = DrawableInfo(R.drawable.sun, 0, 0, 0, 0)
    private val moon = DrawableInfo(R.drawable.moon, 0, 0, 0, 0)
    private val veryDarkCloud = DrawableInfo(R.drawable.cloud_very_dark, 0, 0, 0, 0)
    private val darkCloud = DrawableInfo(R.drawable.cloud_dark, 0, 0, 0, 0)
    private val brightCloud = DrawableInfo(R.drawable.cloud_bright, 0, 0, 0, 0)
    private val smallBrightCloud = DrawableInfo(R.drawable.cloud_bright_small, 0, 0, 0, 0)
    private val tinyBrightCloud = DrawableInfo(R.drawable.cloud_bright_tiny, 0, 0, 0, 0)
    private val raindrop1 = DrawableInfo(R.drawable.raindrop1, 0, 0, 0, 0)
    private val raindrop2 = DrawableInfo(R.drawable.raindrop2, 0, 0, 0, 0)
    private val raindrop3 = DrawableInfo(R.drawable.raindrop3, 0, 0, 0, 0)
    private val rainLight = DrawableInfo(R.drawable.rain_light, 0, 0, 0, 0)
    private val rainModerate = DrawableInfo(R.drawable.rain_moderate, 0, 0, 0, 0)
    private val rainLightRight = DrawableInfo(R.drawable.rain_light_right, 0, 0, 0, 0)
    private val rainModerateRight = DrawableInfo(R.drawable.rain_moderate_right, 0, 0, 0, 0)
    private val rainHeavy = DrawableInfo(R.drawable.rain_heavy, 0, 0, 0, 0)
    private val snowflake1 = DrawableInfo(R.drawable.snowflake1, 0, 0, 0, 0)
    private val snowflake2 = DrawableInfo(R.drawable.snowflake2, 0, 0, 0, 0)
    private val snowflake3 = DrawableInfo(R.drawable.snowflake3, 0, 0, 0, 0)
    private val snowflake4 = DrawableInfo(R.drawable.snowflake4, 0, 0, 0, 0)
    private val snowflake5 = DrawableInfo(R.drawable.snowflake5, 0, 0, 0, 0)
    private val snowflake6 = DrawableInfo(R.drawable.snowflake6, 0, 0, 0, 0)
    private val snowflake7 = DrawableInfo(R.drawable.snowflake7, 0, 0, 0, 0)
    private val lightning1 = DrawableInfo(R.drawable.lightning1, 0, 0, 0, 0)
    private val lightning2 = DrawableInfo(R.drawable.lightning2, 0, 0, 0, 0)
    private val fog = DrawableInfo(R.drawable.fog, 0, 0, 0, 0)
    private val wind = DrawableInfo(R.drawable.wind, 0, 0, 0, 0)
    private val wind_small = DrawableInfo(R.drawable.wind_small, 0, 0, 0, 0)

    /**
     * Flags with a single image each. mapOf keeps insertion order, so the modular path adds
     * matching layers in this order: body, clouds, rain, wind, fog, lightning. Snow and sleet need
     * several images and are handled separately in the modular getDrawable.
     */
    private val bitToDrawableMapping: Map<ULong, DrawableInfo> =
        mapOf(
            ModularIcon.celestialBodySun to sun,
            ModularIcon.celestialBodyMoon to moon,
            ModularIcon.cloudsVeryFew to tinyBrightCloud,
            ModularIcon.cloudsFew to smallBrightCloud,
            ModularIcon.cloudsOvercast to veryDarkCloud,
            ModularIcon.cloudsBroken to darkCloud,
            ModularIcon.cloudsScattered to brightCloud,
            ModularIcon.rainLight to rainLight,
            ModularIcon.rainModerate to rainModerate,
            ModularIcon.rainHeavy to rainHeavy,
            ModularIcon.windModerate to wind_small,
            ModularIcon.windHeavy to wind,
            ModularIcon.fogPresent to fog,
            ModularIcon.lightningModerate to lightning1,
            ModularIcon.lightningHeavy to lightning2
        )



    /**
     * Entry point for WeatherInfo. A non-null modularIcon takes priority, and the other fields are
     * then ignored.
     */
    fun getDrawable(context: Context, isDay: Boolean, weatherInfo: WeatherInfo): Drawable {
        return if (weatherInfo.modularIcon == null) {
            getDrawable(
                context, isDay, weatherInfo.icon, weatherInfo.cloudCover, weatherInfo.precipType,
                weatherInfo.precipIntensity, weatherInfo.precipProbability, weatherInfo.windSpeed
            )
        } else {
            getDrawable(context, weatherInfo.modularIcon)
        }
    }

    /**
     * Same dispatch as the WeatherInfo overload. isDay comes from the object itself instead of a
     * parameter.
     */
    fun getDrawable(context: Context, weatherObject: WeatherObject): Drawable {
        return if (weatherObject.modularIcon == null) {
            getDrawable(
                context, weatherObject.isDay, weatherObject.weatherIcon, weatherObject.cloudCover,
                weatherObject.precipType, weatherObject.precipIntensity, weatherObject.precipProbability,
                weatherObject.windSpeed
            )
        } else {
            getDrawable(context, weatherObject.modularIcon!!)
        }
    }

    /**
     * Modular path. The result depends only on which flags ModularIcon.has reports in modularIcon,
     * and no numeric thresholds are used.
     */
    private fun getDrawable(
        context: Context,
        modularIcon: ULong
    ): Drawable {

        // Order matters: mapped layers go in first, then snow, then sleet, so snowflakes and sleet
        // are drawn above clouds and rain.
        val list = mutableListOf<DrawableInfo>()

        bitToDrawableMapping.forEach { (k,v)->
            if (ModularIcon.has(modularIcon, k)) list.add(v)
        }

        when {
            // Only the strongest snow flag present adds images, because `when` stops at the first
            // match. Heavy uses three flakes, moderate two and light one.
            ModularIcon.has(modularIcon, ModularIcon.snowHeavy) -> {
                list.add(snowflake3)
                list.add(snowflake4)
                list.add(snowflake5)
            }
            ModularIcon.has(modularIcon, ModularIcon.snowModerate) -> {
                list.add(snowflake6)
                list.add(snowflake7)
            }
            ModularIcon.has(modularIcon, ModularIcon.snowLight) -> {
                list.add(snowflake3)
            }
        }

        when {
            // Sleet has no light level here. With neither sleet flag set, nothing is added.
            ModularIcon.has(modularIcon, ModularIcon.sleetHeavy) -> {
                list.add(rainLightRight)
                list.add(rainModerateRight)
                list.add(snowflake4)
            }
            ModularIcon.has(modularIcon, ModularIcon.sleetModerate) -> {
                list.add(rainLightRight)
                list.add(snowflake6)
            }
        }
        return getLayerDrawable(context, list)

    }

    /**
     * Numeric path. It falls back to getByName when any input needed for the thresholds is null.
     */
    private fun getDrawable(
        context: Context, isDay: Boolean,
        iconName: String?, cloudCover: Double?, precipTypePar: String?, precipIntensityPar: Double?,
        precipProbabilityPar: Double?, windSpeed: Double?
    ): Drawable {
        // The three precipitation values are filled in first, and the null check below runs on
        // these results rather than on the raw parameters.
        val precipIntensity: Double?
        val precipType: String?
        val precipProbability: Double?
        if (EntitlementsHelper.hasProEntitlement &&
            (precipTypePar != null || precipIntensityPar != null || precipProbabilityPar != null)
        ) {
            // A missing intensity forces "none" even when a type was supplied.
            if (precipIntensityPar == null) {
                precipIntensity = 0.0
                precipType = "none"
            } else if (precipTypePar == null) {// filling the gaps

                // Example: type null and intensity 0.7 give type "rain", then probability 1.0 if
                // it was null, which later yields rainLight and rainModerate.
                precipIntensity = precipIntensityPar
                precipType = "rain"
            } else {
                precipType = precipTypePar
                precipIntensity = precipIntensityPar
            }
            // When no probability is given, "none" counts as certain no precipitation and any
            // other type as certain precipitation. This comparison is case-sensitive, unlike
            // precipTypeLower below.
            precipProbability = precipProbabilityPar?:if (precipType == "none") 0.0 else 1.0
        } else {
            precipType = precipTypePar
            precipIntensity = precipIntensityPar
            precipProbability = precipProbabilityPar
        }

        // A missing cloud cover or wind speed always falls back, because neither is filled in
        // above.
        if (cloudCover == null || precipType == null || precipIntensity == null || precipProbability == null ||
            windSpeed == null
        ) return getByName(context, iconName)

        val list = mutableListOf<DrawableInfo>()
        // These two names short-circuit: fog is shown with only the sun or moon, and cloud,
        // precipitation and wind values are ignored.
        if (iconName == "50d" || iconName == "50n") {
            // FOG
            if (isDay) list.add(sun)
            else list.add(moon)
            list.add(fog)
            return getLayerDrawable(context, list)
        }

        // cloudCover is compared against fractions. At 0.9 or more the very dark cloud replaces
        // the sun or moon entirely.
        if (cloudCover >= 0.9) list.add(veryDarkCloud)
        else {
            if (isDay) list.add(sun)
            else list.add(moon)
        }
        // From 0.5 the dark cloud is added on top, so 0.95 gives both the very dark and the dark
        // cloud.
        if (cloudCover >= 0.5) list.add(darkCloud)
        val precipTypeLower = precipType.lowercase(Locale.ROOT)
        // Precipitation below 0.3 probability is drawn like a dry sky, with cloud detail only.
        if (precipTypeLower == "none" || precipProbability < 0.3) {
            // Below 0.3 the bright cloud is left out and small clouds may appear instead.
            // Examples: 0.03 gives none, 0.07 gives tiny only, 0.15 gives small only, 0.25 gives
            // tiny plus small.
            if (cloudCover >= 0.3) list.add(brightCloud)
            else {
                if (cloudCover >= 0.05 && cloudCover < 0.1 || cloudCover>=0.2) list.add(tinyBrightCloud)
                if (cloudCover >= 0.1) list.add(smallBrightCloud)
            }
        } else {

            // With precipitation the bright cloud is always present. A type other than rain, snow
            // or sleet adds nothing beyond it.
            list.add(brightCloud)
            when (precipTypeLower) {
                "rain" -> {
                    list.add(rainLight)
                    // Rain layers add up: intensity 0.3 gives light only, 0.7 adds moderate, 1.2
                    // adds heavy as well.
                    if (precipIntensity >= 0.5) list.add(rainModerate)
                    if (precipIntensity >= 1.0) list.add(rainHeavy)
                }
                "snow" -> if (precipIntensity < 0.5) list.add(snowflake3) else if (precipIntensity < 1) {
                    list.add(snowflake6)
                    list.add(snowflake7)
                } else {
                    list.add(snowflake3)
                    list.add(snowflake4)
                    list.add(snowflake5)
                }

                "sleet" -> {
                    // Sleet always starts with right-slanted light rain, then adds a flake, plus
                    // moderate rain at 0.5 or more.
                    list.add(rainLightRight)
                    if (precipIntensity < 0.5) list.add(snowflake6) else {
                        list.add(snowflake4)
                        list.add(rainModerateRight)
                    }
                }
            }
        }
        // Wind is added last and is drawn on top. The range includes both ends, so 14.0 gives the
        // small wind and 14.1 the large one; below 10 no wind is drawn.
        if (windSpeed in 10.0..14.0){
            list.add(wind_small)
        } else if (windSpeed>14.0){
            list.add(wind)
        }
        return getLayerDrawable(context, list)
    }

    /**
     * isDay is a code here: 1 adds the sun, 2 the moon, 0 neither. cloudCover 1..3 stacks clouds
     * cumulatively, so 3 adds all three.
     */
    private fun getByNameDrawable(
        context: Context, isDay: Int, cloudCover: Int, rain: Int,
        snow: Int, thunder: Int
    ): Drawable {
        val list = mutableListOf<DrawableInfo>()
        if (isDay==1) list.add(sun)
        if (isDay==2) list.add(moon)
        if (cloudCover >= 3) list.add(veryDarkCloud)
        if (cloudCover >= 2) list.add(darkCloud)
        if (cloudCover >= 1) list.add(brightCloud)
        // Rain and snow together are drawn as sleet. Then the rain level alone chooses the variant
        // and the snow level only turns it on.
        if (rain > 0 && snow > 0) {
            list.add(rainLightRight)
            if (rain == 1) list.add(snowflake6)
            if (rain >= 2) {
                list.add(snowflake4)
                list.add(rainModerateRight)
            }
        } else {
            // Rain stacks cumulatively, but each snow level maps to its own exact set, so a snow
            // value above 3 adds no flakes.
            if (rain >= 1) list.add(rainLight)
            if (rain >= 2) list.add(rainModerate)
            if (rain >= 3) list.add(rainHeavy)
            if (snow == 1) list.add(snowflake3)
            if (snow == 2) {
                list.add(snowflake6)
                list.add(snowflake7)
            }
            if (snow == 3) {
                list.add(snowflake3)
                list.add(snowflake4)
                list.add(snowflake5)
            }
        }
        // Thunder 1 adds one lightning image and 2 or more adds both.
        if (thunder >= 1) list.add(lightning1)
        if (thunder >= 2) list.add(lightning2)
        return getLayerDrawable(context, list)
    }

    /**
     * Each name maps to fixed levels for getByNameDrawable. Pairs ending in d and n differ only in
     * passing 1 or 2 for isDay, or are identical when they pass 0.
     */
    private fun getByName(context: Context, iconName: String?): Drawable {
        if (iconName != null) {
            // A few names build their lists directly because they need fog or wind, which
            // getByNameDrawable cannot add.
            when (iconName) {
                "01d" -> return getByNameDrawable(context, 1, 0, 0, 0, 0)
                "01n" -> return getByNameDrawable(context, 2, 0, 0, 0, 0)
                "02d" -> return getByNameDrawable(context, 1, 1, 0, 0, 0)
                "02n" -> return getByNameDrawable(context, 2, 1, 0, 0, 0)
                "03d" -> return getByNameDrawable(context, 1, 2, 0, 0, 0)
                "03n" -> return getByNameDrawable(context, 2, 2, 0, 0, 0)
                "04d" -> return getByNameDrawable(context, 0, 3, 0, 0, 0)
                "04n" -> return getByNameDrawable(context, 0, 3, 0, 0, 0)
                "06d" -> return getByNameDrawable(context, 1, 2, 3, 0, 0)
                "06n" -> return getByNameDrawable(context, 2, 2, 3, 0, 0)
                "07d" -> return getByNameDrawable(context, 0, 3, 3, 0, 0)
                "07n" -> return getByNameDrawable(context, 0, 3, 3, 0, 0)
                "08d" -> return getByNameDrawable(context, 0, 3, 1, 0, 0)
                "08n" -> return getByNameDrawable(context, 0, 3, 1, 0, 0)
                "09d" -> return getByNameDrawable(context, 0, 3, 2, 0, 0)
                "09n" -> return getByNameDrawable(context, 0, 3, 2, 0, 0)
                "10d" -> return getByNameDrawable(context, 1, 2, 2, 0, 0)
                "10n" -> return getByNameDrawable(context, 2, 2, 2, 0, 0)
                "11d" -> return getByNameDrawable(context, 0, 3, 0, 0, 2)
                "11n" -> return getByNameDrawable(context, 0, 3, 0, 0, 2)
                "12d" -> return getByNameDrawable(context, 0, 3, 0, 2, 1)
                "12n" -> return getByNameDrawable(context, 0, 3, 0, 2, 1)
                "13d" -> return getByNameDrawable(context, 0, 3, 0, 3, 0)
                "13n" -> return getByNameDrawable(context, 0, 3, 0, 3, 0)
                "14d" -> return getByNameDrawable(context, 0, 3, 0, 2, 0)
                "14n" -> return getByNameDrawable(context, 0, 3, 0, 2, 0)
                "15d" -> return getByNameDrawable(context, 0, 3, 0, 1, 0)
                "15n" -> return getByNameDrawable(context, 0, 3, 0, 1, 0)
                "16d" -> return getByNameDrawable(context, 1, 2, 1, 0, 0)
                "16n" -> return getByNameDrawable(context, 2, 2, 1, 0, 0)
                "19d" -> return getByNameDrawable(context, 1, 1, 1, 0, 0)
                "19n" -> return getByNameDrawable(context, 2, 1, 1, 0, 0)
                "20d" -> return getByNameDrawable(context, 1, 1, 2, 0, 0)
                "20n" -> return getByNameDrawable(context, 2, 1, 2, 0, 0)
                "21d" -> return getByNameDrawable(context, 0, 3, 0, 0, 1)
                "21n" -> return getByNameDrawable(context, 0, 3, 0, 0, 1)
                "22d" -> return getByNameDrawable(context, 0, 3, 2, 0, 1)
                "22n" -> return getByNameDrawable(context, 0, 3, 2, 0, 1)
                "23d" -> return getByNameDrawable(context, 1, 2, 0, 3, 0)
                "23n" -> return getByNameDrawable(context, 2, 2, 0, 3, 0)
                "24d" -> return getByNameDrawable(context, 1, 2, 0, 2, 0)
                "24n" -> return getByNameDrawable(context, 2, 2, 0, 2, 0)
                "25d" -> return getByNameDrawable(context, 1, 2, 0, 1, 0)
                "25n" -> return getByNameDrawable(context, 2, 2, 0, 1, 0)
                "31d" -> return getByNameDrawable(context, 1, 1, 0, 0, 1)
                "31n" -> return getByNameDrawable(context, 2, 1, 0, 0, 1)
                "32d" -> return getByNameDrawable(context, 1, 1, 0, 0, 2)
                "32n" -> return getByNameDrawable(context, 2, 1, 0, 0, 2)
                "33d" -> return getByNameDrawable(context, 1, 2, 0, 0, 1)
                "33n" -> return getByNameDrawable(context, 2, 2, 0, 0, 1)
                "34d" -> return getByNameDrawable(context, 1, 2, 0, 0, 2)
                "34n" -> return getByNameDrawable(context, 2, 2, 0, 0, 2)
                "35d" -> return getByNameDrawable(context, 1, 2, 1, 0, 1)
                "35n" -> return getByNameDrawable(context, 2, 2, 1, 0, 1)
                "36d" -> return getByNameDrawable(context, 1, 2, 0, 1, 1)
                "36n" -> return getByNameDrawable(context, 2, 2, 0, 1, 1)
                "50d" -> return getLayerDrawable(context, listOf(sun, fog))
                "50n" -> return getLayerDrawable(context, listOf(moon, fog))
                "51d" -> return getLayerDrawable(context, listOf(veryDarkCloud, darkCloud, fog))
                "51n" -> return getLayerDrawable(context, listOf(veryDarkCloud, darkCloud, fog))
                "60d" -> return getLayerDrawable(context, listOf(sun, wind, brightCloud))
                "60n" -> return getLayerDrawable(context, listOf(moon, wind, brightCloud))
                "70d" -> return getByNameDrawable(context, 0, 3, 1, 1, 0)
                "70n" -> return getByNameDrawable(context, 0, 3, 1, 1, 0)
                "71d" -> return getByNameDrawable(context, 1, 2, 1, 1, 0)
                "71n" -> return getByNameDrawable(context, 2, 2, 1, 1, 0)
                "72d" -> return getByNameDrawable(context, 0, 3, 2, 1, 0)
                "72n" -> return getByNameDrawable(context, 0, 3, 2, 1, 0)
                "73d" -> return getByNameDrawable(context, 1, 2, 2, 1, 0)
                "73n" -> return getByNameDrawable(context, 2, 2, 2, 1, 0)
            }
        }
        // Reached for null or any unlisted name: sun, dark and bright clouds, and light plus
        // moderate rain.
        return getByNameDrawable(context, 1, 2, 2, 0, 0)
    }

    /**
     * One layer: a drawable resource id followed by the four insets that getLayerDrawable passes
     * to setLayerInset.
     */
    private class DrawableInfo (val id:Int, val l:Int, val t:Int, val r:Int, val b:Int)

    /**
     * Layers are loaded in list order, so index i matches the i-th DrawableInfo when its insets
     * are applied. An empty list gives a LayerDrawable with no layers.
     */
    private fun getLayerDrawable(context: Context, drawableInfos: List<DrawableInfo>): Drawable {
        val layers = drawableInfos.map { ContextCompat.getDrawable(context, it.id) }.toTypedArray()
        val ld = LayerDrawable(layers)
        var i = 0
        for (d in drawableInfos) {
            ld.setLayerInset(i,d.l,d.t,d.r,d.b)
            i++
        }
        return ld
    }
}
