/*
 * Checks that the dashboard draws the pressure tendency as a single right-pointing arrow drawable.
 * The arrow is turned by PressureTendencyHelper.getDegree for the loaded tendency code. Both
 * values are read from the running MainActivity after its first weather load.
 */
package com.zenlanix.weatherstation.weatheritems

import android.view.View
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.deviceScreen
import com.zenlanix.weatherstation.helpers.PressureTendencyHelper
import com.zenlanix.weatherstation.standInWithCity
import com.zenlanix.weatherstation.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PressureTendencyTest {

    @Test
    fun theDashboardsTendencyArrowIsTheRightPointingPictureTurnedByTheHelper() {
        standInWithCity(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        deviceScreen()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the loaded weather and for the hidden please-wait view, so the weather items
        // are bound before the arrow is read.
        waitUntil { activity.weatherInfo != null && activity.binding.pleaseWait.visibility == View.GONE }
        val arrow = activity.binding.weatherItems.findViewById<ImageView>(R.id.pressure_tendency_icon)
        // The helper turns a right-pointing arrow: -90° up for R, 0° right for S, 90° down for F.
        assertEquals(R.drawable.ic_baseline_arrow_right_24, shadowOf(arrow.drawable).createdFromResId)
        // The rotation is compared exactly, so the screen must apply the helper's value unchanged;
        // code R, for example, must give -90.
        assertEquals(PressureTendencyHelper.getDegree(activity.weatherInfo!!.pressureTendencyCode), arrow.rotation)
    }
}
