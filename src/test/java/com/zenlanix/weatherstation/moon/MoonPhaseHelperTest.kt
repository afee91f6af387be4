/*
 * Checks that MoonPhaseHelper gives an ImageView the moon image for a phase value and hides the
 * view for a null phase. The cases show that 0.5 picks moon_phase5 and 0.185 picks moon_phase2. A
 * value of 0.97, close to a full cycle, gives moon_phase1 again.
 */
package com.zenlanix.weatherstation.moon

import android.view.View
import android.widget.ImageView
import com.zenlanix.weatherstation.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoonPhaseHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A fresh ImageView is built for each phase, so no drawable or visibility carries over between
     * cases.
     */
    private fun shown(phase: Double?): ImageView {
        val image = ImageView(context)
        MoonPhaseHelper(image, context).updateMoonImage(phase)
        return image
    }

    @Test
    fun phasePicksItsImageAndNullHidesIt() {
        assertEquals(R.drawable.moon_phase5, shadowOf(shown(0.5).drawable).createdFromResId)
        assertEquals(R.drawable.moon_phase2, shadowOf(shown(0.185).drawable).createdFromResId)
        assertEquals(R.drawable.moon_phase1, shadowOf(shown(0.97).drawable).createdFromResId)
        assertEquals(View.GONE, shown(null).visibility)
    }
}
