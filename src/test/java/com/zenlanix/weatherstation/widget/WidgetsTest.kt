/*
 * Drives the home screen widgets without a real host. The test binds widget ids in Robolectric's
 * AppWidgetManager, sends the enable and disable broadcasts a launcher would, runs the
 * configuration screens and reads the views inflated from the provider's RemoteViews. Periodic
 * refresh goes through WorkManager unique work named after the widget class, so the test checks
 * that work's state and runs its worker itself. StandInServer answers the weather requests, and
 * its request log shows which latitude was fetched. WorkManager's static instances are cleared
 * before each test.
 */
package com.zenlanix.weatherstation.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.json.City
import com.zenlanix.weatherstation.location.AutocompleteTextView
import com.zenlanix.weatherstation.waitUntil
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
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    /**
     * Ids handed out by place. JUnit makes a new instance for each test, so every test starts
     * again at 1.
     */
    private var nextId = 1

    @Before
    fun standInAndAFreshWorkManager() {
        StandInServer.ensureStarted()
        // Oslo is stored as the default place, which the current-location choice is expected to
        // show.
        CityHelper.storeCity(PreferenceManager.getDefaultSharedPreferences(app), City("Oslo", "NO", 59.9139, 10.7522), "")
        // WorkManager lives on in the JVM from test to test, bound to an earlier test's application
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            // Reflection sets both static fields to null, so the next getInstance builds a
            // WorkManager for this test's application.
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Runs everything queued on the main looper, such as broadcast receivers and posted view
     * updates.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Counts the location requests logged for a latitude string, such as "52.52" for Berlin. A
     * rise in the count shows that a new fetch happened.
     */
    private fun weatherRequests(lat: String) =
        StandInServer.requests().count { it["endpoint"] == "/api/GetWeatherByLocation" && it["lat"] == lat }

    // The host's part: bind the widget with its size, and tell the provider that its first widget is placed
    private fun place(kind: Class<out AbstractWidget>, width: Int, height: Int): Int {
        // Post-increment, so the first call uses 1 and the next uses 2.
        val id = nextId++
        shadowOf(manager).bindAppWidgetId(id, ComponentName(app, kind))
        // Min and max are equal, so the provider sees the same size whichever bound it reads.
        manager.updateAppWidgetOptions(id, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, width)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, height)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height)
        })
        // Sent after binding and sizing. The test expects the provider's enable handling to
        // enqueue the periodic work.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(ComponentName(app, kind)))
        idle()
        return id
    }

    // The configuration screen as the host opens it: choose the place, refresh time at the top, OK
    private fun configure(screen: Class<out AbstractWidgetConfigActivity>, id: Int, search: String?) {
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, screen)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // windowFocusChanged(true) gives the window focus, so the focus request and the drop-down
        // below act as they would on a device.
        val activity = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get()
        // null chooses the current-location button. Otherwise the search text is typed and the
        // first suggestion is picked with keys.
        if (search == null) {
            activity.findViewById<Button>(R.id.use_current_location_button).performClick()
        } else {
            val field = activity.findViewById<AutocompleteTextView>(R.id.location_autocomplete)
            field.requestFocus()
            field.setText(search)
            // Suggestions come from the server asynchronously, so the test polls until the adapter
            // has at least one.
            waitUntil { field.adapter.count > 0 }
            field.showDropDown()
            idle()
            // DPAD_DOWN selects the first suggestion and ENTER picks it, and each key gets a down
            // event and an up event.
            for (key in intArrayOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER)) {
                field.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
                field.onKeyUp(key, KeyEvent(KeyEvent.ACTION_UP, key))
            }
        }
        activity.findViewById<RadioButton>(R.id.refresh_time_radio_upper_right).performClick()
        activity.findViewById<Button>(R.id.button_ok).performClick()
        // A host keeps a configured widget only on RESULT_OK with the widget id in the result
        // intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    /**
     * The view Robolectric inflated from the latest RemoteViews for the id, or null before any
     * update.
     */
    private fun view(id: Int): View? = shadowOf(manager).getViewFor(id)
    /**
     * Gives "" when the view or the text is missing, so that polls can compare before the first
     * update.
     */
    private fun text(id: Int, viewId: Int) = view(id)?.findViewById<TextView>(viewId)?.text?.toString() ?: ""
    private fun visible(id: Int, viewId: Int) = view(id)!!.findViewById<View>(viewId).visibility == View.VISIBLE

    /**
     * Looks up unique work by the class's simple name, such as MiddleWidget; single() fails unless
     * exactly one entry exists.
     */
    private fun workState(kind: Class<*>) =
        WorkManagerImpl.getInstance(app).getWorkInfosForUniqueWork(kind.simpleName).get().single().state

    // What WorkManager does when the period is due: the enqueued work's worker with its input
    private fun runWork(kind: Class<*>) {
        // The work spec is read on another thread, and join waits for that thread before doWork
        // runs on the test thread.
        val workManager = WorkManagerImpl.getInstance(app)
        val info = workManager.getWorkInfosForUniqueWork(kind.simpleName).get().single()
        lateinit var worker: ListenableWorker
        thread {
            val spec = workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
            // Run attempt and generation are both 0. The progress and foreground updaters use the
            // same database and executors.
            val parameters = WorkerParameters(
                info.id, spec.input, info.tags, WorkerParameters.RuntimeExtras(), 0, 0,
                workManager.configuration.executor, workManager.workTaskExecutor, workManager.configuration.workerFactory,
                WorkProgressUpdater(workManager.workDatabase, workManager.workTaskExecutor),
                WorkForegroundUpdater(workManager.workDatabase, workManager.processor, workManager.workTaskExecutor)
            )
            worker = workManager.configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, parameters)!!
        }.join()
        // Calls doWork directly and expects success, which needs the created worker to be a plain
        // Worker.
        assertEquals(ListenableWorker.Result.success(), (worker as Worker).doWork())
    }

    @Test
    fun eachKindPlacedAndConfiguredShowsTheWeatherOfItsPlace() {
        // Only the big widget at 320 by 200 is expected to show the hourly row and the additional
        // info.
        for ((kind, size) in listOf(MinimalWidget::class.java to (110 to 40), MiddleWidget::class.java to (250 to 110),
                BigWidget::class.java to (320 to 200))) {
            val id = place(kind, size.first, size.second)
            // Placing alone must already enqueue the periodic work, before any configuration.
            assertEquals(WorkInfo.State.ENQUEUED, workState(kind))
            // Counted before configuring, so the wait below needs a new Berlin request for every
            // widget.
            val requests = weatherRequests("52.52")
            configure(UniversalWidgetConfigActivity::class.java, id, "ber")
            waitUntil { text(id, R.id.widget_city_country) == "Berlin" && weatherRequests("52.52") > requests }
            // A whole number of degrees with an optional minus, such as -3° or 12°.
            assertTrue(text(id, R.id.widget_primary_temperature).matches(Regex("-?\\d+°")))
            assertTrue(text(id, R.id.widget_weather_detail).isNotEmpty())
            // The top last-updated view is expected to follow the upper-right refresh time chosen
            // in configure.
            assertTrue(visible(id, R.id.widget_last_updated_top))
            // the hourly row and the pressure, wind and humidity need the big widget's size
            assertEquals(kind == BigWidget::class.java, visible(id, R.id.widget_hourly_forecasts))
            assertEquals(kind == BigWidget::class.java, visible(id, R.id.widget_additional_info))
        }

        // The daily widget has its own configuration screen and uses the current location, so it
        // keeps Oslo.
        val daily = place(DailyForecastWidget::class.java, 250, 110)
        assertEquals(WorkInfo.State.ENQUEUED, workState(DailyForecastWidget::class.java))
        configure(DailyForecastWidgetConfigActivity::class.java, daily, null)
        waitUntil { text(daily, R.id.temperature1).isNotEmpty() }
        // Two whole temperatures per day, such as 14° / 6°.
        assertTrue(text(daily, R.id.temperature1).matches(Regex("-?\\d+° / -?\\d+°")))
        // At 250 by 110, three days must be visible and the fourth hidden.
        assertEquals(listOf(true, true, true, false), listOf(R.id.day1, R.id.day2, R.id.day3, R.id.day4).map { visible(daily, it) })
        // The place is stored under the widget id as text. Here that is "4", because the three
        // widgets above took ids 1 to 3.
        assertEquals("Oslo", CityHelper.getCity(PreferenceManager.getDefaultSharedPreferences(app), "$daily")!!.name)
    }

    @Test
    fun theWorkTheTapsAndTheRemovalOfAWidget() {
        val id = place(MiddleWidget::class.java, 250, 110)
        configure(UniversalWidgetConfigActivity::class.java, id, null)
        waitUntil { text(id, R.id.widget_city_country) == "Oslo" }

        // The requests must carry the stored latitude 59.9139 rounded to three places.
        var requests = weatherRequests("59.914")
        // Blanking the city text means the wait below sees the worker's redraw and not the earlier
        // one.
        view(id)!!.findViewById<TextView>(R.id.widget_city_country).text = ""
        runWork(MiddleWidget::class.java)
        waitUntil { text(id, R.id.widget_city_country) == "Oslo" && weatherRequests("59.914") > requests }

        requests = weatherRequests("59.914")
        // A new Oslo request shows that the refresh tap triggered a fetch.
        view(id)!!.findViewById<View>(R.id.widget_refresh_icon_top).performClick()
        waitUntil { weatherRequests("59.914") > requests }

        // The menu button must open this id's configuration screen, and the weather icon must open
        // the dashboard.
        view(id)!!.findViewById<View>(R.id.widget_menu_button).performClick()
        val config = shadowOf(app).nextStartedActivity
        assertEquals(UniversalWidgetConfigActivity::class.java.name, config.component!!.className)
        assertEquals(id, config.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        view(id)!!.findViewById<View>(R.id.widget_weather_icon).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the host removes the last widget of the kind
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(ComponentName(app, MiddleWidget::class.java)))
        idle()
        // Disabling the last widget of the kind must cancel its unique periodic work.
        assertEquals(WorkInfo.State.CANCELLED, workState(MiddleWidget::class.java))
    }
}
