/*
 * Keeps the chosen value as a persisted string. Setting value writes it and redraws the
 * preference; the first load reads the stored string, or else the XML default.
 */
package com.zenlanix.weatherstation.history

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference

/**
 * The history type chosen for the graph's line or bars, stored as the string of its
 * HistoryType value ("11" for TEMPERATURE). HistoryTypePreferenceDialog shows the choice.
 */
class HistoryTypePreference(context: Context, attrs: AttributeSet?) : DialogPreference(context, attrs) {

    var value: String? = null
        set(v) {
            field = v
            persistString(v)
            notifyChanged()
        }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? = a.getString(index)

    override fun onSetInitialValue(defaultValue: Any?) {
        value = getPersistedString(defaultValue as String?)
        // The summary is set only here, and the stored string must parse as an Int or toInt
        // throws.
        value?.let { summary = HistoryType.getLongLabel(context, HistoryType.fromInt(it.toInt())) }
    }
}
