/*
 * Fills a weather details panel from optional readings, showing each reading formatted through the
 * activity's UnitHelper and hiding the row of any reading that is absent. Subclasses inflate a
 * layout holding the expected view ids and then call InitView, which binds every view field before
 * writing to any of them. InitView reads the wind-arrow preference from the default shared
 * preferences and passes it to setWindArrow. setUpTemperatureView is a separate helper that
 * subclasses call for each TemperatureView in their own layout.
 */
package com.zenlanix.weatherstation.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.temperature.TemperatureView
import com.zenlanix.weatherstation.temperature.ViewMode
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper

abstract class DetailsView : RelativeLayout {
    /**
     * Row containers, hidden as a whole when their data is missing; the TextViews and the
     * ImageView below hold the values inside those rows. All are lateinit and assigned only in
     * InitView, so touching any of them before it runs throws.
     */
    private lateinit var windLayout: View
    private lateinit var humidityLayout: View
    private lateinit var precipLayout: View
    private lateinit var dewPointLayout: View
    private lateinit var cloudnessLayout: View
    private lateinit var uvLayout: View
    private lateinit var ozoneLayout: View
    private lateinit var visibilityLayout: View
    private lateinit var sunHoursLayout: View
    private lateinit var pressureLayout: View
    private lateinit var timeView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var humidityView: TextView
    private lateinit var windSpeedView: TextView
    private lateinit var windDirView: TextView
    private lateinit var windArrow: ImageView
    private lateinit var precipIntensityView: TextView
    private lateinit var precipProbabilityView: TextView
    private lateinit var dewPointView: TextView
    private lateinit var cloudnessView: TextView
    private lateinit var uvView: TextView
    private lateinit var ozoneView: TextView
    private lateinit var tempUnitView: TextView
    private lateinit var visibilityView: TextView
    private lateinit var sunHoursView: TextView
    private lateinit var pressureView: TextView

    /**
     * The three usual View constructors, so the panel can be created in code or inflated from XML.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Must run after the subclass has inflated its layout into this view, since every lookup below
     * searches this view's children. Rows are only ever set to GONE here and never back to
     * VISIBLE, so each row starts from whatever visibility the inflated layout gives it.
     */
    protected fun InitView(mainActivity: MainActivity, time: String, description: String?,
                           humidity: Int?, windSpeed: Double?, windDeg: Double?, windGust: Double?,
                           precipIntensity: Double?, precipIntensityTotal: Double?, precipProbability: Double?, precipHours: Double?, dewPoint: Double?, cloudCover: Double?,
                           uvIndexDouble: Double?, uvIndexText: String?, ozoneValue: Double?, ozoneConcentrationValue: Double?,
                           visibility: Double?, sunHours: Double?, pressure: Double?) {
        val unitHelper = mainActivity.unitHelper
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(
            mainActivity
        )

        // The stored wind-arrow style, with 1 passed as the default; setWindArrow maps 0, 1 and 2
        // to drawables.
        val windDirectionPreference = PreferencesHelper.getIntAsStringOrSetDefault(
            sharedPrefs!!, "direction_wind_key", 1
        )

        windLayout = findViewById<View>(R.id.details_wind_layout)
        humidityLayout = findViewById<View>(R.id.details_humidity_layout)
        precipLayout = findViewById<View>(R.id.details_precip_layout)
        dewPointLayout = findViewById<View>(R.id.details_dewpoint_layout)
        cloudnessLayout = findViewById<View>(R.id.details_cloudness_layout)
        uvLayout = findViewById<View>(R.id.details_uv_layout)
        ozoneLayout = findViewById<View>(R.id.details_ozone_layout)
        visibilityLayout = findViewById<View>(R.id.details_visibility_layout)
        sunHoursLayout = findViewById<View>(R.id.details_sun_hours_layout)
        pressureLayout = findViewById<View>(R.id.details_pressure_layout)

        timeView = findViewById<TextView>(R.id.details_time)
        descriptionView = findViewById<TextView>(R.id.details_description)
        humidityView = findViewById<TextView>(R.id.details_humidity)
        windSpeedView = findViewById<TextView>(R.id.details_wind_speed)
        windDirView = findViewById<TextView>(R.id.details_wind_dir)
        windArrow = findViewById<ImageView>(R.id.details_wind_arrow)
        precipIntensityView = findViewById<TextView>(R.id.details_precip_intensity)
        precipProbabilityView = findViewById<TextView>(R.id.details_precip_probability)
        dewPointView = findViewById<TextView>(R.id.details_dewpoint)
        cloudnessView = findViewById<TextView>(R.id.details_cloudness)
        uvView = findViewById<TextView>(R.id.details_uv)
        ozoneView = findViewById<TextView>(R.id.details_ozone)
        visibilityView = findViewById<TextView>(R.id.details_visibility)
        sunHoursView = findViewById<TextView>(R.id.details_sun_hours)
        tempUnitView = findViewById<TextView>(R.id.details_temp_unit)
        pressureView = findViewById<TextView>(R.id.details_pressure)

        // The time is always shown; the caller formats it beforehand.
        timeView.text = time
        // Only the description text is hidden, not a surrounding row.
        if (description == null) {
            descriptionView.visibility = GONE
        } else {
            descriptionView.text = description
        }
        if (humidity != null) {
            humidityView.text = unitHelper.getPercentString(humidity)
        } else {
            humidityLayout.visibility =  GONE
        }

        // Wind needs both speed and direction; if either is null, the whole wind row is hidden,
        // even when a gust value is present.
        if (windSpeed != null && windDeg != null) {
            // Gust is optional and only changes which speed string overload is used.
            if (windGust == null) {
                windSpeedView.text = unitHelper.getWindString(windSpeed)
            } else {
                windSpeedView.text = unitHelper.getWindString(windSpeed, windGust)
            }
            windDirView.text = String.format(String.format("%.0f° %s", windDeg, unitHelper.getWindDirString(windDeg)))

            //set wind arrow img
            setWindArrow(windDirectionPreference)
            // Rotates the arrow by the bearing in degrees, clockwise on Android, so 90.0 turns it
            // a quarter turn from the drawable's own orientation.
            windArrow.rotation = windDeg.toFloat()
        } else {
            windLayout.visibility =  GONE
        }

        // The row stays visible if any one of the three values exists. The total amount wins over
        // intensity, so intensity 0.5 with total 3.0 shows only the total. A missing value hides
        // just its own TextView.
        if (precipIntensity != null || precipIntensityTotal != null || precipProbability != null) {
            if (precipIntensityTotal != null) {
                precipIntensityView.text = unitHelper.getPrecipIntensityTotalStr(precipIntensityTotal)
            } else if (precipIntensity != null) {
                precipIntensityView.text = unitHelper.getPrecipIntensityStr(precipIntensity)
            } else {
                precipIntensityView.visibility = GONE
            }

            if (precipProbability != null) {
                precipProbabilityView.text = unitHelper.getPercentString(precipProbability)
            } else {
                precipProbabilityView.visibility =  GONE
            }
        } else {
            precipLayout.visibility =  GONE
        }


        val tempUnitString = unitHelper.getTempUnitString()
        // Dew point is a formatted temperature followed by the unit string, separated by one
        // space.
        if (dewPoint != null) {
            dewPointView.text = String.format(
                "%s %s", unitHelper.getTempString(dewPoint, false, true), tempUnitString
            )
        } else {
            dewPointLayout.visibility =  GONE
        }

        if (cloudCover != null) {
            cloudnessView.text = unitHelper.getPercentString(cloudCover)
        } else {
            cloudnessLayout.visibility =  GONE
        }

        // The index string, followed by the text label in parentheses when one is given. A label
        // without a numeric index hides the row.
        if (uvIndexDouble != null) {
            var uvIndexString = unitHelper.getIndexStr(uvIndexDouble)
            if (uvIndexText != null) uvIndexString = "$uvIndexString ($uvIndexText)"
            uvView.text = uvIndexString
        } else {
            uvLayout.visibility =  GONE
        }

        if (sunHours != null) {
            sunHoursView.text = unitHelper.getHoursStr(sunHours)
        } else {
            sunHoursLayout.visibility = GONE
        }

        // Ozone density is preferred; the concentration is shown only when the density is null.
        if (ozoneValue != null) {
            ozoneView.text = unitHelper.getOzoneDensityStr(ozoneValue)
        } else if (ozoneConcentrationValue != null) {
            ozoneView.text = unitHelper.getConcentrationStr(ozoneConcentrationValue)
        } else {
            ozoneLayout.visibility =  GONE
        }

        if (visibility != null) {
            visibilityView.text = unitHelper.getDistanceStr(visibility)
        } else {
            visibilityLayout.visibility =  GONE
        }

        // The temperature unit label is always set, whether or not any temperature reading is
        // present.
        tempUnitView.text = unitHelper.getTempUnitString()

        if (pressure != null) {
            pressureView.text = unitHelper.getPressureString(pressure)
        } else {
            pressureLayout.visibility =  GONE
        }
    }

    /**
     * Values other than 0, 1 and 2 set no image, leaving whatever drawable the layout defines.
     */
    private fun setWindArrow(windDirectionPreference: Int) {
        if (windDirectionPreference == 0) {
            this.windArrow.setImageResource(R.drawable.arrow)
        } else if (windDirectionPreference == 1) {
            this.windArrow.setImageResource(R.drawable.ic_round_arrow)
        } else if (windDirectionPreference == 2) {
            this.windArrow.setImageResource(R.drawable.ic_arrow_reverse)
        }
    }

    /**
     * Chooses how a TemperatureView presents real and apparent temperature. Apparent temperature
     * is used only when it is non-null and the pro entitlement is held; otherwise the view is
     * forced to RealTemperatureOnly, whatever the preference says.
     */
    protected fun setUpTemperatureView(
        temperatureView: TemperatureView, unitHelper: UnitHelper, temp: Double?,
        apparentTemp: Double?, temperatureViewModePreference: ViewMode, hideEqualTemp: Boolean
    ) {
        temperatureView.unitHelper = unitHelper
        if (apparentTemp != null && EntitlementsHelper.hasProEntitlement) {
            // The two Only modes are mapped to their Primary counterparts, RealTemperatureOnly to
            // RealTemperaturePrimary and ApparentTemperatureOnly to ApparentTemperaturePrimary;
            // any other preference is passed through unchanged.
            if (temperatureViewModePreference == ViewMode.RealTemperatureOnly) {
                temperatureView.viewMode = ViewMode.RealTemperaturePrimary
            } else if (temperatureViewModePreference == ViewMode.ApparentTemperatureOnly) {
                temperatureView.viewMode = ViewMode.ApparentTemperaturePrimary
            } else {
                temperatureView.viewMode = temperatureViewModePreference
            }

            // A null temp leaves realTemperature at whatever the view already holds, while
            // apparentTemperature is still set.
            if (temp != null) {
                temperatureView.realTemperature = temp.toFloat()
            }
            temperatureView.apparentTemperature = apparentTemp.toFloat()
        } else {
            temperatureView.viewMode = ViewMode.RealTemperatureOnly
            if (temp != null) {
                temperatureView.realTemperature = temp.toFloat()
            }
        }

        // Applied in both branches, after the mode and values are set.
        temperatureView.hideEqual = hideEqualTemp
    }
}
