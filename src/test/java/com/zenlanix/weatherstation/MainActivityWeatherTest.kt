/*
 * Robolectric tests of how MainActivity fetches weather from StandInServer for Oslo and shows it;
 * Oslo is stored as the city before each test. Fetches finish on other threads, so each test
 * drives the main looper through waitUntil until fetched holds. A pull is started by calling the
 * SwipeRefreshLayout listener directly, and the periodic refresh by advancing the main looper's
 * clock. The history database is read through its DAO to check which past hours a restart skips.
 * After every test the server is started again, because one test stops it, and the entitlements
 * are cleared.
 */
package com.zenlanix.weatherstation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenlanix.weatherstation.history.database.HistoricalDataDb
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.time.Duration
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainActivityWeatherTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun deviceAndCity() {
        standInWithCity(prefs)
        deviceScreen()
    }

    @After
    fun serverBackAndUnpaid() {
        // ensureStarted brings the server back after a test that stopped it, so later tests find
        // it answering.
        StandInServer.ensureStarted()
        unpaid()
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    // A pull ends in the spinner's animation, whose end (drawn by no frame here) calls the listener.
    private fun pull(activity: MainActivity) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(activity.binding.swipeContainer) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /**
     * Both conditions must hold: a result is present and the wait indicator is hidden again.
     */
    private fun fetched(activity: MainActivity) = activity.weatherInfo != null && activity.binding.pleaseWait.visibility == View.GONE

    @Test
    fun theStoredCitysConditionsShowAndATapOpensTheirDetails() {
        // real temperature, the felt one beside it when it differs
        proUser()
        prefs.edit().putString("temperature_mode_key", "1").apply()
        val activity = start().get()
        waitUntil { fetched(activity) }
        val info = activity.weatherInfo!!
        assertEquals("Oslo", info.cityName)
        val shown = activity.binding.temperatureResult.findViewById<TextView>(R.id.primary_temperature).text
        assertEquals(activity.unitHelper.getTempString(info.temp, true), shown.toString())
        val felt = activity.binding.temperatureResult.findViewById<TextView>(R.id.secondary_temperature)
        assertEquals(activity.unitHelper.getTempString(info.apparentTemp, true), felt.text.toString())
        // The felt temperature is visible exactly when its text differs from the real one.
        assertEquals(felt.text != shown, felt.visibility == View.VISIBLE)
        assertEquals(info.description, activity.binding.weatherDetail.text.toString())
        assertEquals("Oslo, NO", activity.binding.cityCountry.text.toString())
        // The last-update text is the result's own time, formatted by the activity's date helper,
        // not the time of the check.
        assertEquals(activity.dateTimeHelper.getTimeStringWithMinutesEvtlWithDate(Date(info.time!!)), activity.binding.lastUpdate.text)
        assertEquals("Powered by Provider 20 (default)", activity.binding.poweredBy.text.toString())
        assertTrue(activity.binding.weatherIcon.drawable != null)

        // Tapping the temperature opens a popup whose details repeat the shown temperature and add
        // the day description and the humidity.
        activity.binding.temperatureResult.performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val details = popup.contentView
        assertEquals(info.dayDescription, details.findViewById<TextView>(R.id.details_description).text.toString())
        assertEquals(shown, details.findViewById<TextView>(R.id.primary_temperature).text)
        assertEquals(activity.unitHelper.getPercentString(info.humidity), details.findViewById<TextView>(R.id.details_humidity).text)
    }

    @Test
    fun pullToRefreshAndTheRefreshPeriodFetchAgainUntilPaused() {
        val controller = start()
        val activity = controller.get()
        waitUntil { fetched(activity) }
        val first = activity.weatherInfo!!

        pull(activity)
        // The wait indicator shows at once, before the new answer arrives.
        assertEquals(View.VISIBLE, activity.binding.pleaseWait.visibility)
        // The identity check !== waits for a new result object, since a repeated answer could be
        // equal in content.
        waitUntil { activity.weatherInfo !== first && fetched(activity) }
        val pulled = activity.weatherInfo!!
        assertTrue(pulled.time!! >= first.time!!)
        assertEquals(activity.dateTimeHelper.getTimeStringWithMinutesEvtlWithDate(Date(pulled.time!!)), activity.binding.lastUpdate.text)

        // Advancing the looper clock by 30 minutes is expected to trigger the periodic refresh for
        // this unpaid user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        waitUntil { activity.weatherInfo !== pulled && fetched(activity) }

        val periodic = activity.weatherInfo
        // After pause, an hour of looper time plus a short real sleep for any late answer must
        // leave the very same result object in place.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(periodic, activity.weatherInfo)
    }

    @Test
    fun atNightWithNoUpdatesOnlyAPullFetches() {
        proUser()
        // The night window runs from an hour before now to an hour after, computed the same way as
        // in nightAroundNow.
        val now = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }
        prefs.edit().putBoolean(PREF_NO_UPDATES_AT_NIGHT, true)
            .putInt(PREF_NIGHT_BEGINNING, (now + 1380) % 1440).putInt(PREF_NIGHT_END, (now + 60) % 1440).apply()
        val before = StandInServer.requests().size
        val activity = start().get()
        // Waiting for the pro entitlement makes sure the checks below come after
        // EntitlementsHelper reports pro. The sleep and idle give any request that has already
        // begun time to reach the server.
        waitUntil { EntitlementsHelper.hasProEntitlement }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.binding.pleaseWait.visibility)
        // An unchanged request count shows that no automatic fetch happened; the pull afterwards
        // still fetches.
        assertEquals(before, StandInServer.requests().size)
        pull(activity)
        waitUntil { fetched(activity) }
    }

    @Test
    fun afterARestartTheFetchedHoursAreInTheDatabaseAndNotAskedForAgain() {
        // The first start asks for 12 past hours and stores them. After a restart, the result
        // carries no past hours because they are already in the database.
        val first = start()
        waitUntil { fetched(first.get()) }
        val current = first.get().weatherInfo!!
        val asked = current.historicalForecasts!!
        assertEquals(12, asked.size)
        first.pause().stop().destroy()

        val again = start()
        waitUntil { fetched(again.get()) }
        assertNull(again.get().weatherInfo!!.historicalForecasts)
        val dao = HistoricalDataDb.create(app).historicalDataDao()
        // readByDate(0) returns the rows from time 0 on. Future rows are dropped, and the rest are
        // compared as epoch milliseconds with the asked hours and both current readings.
        val stored = runBlocking { dao.readByDate(0) }.filter { !it.isFuture }.map { it.time }
        assertTrue(stored.containsAll(asked.map { it.time!!.time } + current.time!! + again.get().weatherInfo!!.time!!))
        again.pause().stop().destroy()

        // with the six older hours gone, the request starts at the first of them again (deleteOldData keeps 76 hours)
        runBlocking { dao.deleteOldData(asked[6].time!!.time + 76 * 3_600_000L) }
        val third = start().get()
        waitUntil { fetched(third) }
        // The first past hour is requested again and equals asked[0], the oldest hour from the
        // first start.
        assertEquals(asked[0].time, third.weatherInfo!!.historicalForecasts!!.first().time)
    }

    @Test
    fun withTheServerDownTheUpdateTimeShowsTheFailure() {
        StandInServer.stop()
        val activity = start().get()
        // With the server down no result will ever be set, so the wait ends once the update line
        // has text and the wait indicator is hidden.
        waitUntil { activity.binding.lastUpdate.text.isNotEmpty() && activity.binding.pleaseWait.visibility == View.GONE }
        assertEquals(app.getString(R.string.weather_update_failed), activity.binding.lastUpdate.text.toString())
        assertEquals(ContextCompat.getColor(app, R.color.colorTextAccent), activity.binding.lastUpdate.currentTextColor)
        assertNull(activity.weatherInfo)
        activity.binding.temperatureResult.performClick()
        // Without a result, tapping the temperature opens no popup.
        assertNull(shadowOf(app).latestPopupWindow)
    }
}
