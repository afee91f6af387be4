/*
 * Keeps a real and an apparent temperature and decides how they share a primary and a secondary
 * text slot, leaving the drawing to subclasses through the abstract setters at the end. The
 * temperature, mode, hide and color setters each store the value and then push text, colors or
 * visibility again, so the shown state stays in step with the fields. The view mode picks which
 * temperature takes the primary slot and whether the secondary slot appears. The companion reads
 * that mode from preferences and from the pro entitlement.
 */
package com.zenlanix.weatherstation.temperature

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color

import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.PreferencesHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper

/**
 * showDecimals is a function, so its answer is read again on every format call rather than fixed
 * at construction.
 */
abstract class TemperatureAdapter(
        val context: Context, val showDecimals: () -> Boolean) {

    /**
     * Must be assigned before any temperature other than MAGIC_NUMBER is set, because formatting
     * reads it and an unset lateinit throws.
     */
    lateinit var unitHelper: UnitHelper

    private var internalPrimaryFontSize: Float = 0f
    private var internalSecondaryFontSize: Float = 0f

    var viewMode: ViewMode = ViewMode.RealTemperatureOnly
            set(value) {
                field = value
                manageFieldVisibility()
                // Assigning both temperatures to themselves reruns their setters, which moves each
                // value into the slot the new mode gives it and redoes colors and visibility.
                realTemperature = realTemperature
                apparentTemperature = apparentTemperature
            }

    var hideEqual: Boolean = false
            set(value) {
                field = value
                manageFieldVisibility()
            }

    var realTemperature: Float = MAGIC_NUMBER
            set(value) {
                field = value

                // Real goes to primary in RealTemperatureOnly and RealTemperaturePrimary. In the
                // two apparent modes it fills the secondary slot, which stays hidden under
                // ApparentTemperatureOnly.
                if (viewMode == ViewMode.RealTemperatureOnly || viewMode == ViewMode.RealTemperaturePrimary) setPrimaryTempViewValue(value)
                else setSecondaryTempViewValue(value)

                setTextColors()
                manageFieldVisibility()
            }

    var apparentTemperature: Float = MAGIC_NUMBER
            set(value) {
                field = value
                if (viewMode == ViewMode.ApparentTemperatureOnly || viewMode == ViewMode.ApparentTemperaturePrimary) setPrimaryTempViewValue(value)
                else setSecondaryTempViewValue(value)
                setTextColors()
                manageFieldVisibility()
            }

    /**
     * This is only the base size, and assigning it does not touch the view. Setting fontScale
     * afterwards multiplies it in and pushes the result.
     */
    var primaryFontSize: Float = 0f

    var secondaryFontSize: Float = 0f

    open var fontScale: Int = 100
            set(value) {
                field = value
                // fontScale is a percentage: a primaryFontSize of 48 with a fontScale of 50 gives
                // 48 * 50 / 100 = 24.
                setInternalPrimaryFontSize(primaryFontSize * value / 100)
                setInternalSecondaryFontSize(secondaryFontSize * value / 100)
            }

    var fontColorNeutral: Int = Color.WHITE
            set(value) {
                field = value
                setTextColors()
            }

    var fontColorColder: Int = Color.WHITE
            set(value) {
                field = value
                setTextColors()
            }

    var fontColorWarmer: Int = Color.WHITE
            set(value) {
                field = value
                setTextColors()
            }

    protected abstract var showDegreeSymbol: Boolean
    var alwaysShowDecimals: Boolean = false

    private fun manageFieldVisibility() {
        // && binds tighter than ||, so hideEqual only matters in the two Primary modes. Equality
        // is judged on the formatted text, so values that format to the same string count as
        // equal.
        if (viewMode == ViewMode.RealTemperatureOnly || viewMode == ViewMode.ApparentTemperatureOnly ||
                hideEqual && getTempString(realTemperature) == getTempString(apparentTemperature)) {
            hideSecondaryTemperature()
        } else {
            showSecondaryTemperature()
        }
    }

    private fun setInternalPrimaryFontSize(primaryFontSize: Float) {
        internalPrimaryFontSize = primaryFontSize
        setPrimaryTempViewTextSize(primaryFontSize)
    }

    private fun setInternalSecondaryFontSize(secondaryFontSize: Float) {
        internalSecondaryFontSize = secondaryFontSize
        setSecondaryTempViewTextSize(secondaryFontSize)
    }

    protected fun getTempString(value: Float): String {
        // The check against MAGIC_NUMBER is exact. The !! turns a null from UnitHelper into an
        // exception.
        return if (value == MAGIC_NUMBER) dummyTempString
        else unitHelper.getTempString(value.toDouble(), showDegreeSymbol, alwaysShowDecimals, showDecimals())!!
    }

    private val dummyTempString: String
        get() {
            val dummyDegree = if (showDegreeSymbol) R.string.dummy_degree else R.string.dummy_temperature_without_degree
            return context.getString(dummyDegree)
        }

    private fun setTextColors() {
        // Picks a setter reference for each temperature from its slot in the current mode, so the
        // colors follow the temperatures when the mode changes.
        val setRealTextColor = if (viewMode == ViewMode.RealTemperaturePrimary || viewMode == ViewMode.RealTemperatureOnly)
            ::setPrimaryTempViewTextColor else ::setSecondaryTempViewTextColor
        val setApparentTextColor = if (viewMode == ViewMode.ApparentTemperaturePrimary || viewMode == ViewMode.ApparentTemperatureOnly)
            ::setPrimaryTempViewTextColor else ::setSecondaryTempViewTextColor

        // Real text is always neutral. Apparent text is neutral when both temperatures format
        // alike, otherwise colder when lower and warmer when higher, for example real 20 and
        // apparent 17 gives fontColorColder.
        setRealTextColor(fontColorNeutral)
        if (getTempString(realTemperature) == getTempString(apparentTemperature)) {
            setApparentTextColor(fontColorNeutral)
        } else {
            setApparentTextColor(if (apparentTemperature < realTemperature) fontColorColder else fontColorWarmer)
        }
    }

    protected abstract fun setPrimaryTempViewValue(value: Float)

    protected abstract fun setSecondaryTempViewValue(value: Float)

    protected abstract fun hideSecondaryTemperature()

    protected abstract fun showSecondaryTemperature()

    protected abstract fun setPrimaryTempViewTextColor(color: Int)

    protected abstract fun setSecondaryTempViewTextColor(color: Int)

    protected abstract fun setPrimaryTempViewTextSize(size: Float)

    protected abstract fun setSecondaryTempViewTextSize(size: Float)

    companion object {

        // Marks an unknown temperature, shown as a dummy string
        const val MAGIC_NUMBER = 1000f

        fun getViewMode(preferences: SharedPreferences): ViewMode {
            // Pro users default to stored value 1 and get the mapping below. Everyone else gets
            // RealTemperatureOnly whatever is stored.
            val default = if (EntitlementsHelper.hasProEntitlement) 1 else 0
            val number = PreferencesHelper.getIntAsStringOrSetDefault(preferences, "temperature_mode_key", default)
            return if (EntitlementsHelper.hasProEntitlement)
                // The stored numbers follow this when, not the enum order: 1 means
                // RealTemperaturePrimary although its ordinal is 2. Unknown numbers fall back to
                // RealTemperatureOnly.
                when (number) {
                    0 -> ViewMode.RealTemperatureOnly
                    1 -> ViewMode.RealTemperaturePrimary
                    2 -> ViewMode.ApparentTemperatureOnly
                    3 -> ViewMode.ApparentTemperaturePrimary
                    else -> ViewMode.RealTemperatureOnly
                }
            else
                ViewMode.RealTemperatureOnly
        }
    }
}
