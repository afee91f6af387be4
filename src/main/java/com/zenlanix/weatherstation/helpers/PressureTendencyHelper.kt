/*
 * Turns two successive pressure readings into a tendency code and shows it as a rotated arrow icon
 * and a lowercased label, hiding either view when there is nothing to show.
 */
package com.zenlanix.weatherstation.helpers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Locale

object PressureTendencyHelper {

    /**
     * Example: 1012.0 followed by 1009.5 gives F. If either reading is missing, the result is
     * null.
     */
    fun getCodeFromPressure(pressureValue: Double?, nextPressureValue: Double?): String? {
        return if (pressureValue != null && nextPressureValue != null) {
            if (pressureValue < nextPressureValue) "R"
            else if (pressureValue > nextPressureValue) "F"
            else "S" // equal
        } else {
            null
        }
    }

    fun setIcon(icon: ImageView, tendencyCode: String?) {

        val degree = getDegree(tendencyCode)

        if (degree == null) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.rotation = degree
        }
    }

    /**
     * F, S and R map to 90, 0 and -90 degrees. Any other code, including null, gives null, which
     * setIcon turns into a hidden icon.
     */
    fun getDegree(tendencyCode: String?) : Float? {
        return when (tendencyCode) {
            "F" -> 90f
            "S" -> 0f
            "R" -> -90f
            else -> null
        }
    }

    fun setText(tendencyTextView: TextView, text: String?, locale: Locale) {

        if (text == null) {
            tendencyTextView.visibility = View.GONE
        } else {
            tendencyTextView.visibility = View.VISIBLE
            tendencyTextView.text = text.lowercase(locale)
        }
    }
}
