/*
 * Configuration screen for one widget instance. It reads the widget id from the launching intent
 * and loads that widget's place, transparency and refresh-time position from default
 * SharedPreferences under keys suffixed with the id, so each widget keeps its own settings. OK
 * writes the choices, stores the city, redraws the widget through the subclass's update function
 * and returns RESULT_OK with the id. A missing id returns RESULT_CANCELED.
 */
package com.zenlanix.weatherstation.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.FullScreenActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.json.City

/**
 * Provides widget configuration: pick places and transparency
 */

abstract class AbstractWidgetConfigActivity : FullScreenActivity() {

    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent has no id extra.
     */
    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Result returned to the host; it carries EXTRA_APPWIDGET_ID in both the OK and the cancel
     * case, as the widget configuration protocol expects.
     */
    private val resultValue = Intent()
    /**
     * These defaults match the fallbacks used when the preferences are read in onCreate.
     */
    private var transparency: Int = 1
    private var showRefreshTime: Int = 0
    /**
     * city is the place chosen for this widget; appCity is the app's own current location, offered
     * as a one-tap choice.
     */
    private var city: City? = null
    private var appCity: City? = null
    private lateinit var buttonOk: Button
    private lateinit var currentLocationView: TextView
    /**
     * Supplied by the subclass and called with this activity's widget id to redraw it, both from
     * the refresh button and after saving.
     */
    protected abstract fun getUpdateAppWidget(): (context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_widget_config)
        findViewById<Button>(R.id.refresh_button).setOnClickListener { onClickRefresh(it) }

        buttonOk = findViewById(R.id.button_ok)
        currentLocationView = findViewById(R.id.current_location)
        val useCurrentPlaceButton = findViewById<Button>(R.id.use_current_location_button)

        buttonOk.setOnClickListener { returnOk(it) }

        // Find the widget id from the intent.
        val extras = intent.extras
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            returnCancel()
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)

        supportFragmentManager.setFragmentResultListener(
            "autocomplete_fragment_request_key",
            this
        ) { _: String, bundle: Bundle -> setCity(CityHelper.getCity(bundle)) }

        // Without a stored app location the shortcut button is dimmed, disabled and given no
        // listener.
        appCity = CityHelper.getCity(preferences) // Current location
        if (appCity == null) {
            useCurrentPlaceButton.isEnabled = false
            useCurrentPlaceButton.alpha = 0.5f
        } else {
            useCurrentPlaceButton.isEnabled = true
            useCurrentPlaceButton.alpha = 1.0f
            useCurrentPlaceButton.setOnClickListener { setCity(appCity) }
        }

        // The widget's own stored city takes precedence; otherwise it starts from the app
        // location, which may also be null.
        city = CityHelper.getCity(preferences, appWidgetId.toString())
        if (city == null) {
            city = appCity
        }

        setCity(city)

        transparency = preferences.getInt("widget_transparency" + appWidgetId, 1)

        setTransparencyRadioButton(this, findViewById(R.id.transparency_radio_transparent))
        setTransparencyRadioButton(this, findViewById(R.id.transparency_radio_semi_transparent))
        setTransparencyRadioButton(this, findViewById(R.id.transparency_radio_not_transparent))

        showRefreshTime = preferences.getInt("widget_show_refresh_time" + appWidgetId, 0)

        setRefreshTimeRadioButton(this, findViewById(R.id.refresh_time_radio_nowhere))
        setRefreshTimeRadioButton(this, findViewById(R.id.refresh_time_radio_lower_right))
        setRefreshTimeRadioButton(this, findViewById(R.id.refresh_time_radio_upper_right))
    }

    /**
     * Each radio button's tag holds its value as text, so a button is checked when its tag equals
     * the stored value; transparency 1, for example, checks the button tagged "1".
     */
    private fun setTransparencyRadioButton(activity: AbstractWidgetConfigActivity, view: RadioButton) {
        view.isChecked = view.tag == activity.transparency.toString()
        view.setOnClickListener { onClickTransparency(it) }
    }

    private fun setRefreshTimeRadioButton(activity: AbstractWidgetConfigActivity, view: RadioButton) {
        view.isChecked = view.tag == activity.showRefreshTime.toString()
        view.setOnClickListener { onClickShowRefreshTime(it) }
    }

    private fun onClickRefresh(view: View) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        getUpdateAppWidget()(
            this,
            appWidgetManager,
            appWidgetId
        )
    }

    /**
     * Parses the clicked button's tag. Tag "2", for example, sets 2, which setRefreshTime shows at
     * the bottom; the value is saved only on OK.
     */
    private fun onClickShowRefreshTime(view: View) {
        if (view is RadioButton && view.isChecked) {
            showRefreshTime = view.tag.toString().toInt()
        }
    }

    private fun onClickTransparency(view: View) {
        if (view is RadioButton && view.isChecked) {
            transparency = view.tag.toString().toInt()
        }
    }

    /**
     * apply() updates the in-memory preferences at once, so the redraw below already sees the new
     * values even though the disk write happens later.
     */
    private fun returnOk(view: View) {

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        preferences.edit()
            .putInt("widget_show_refresh_time" + appWidgetId, showRefreshTime)
            .putInt("widget_transparency" + appWidgetId, transparency)
            .apply()

        // Requires a city; setCity is the only shown place that enables the OK button, and it does
        // so only for a non-null city.
        CityHelper.storeCity(preferences, city!!, appWidgetId.toString())

        onClickRefresh(view)

        setResult(
            RESULT_OK,
            resultValue
        )
        finish()
    }

    private fun returnCancel() {
        setResult(
            RESULT_CANCELED,
            resultValue
        )
        finish()
    }

    /**
     * A null city only changes the label to the not-set text; the previous city and the OK button
     * state are left as they were.
     */
    private fun setCity(city: City?) {
        if (city != null) {
            this.city = city

            buttonOk.isEnabled = true
            buttonOk.alpha = 1.0f

            currentLocationView.text = city.name
        } else {
            currentLocationView.text = getString(R.string.widget_config_not_set)
        }
    }
}
