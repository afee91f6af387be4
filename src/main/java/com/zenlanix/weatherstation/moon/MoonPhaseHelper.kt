/*
 * Picks one of eight moon drawables from a phase fraction and shows it, or hides the image when
 * the phase is null.
 */
package com.zenlanix.weatherstation.moon

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zenlanix.weatherstation.R

class MoonPhaseHelper(val moonImage: ImageView, val context: Context) {

    fun updateMoonImage(moonPhase: Double?) {
        if (moonPhase == null) {
            moonImage.visibility = View.GONE
        } else {
            // The first matching range wins, so 0.185 gives moon_phase2; values below 0.06 or
            // above 0.935 give moon_phase1, and 0.5 gives moon_phase5.
            val drawableId = when (moonPhase) {
                in 0.06..0.185 -> R.drawable.moon_phase2
                in 0.185..0.31 -> R.drawable.moon_phase3
                in 0.31..0.435 -> R.drawable.moon_phase4
                in 0.435..0.56 -> R.drawable.moon_phase5
                in 0.56..0.685 -> R.drawable.moon_phase6
                in 0.685..0.81 -> R.drawable.moon_phase7
                in 0.81..0.935 -> R.drawable.moon_phase8
                else -> R.drawable.moon_phase1
            }
            moonImage.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
            // Undoes an earlier GONE left by a null phase.
            moonImage.visibility = View.VISIBLE
        }
    }
}
