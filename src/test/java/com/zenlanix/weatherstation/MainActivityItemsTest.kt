/*
 * Checks MainActivity's hourly and daily lists, its item panel and the layout editor against the
 * weather answer the app loaded. Each test starts from standInWithCity and deviceScreen. started
 * waits until data is shown, and the views are compared with values formatted by the activity's
 * own helpers, so the tests follow that formatting rather than fixed strings. edit drives the
 * editor round trip as the dashboard would, and unpaid runs after each test because one test calls
 * proUser.
 */
package com.zenlanix.weatherstation

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.flexbox.FlexboxLayout
import com.zenlanix.weatherstation.adapters.DailyRecyclerViewHolder
import com.zenlanix.weatherstation.adapters.HourlyRecyclerViewHolder
import com.zenlanix.weatherstation.location.LatLng
import com.zenlanix.weatherstation.sunevent.SunriseSunset
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import com.zenlanix.weatherstation.weatheritems.ItemType
import com.zenlanix.weatherstation.weatheritems.ItemsFactory
import com.zenlanix.weatherstation.weatheritems.LayoutEditorActivity
import com.zenlanix.weatherstation.weatheritems.RecyclerViewAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MainActivityItemsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun deviceAndCity() {
        // The stored city must be in place before any activity is built.
        standInWithCity(PreferenceManager.getDefaultSharedPreferences(app))
        deviceScreen()
    }

    @After
    fun unpaidAgain() = unpaid()

    /**
     * Builds and fully starts MainActivity, then waits for a loaded weatherInfo, the please-wait
     * view gone and the extra condition; the editor test uses the condition to wait for pro
     * entitlements.
     */
    private fun started(condition: (MainActivity) -> Boolean = { true }) =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
            waitUntil { it.weatherInfo != null && it.binding.pleaseWait.visibility == ViewGroup.GONE && condition(it) }
        }

    private fun TextView.shown() = text.toString()
    /**
     * The panel is the first child of weatherItems; its children are the item layouts in display
     * order.
     */
    private fun panel(activity: MainActivity) = activity.binding.weatherItems.getChildAt(0) as ViewGroup
    /**
     * Each item is named by its tag, or by its id's resource name when it has no tag, so the
     * expected lists mix both kinds of name.
     */
    private fun panelItems(activity: MainActivity) =
        panel(activity).children.map { it.tag ?: app.resources.getResourceEntryName(it.id) }.toList()

    @Test
    fun theListsShowTheStandInsHoursAndDaysAndAnIconTapOpensTheirDetails() {
        val activity = started()
        val info = activity.weatherInfo!!
        // every third hour from the current one (forecast_interval_key 3, current hour included)
        val hours = info.hourlyForecasts.filter { (it.time!!.time - info.hourlyForecasts[0].time!!.time) % (3 * 3_600_000L) == 0L }
        val hourly = activity.binding.weatherHourlyList
        // With a first hour at 14:00, the offsets 0, 3 h and 6 h pass, so 14:00, 17:00 and 20:00
        // are kept and 15:00 is not.
        assertEquals(hours.size, hourly.adapter!!.itemCount)
        val hour = hourly.findViewHolderForAdapterPosition(0) as HourlyRecyclerViewHolder
        assertEquals(activity.dateTimeHelper.getTimeStringHours(hours[0].time!!), hour.timeView.shown())
        assertEquals(activity.unitHelper.getTempForecastString(hours[0].temp, true),
            hour.temperatureView.findViewById<TextView>(R.id.primary_temperature).shown())

        val days = info.dailyForecasts
        val daily = activity.binding.weatherDailyList
        assertEquals(days.size, daily.adapter!!.itemCount)
        // Position 1 is the second forecast day, checked by its short weekday and its minimum and
        // maximum temperatures.
        val day = daily.findViewHolderForAdapterPosition(1) as DailyRecyclerViewHolder
        assertEquals(activity.dateTimeHelper.getWeekDayStringShort(days[1].time!!), day.timeView.text)
        assertEquals(activity.unitHelper.getTempForecastString(days[1].minTemp, true),
            day.temperatureViewMin.findViewById<TextView>(R.id.primary_temperature).shown())
        assertEquals(activity.unitHelper.getTempForecastString(days[1].maxTemp, true),
            day.temperatureViewMax.findViewById<TextView>(R.id.primary_temperature).shown())

        // Each tap replaces the latest popup window, so details is read again after the day's tap.
        hour.weatherIcon.performClick()
        var details = shadowOf(app).latestPopupWindow.contentView
        assertEquals(activity.dateTimeHelper.getTimeStringEvtlWithDate(hours[0].time), details.findViewById<TextView>(R.id.details_time).shown())
        assertEquals(hours[0].description, details.findViewById<TextView>(R.id.details_description).shown())
        day.weatherIcon.performClick()
        details = shadowOf(app).latestPopupWindow.contentView
        assertEquals(activity.dateTimeHelper.getWeekDayWithDate(days[1].time!!), details.findViewById<TextView>(R.id.details_time).shown())
        assertEquals(activity.unitHelper.getPercentString(days[1].humidity), details.findViewById<TextView>(R.id.details_humidity).text)
    }

    @Test
    fun thePanelShowsTheDefaultItemsWithTheAnswersValuesAndTheSunEventsOfThePlace() {
        val activity = started()
        val info = activity.weatherInfo!!
        val units = activity.unitHelper
        // The default panel order, before any edit.
        assertEquals(listOf("wind_layout", "pressure_layout", "HUMIDITY_OUT_layout", "PRECIP_1H_layout",
            "SUNRISE_layout", "SUNSET_layout", "CLOUDINESS_layout"), panelItems(activity))
        fun text(tag: String) = panel(activity).findViewWithTag<TextView>(tag).shown()
        // Wind and pressure are found by id in the whole activity, the other items by tag in the
        // panel.
        assertEquals(units.getWindString(info.windSpeed!!), activity.findViewById<TextView>(R.id.wind_result).shown())
        assertEquals(units.getPressureString(info.pressure), activity.findViewById<TextView>(R.id.pressure_result).shown())
        assertEquals(units.getPercentString(info.humidity), text("HUMIDITY_OUT_text"))
        assertEquals(units.getPrecipIntensityStr(info.precipIntensity), text("PRECIP_1H_text"))
        assertEquals(units.getPercentString(info.cloudCover), text("CLOUDINESS_text"))
        // Today's sun events at the answer's coordinates: index 0 is sunrise and index 1 is
        // sunset.
        val sun = SunriseSunset.getSunEventsForDate(0, Calendar.getInstance(), info.lat!!, info.lon!!)!!
        assertEquals(activity.dateTimeHelper.getTimeStringHoursAndMinutes(sun[0].time), text("SUNRISE_text"))
        assertEquals(activity.dateTimeHelper.getTimeStringHoursAndMinutes(sun[1].time), text("SUNSET_text"))
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun onADenseScreenTheItemTextHasItsSdpSize() {
        val activity = started()
        // Both values are in px under xhdpi; 0.5f allows for rounding of the text size.
        assertEquals(app.resources.getDimension(com.intuit.sdp.R.dimen._13sdp),
            panel(activity).findViewWithTag<TextView>("HUMIDITY_OUT_text").textSize, 0.5f)
    }

    // The dashboard's pencil opens the editor; change works on its rows, and OK returns to the dashboard.
    private fun edit(main: MainActivity, change: (RecyclerViewAdapter, (ItemType) -> RecyclerViewAdapter.MyViewHolder) -> Unit) {
        // Robolectric records the started-for-result intent instead of opening the editor, so the
        // editor is built from that intent.
        main.binding.editWeatherItemsButton.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(LayoutEditorActivity::class.java, request.intent).setup().get()
        val list = editor.findViewById<RecyclerView>(R.id.items_editor)
        val adapter = list.adapter as RecyclerViewAdapter
        // A row is found by the adapter index of its item type; it must be laid out, or the holder
        // is null and the cast fails.
        change(adapter) { type ->
            list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.itemType == type }) as RecyclerViewAdapter.MyViewHolder
        }
        editor.findViewById<Button>(R.id.button_ok).performClick()
        // Hands the editor's result code and intent back to MainActivity, as the system would
        // deliver them.
        shadowOf(main).receiveResult(request.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    }

    @Test
    fun afterTheEditorTurnsWindOffAndMovesSunsetFirstThePanelFollows() {
        // without pro a pro item shows dimmed and is stored off, though it was ticked
        val free = started()
        // For a free user, alpha 0.5 marks PRECIP_MINUTELY as a pro item, while PRESSURE shows at
        // full alpha.
        edit(free) { _, row ->
            assertEquals(0.5f, row(ItemType.PRECIP_MINUTELY).itemLabel.alpha)
            assertEquals(1f, row(ItemType.PRESSURE).itemLabel.alpha)
            row(ItemType.PRECIP_MINUTELY).itemEnabled.performClick()
            // The new line set on humidity here is kept through the second edit and shows later as
            // isWrapBefore.
            row(ItemType.HUMIDITY_OUT).newLine.performClick()
        }
        assertEquals(false, panelItems(free).contains("precip_minutely_layout"))

        // Entitlements are fetched again with force, so the pro state is used, and the next start
        // waits until hasProEntitlement is true.
        proUser()
        EntitlementsHelper.fetchEntitlements(app, force = true)
        val main = started { EntitlementsHelper.hasProEntitlement }
        // WIND is on by default, so the click turns it off; PRECIP_MINUTELY was stored off in the
        // free round, so the click turns it on.
        edit(main) { adapter, row ->
            row(ItemType.WIND).itemEnabled.performClick()
            row(ItemType.PRECIP_MINUTELY).itemEnabled.performClick()
            // Moves SUNSET from its current index to the top.
            adapter.onRowMoved(adapter.data.indexOfFirst { it.itemType == ItemType.SUNSET }, 0)
        }

        // Sunset comes first, wind is gone and precip_minutely is present; the rest keep the
        // default order.
        assertEquals(listOf("SUNSET_layout", "pressure_layout", "precip_minutely_layout", "HUMIDITY_OUT_layout",
            "PRECIP_1H_layout", "SUNRISE_layout", "CLOUDINESS_layout"), panelItems(main))
        assertEquals(true, (panel(main).findViewWithTag<View>("HUMIDITY_OUT_layout").layoutParams as FlexboxLayout.LayoutParams).isWrapBefore)
        val chart = main.findViewById<LineChart>(R.id.precip_minutely_result)
        // The chart has one entry per minutely forecast in the answer.
        assertEquals(main.weatherInfo!!.minutelyForecasts!!.size, chart.data.dataSets[0].entries.size)

        // an answer whose minutely list is empty hides the chart
        val info = main.weatherInfo!!.copy(minutelyForecasts = emptyList())
        // A new ItemsFactory applies the copied answer to the same activity's views, at the
        // answer's own coordinates.
        ItemsFactory(main, PreferenceManager.getDefaultSharedPreferences(app)).setValues(info, LatLng(info.lat!!, info.lon!!))
        assertEquals(View.GONE, main.findViewById<View>(R.id.precip_minutely_layout).visibility)
    }
}
