/*
 * Checks the dashboard radar for a pro user who has the radar shown instead of the history graph.
 * It covers frames drawn over a map, the attribution, the switch between radar and graph, requests
 * for a stored city, zoom limits and what shows when StandInServer is stopped. Tests inspect
 * StandInServer.requests(), whose entries map parameter names to values. After each test the user
 * is made unpaid again and the server is restarted, since one test stops it.
 */
package com.zenlanix.weatherstation.map

import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.view.View
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.deviceScreen
import com.zenlanix.weatherstation.proUser
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.json.City
import com.zenlanix.weatherstation.unpaid
import com.zenlanix.weatherstation.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class RadarViewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun proUserWithTheRadarChosen() {
        StandInServer.ensureStarted()
        deviceScreen()
        proUser()
        // The radar and the switch button are turned on and the history turned off, so the radar
        // is what the dashboard shows first.
        preferences.edit().putBoolean("layout_show_radar_key", true).putBoolean("layout_show_history_key", false)
            .putBoolean("layout_show_switch_button_key", true).apply()
    }

    @After
    fun unpaidAgain() {
        unpaid()
        StandInServer.ensureStarted()
    }

    // Each test has its own place, so that no frame or map comes from an earlier test's memory cache.
    private fun startAt(lat: Double, lon: Double): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // The location is set after create but before start, so the first radar request already
        // uses these coordinates.
        controller.get().setLocation(Location("test").also { it.latitude = lat; it.longitude = lon })
        return controller.start().resume().visible().get()
    }

    @Test
    fun theRadarShowsTheFramesOverTheMapAndTheSwitchTogglesTheGraph() {
        val radar = startAt(52.52, 13.40).binding.radarView
        waitUntil { radar.radarImage.drawable is AnimationDrawable && radar.mapImage.drawable != null }
        // two hours of frames, one every 10 minutes, each with its time under the radar
        assertEquals(13, (radar.radarImage.drawable as AnimationDrawable).numberOfFrames)
        assertEquals(13, radar.radarTimesLayout.childCount)
        // The attribution comes from the string resource, and the not-loaded text stays hidden
        // once a map has arrived.
        assertEquals(app.getString(R.string.radar_attribution_librewxr), radar.attributionText.text.toString())
        assertEquals(View.VISIBLE, radar.attributionText.visibility)
        assertEquals(View.GONE, radar.mapNotLoadedText.visibility)
        // the dashboard's radar does not allow cropping: the whole map shows
        assertEquals(ImageView.ScaleType.FIT_CENTER, radar.mapImage.scaleType)

        val activity = radar.context as MainActivity
        // Each click swaps which of the radar and the graph is visible.
        activity.binding.switchHistoryRadarButton.performClick()
        assertEquals(View.GONE, radar.visibility)
        assertEquals(View.VISIBLE, activity.binding.graph.visibility)
        activity.binding.switchHistoryRadarButton.performClick()
        assertEquals(View.VISIBLE, radar.visibility)
        assertEquals(View.GONE, activity.binding.graph.visibility)
    }

    @Test
    fun aCityChosenEarlierGetsItsRadarWithoutADeviceLocation() {
        CityHelper.storeCity(preferences, City("Stockholm", "SE", 59.3293, 18.0686, "1011"), "")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // No device location is set, so the radar request must use the stored city's coordinates,
        // sent with two decimals: 59.3293 becomes 59.33.
        waitUntil { StandInServer.requests().any { it["endpoint"] == "/api/GetRadar" && it["lat"] == "59.33" } }
    }

    @Test
    fun aZoomButtonChangesTheZoomOfTheNextRequestsWithinItsBounds() {
        val activity = startAt(59.91, 10.75)
        // The first request uses zoom 7, and one zoom-in click makes it 8, which is also saved as
        // the preference.
        waitUntil { StandInServer.requests().any { it["lat"] == "59.91" && it["zoom"] == "7" } }
        activity.binding.zoomInRadarButton.performClick()
        waitUntil { StandInServer.requests().any { it["lat"] == "59.91" && it["zoom"] == "8" } }
        assertEquals("8", preferences.getString("radar_zoom_key", null))

        // At zoom 4 a zoom-out click leaves the preference unchanged, so 4 is the lower bound.
        preferences.edit().putString("radar_zoom_key", "4").apply()
        activity.binding.zoomOutRadarButton.performClick()
        assertEquals("4", preferences.getString("radar_zoom_key", null))
    }

    @Test
    fun withTheServerStoppedTheKeptRadarShowsAndANewZoomHasNoMapAndNoData() {
        val first = startAt(64.15, -21.94).binding.radarView
        waitUntil { first.radarImage.drawable is AnimationDrawable && first.mapImage.drawable != null }
        // With the server stopped, the second activity can show only what was kept from the first
        // load.
        StandInServer.stop()

        // the meta from radar_meta.json, the frames and the map from the cache
        val activity = startAt(64.15, -21.94)
        val radar = activity.binding.radarView
        waitUntil { radar.radarImage.drawable is AnimationDrawable && radar.mapImage.drawable != null }
        // frames older than two hours are not kept: the first one (and the next one when a 10-minute step passes meanwhile)
        assertTrue((radar.radarImage.drawable as AnimationDrawable).numberOfFrames in 11..12)

        // A new zoom has no kept map or frames. So the not-loaded text appears, the frames give
        // way to the no_data image and the attribution is hidden.
        activity.binding.zoomInRadarButton.performClick()
        waitUntil { radar.mapNotLoadedText.visibility == View.VISIBLE && radar.radarImage.drawable !is AnimationDrawable }
        assertEquals(R.drawable.no_data, shadowOf(radar.radarImage.drawable).createdFromResId)
        assertEquals(View.GONE, radar.attributionText.visibility)
    }
}
