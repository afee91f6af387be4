/*
 * A TemperatureView for the current temperature, with its own decimals preference, separate from
 * the one the forecast views use.
 */
package com.zenlanix.weatherstation.temperature

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.PREF_SHOW_TEMP_DECIMALS
import com.zenlanix.weatherstation.R

/**
 * Shows the current temperature (layout temperature_view_main).
 */
class TemperatureViewMain : TemperatureView {
    /**
     * Looked up on each access, so toggling the setting needs no new view. It is false when unset.
     */
    override val showDecimals: Boolean
        get() = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_SHOW_TEMP_DECIMALS, false)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The layout's views are attached as children of this view.
     */
    override fun inflateLayout() {
        View.inflate(context, R.layout.temperature_view_main, this)
    }
}
