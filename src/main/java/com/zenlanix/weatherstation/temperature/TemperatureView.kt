/*
 * Shows the two temperatures as a RelativeLayout whose subclasses inflate a layout holding two
 * TextViews, which a ViewTemperatureAdapter then drives. Every public property only forwards to
 * that adapter, so reads and writes behave as the adapter's setters do. Each constructor runs
 * init, which inflates the layout, builds the adapter and then applies the XML attributes. No
 * property can be used before that, because the adapter is lateinit.
 */
package com.zenlanix.weatherstation.temperature

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.UnitHelper

abstract class TemperatureView : RelativeLayout {
    private lateinit var adapter: ViewTemperatureAdapter

    /**
     * This is read through a lambda each time a temperature is formatted, not once during
     * construction.
     */
    protected abstract val showDecimals: Boolean

    var unitHelper: UnitHelper
        get() = adapter.unitHelper
        set(unitHelper) {
            adapter.unitHelper = unitHelper
        }

    var viewMode: ViewMode
        get() = adapter.viewMode
        set(value) {
            adapter.viewMode = value
        }

    var hideEqual: Boolean
        get() = adapter.hideEqual
        set(value) {
            adapter.hideEqual = value
        }

    var realTemperature: Float
        get() = adapter.realTemperature
        set(value) {
            adapter.realTemperature = value
        }

    var apparentTemperature: Float
        get() = adapter.apparentTemperature
        set(value) {
            adapter.apparentTemperature = value
        }

    var primaryFontSize: Float
        get() = adapter.primaryFontSize
        set(value) {
            adapter.primaryFontSize = value
        }

    var secondaryFontSize: Float
        get() = adapter.secondaryFontSize
        set(value) {
            adapter.secondaryFontSize = value
        }

    var fontScale: Int
        get() = adapter.fontScale
        set(value) {
            adapter.fontScale = value
        }

    var fontColorNeutral: Int
        get() = adapter.fontColorNeutral
        set(value) {
            adapter.fontColorNeutral = value
        }

    var fontColorColder: Int
        get() = adapter.fontColorColder
        set(value) {
            adapter.fontColorColder = value
        }

    var fontColorWarmer: Int
        get() = adapter.fontColorWarmer
        set(value) {
            adapter.fontColorWarmer = value
        }

    protected var showDegreeSymbol: Boolean
        get() = adapter.showDegreeSymbol
        set(show) {
            adapter.showDegreeSymbol = show
        }

    protected var alwaysShowDecimals: Boolean
        get() = adapter.alwaysShowDecimals
        set(always) {
            adapter.alwaysShowDecimals = always
        }

    /**
     * With no AttributeSet, obtainStyledAttributes supplies no values, so every fallback in init
     * applies.
     */
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        inflateLayout()
        // inflateLayout must place views with ids primary_temperature and secondary_temperature in
        // this layout. They become the primary and secondary slots.
        val primaryView = findViewById<TextView>(R.id.primary_temperature)
        val secondaryView = findViewById<TextView>(R.id.secondary_temperature)
        adapter = ViewTemperatureAdapter(context, primaryView, secondaryView) { showDecimals }

        // Load attributes
        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.TemperatureView, defStyle, 0)

        // Each attribute falls back to the adapter's current value, so a missing attribute leaves
        // that value unchanged.
        realTemperature = typedArray.getFloat(R.styleable.TemperatureView_realTemperature, realTemperature)
        apparentTemperature = typedArray.getFloat(R.styleable.TemperatureView_apparentTemperature, apparentTemperature)
        fontColorNeutral = typedArray.getColor(R.styleable.TemperatureView_fontColorNeutral, fontColorNeutral)
        fontColorColder = typedArray.getColor(R.styleable.TemperatureView_fontColorColder, fontColorColder)
        fontColorWarmer = typedArray.getColor(R.styleable.TemperatureView_fontColorWarmer, fontColorWarmer)
        // getDimension returns the attribute converted to pixels.
        primaryFontSize = typedArray.getDimension(R.styleable.TemperatureView_primaryFontSize, primaryFontSize)
        secondaryFontSize = typedArray.getDimension(R.styleable.TemperatureView_secondaryFontSize, secondaryFontSize)
        // Assigning fontScale to itself reruns its setter, which pushes the two font sizes read
        // above onto the TextViews.
        fontScale = fontScale
        showDegreeSymbol = typedArray.getBoolean(R.styleable.TemperatureView_showDegreeSymbol, true)
        alwaysShowDecimals = typedArray.getBoolean(R.styleable.TemperatureView_alwaysShowDecimals, false)

        // The TypedArray must be recycled after use so the framework can reuse it.
        typedArray.recycle()
    }

    /**
     * Called first in init. It must inflate the layout into this view before the TextViews are
     * looked up.
     */
    protected abstract fun inflateLayout()
}
