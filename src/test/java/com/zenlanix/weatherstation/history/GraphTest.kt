/*
 * Drives MainActivity, HistoryTypesEditorActivity and SettingsActivity under Robolectric to check
 * the history graph: which stored series it draws, with which labels and axes, and which history
 * types free and pro users may pick. Every test starts from a saved city and a device screen
 * setup. Tests that configured Purchases have their preferences and entitlements reset afterwards,
 * so later tests run as an unpaid user. Expected points are rebuilt from historicalDataManager's
 * slots, whose keys become the x values.
 */
package com.zenlanix.weatherstation.history

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.revenuecat.purchases.Purchases
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.SettingsActivity
import com.zenlanix.weatherstation.deviceScreen
import com.zenlanix.weatherstation.proUser
import com.zenlanix.weatherstation.standInWithCity
import com.zenlanix.weatherstation.waitUntil
import com.zenlanix.weatherstation.history.database.HistoricalData
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class GraphTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun deviceAndCity() {
        standInWithCity(prefs)
        deviceScreen()
    }

    @After
    fun unpaid() {
        // There is nothing to undo when Purchases was never configured. Otherwise preferences are
        // cleared and entitlements are emptied and refetched, so the next test starts unpaid.
        if (!Purchases.isConfigured) return
        prefs.edit().clear().commit()
        Purchases.setActiveEntitlementsForTest()
        EntitlementsHelper.fetchEntitlements(app, force = true)
    }

    /**
     * Gives the graph's first line data set, which stays null until a fetch has been plotted; the
     * tests wait on it for exactly that reason.
     */
    private fun line(activity: MainActivity) = activity.binding.graph.data?.lineData?.dataSets?.get(0)
    /**
     * Builds the expected points: each slot key becomes x and the chosen field becomes y. Slots
     * without that field are dropped, so the comparison does not depend on which hours the
     * response filled.
     */
    private fun series(activity: MainActivity, value: (HistoricalData) -> Number?) =
        activity.historicalDataManager!!.getHistoricals().mapNotNull { (k, h) -> value(h)?.let { k.toFloat() to it.toFloat() } }

    @Test
    fun afterAFetchTheGraphPlotsTheStoredTemperatureAndPressureWithTheirUnits() {
        // a pro type left over from a pro time gives way to the default
        prefs.edit().putString("history_type_line_key", "8").apply()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { line(activity) != null }
        assertEquals(View.VISIBLE, activity.binding.graph.visibility)
        val data = activity.binding.graph.data!!
        val line = data.lineData!!.dataSets[0]
        val bars = data.barData!!.dataSets[0]
        assertEquals("Temp. (°C)", line.label)
        assertEquals("Pressure (hPa)", bars.label)
        assertEquals(listOf("Temp. (°C)", "Pressure (hPa)"), activity.binding.graph.legend.entries.map { it.label })
        // the response's 12 past hours, stored and read back through the manager's slots
        assertEquals(12, line.entries.size)
        assertEquals(series(activity) { it.temperature }, line.entries.map { it.x to it.y })
        assertEquals(series(activity) { it.pressure }, bars.entries.map { it.x to it.y })
        val right = activity.binding.graph.axisRight
        // The right axis carries the bars, which are pressure, and its range is centred on 1013
        // hPa.
        assertEquals(1013f, (right.axisMinimum + right.axisMaximum) / 2, 0.01f)
        assertEquals("1013", right.valueFormatter.getFormattedValue(1013f))
        assertEquals(12.5f, activity.binding.graph.xAxis.axisMaximum)
    }

    @Test
    fun aTypeChosenInTheEditorIsPlottedOnReturnAndAProTypeIsRefused() {
        val dashboard = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { line(dashboard.get()) != null }
        // The dashboard is paused so that resuming it later plays the return from the editor, when
        // the newly saved type is picked up.
        dashboard.pause()

        // The action carries the preference key the editor writes, so the chosen type lands in
        // history_type_line_key.
        val intent = Intent(app, HistoryTypesEditorActivity::class.java).setAction("graph.history_type_line_key")
        val editor = Robolectric.buildActivity(HistoryTypesEditorActivity::class.java, intent).setup().get()
        assertTrue(editor.findViewById<RadioButton>(R.id.radio_temperature).isChecked)
        val dewPoint = editor.findViewById<RadioButton>(R.id.radio_dew_point)
        // For an unpaid user, pro types are drawn at half alpha. Clicking one opens a dialog and
        // writes nothing to preferences.
        assertEquals(0.5f, dewPoint.alpha)
        dewPoint.performClick()
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        assertNull(prefs.getString("history_type_line_key", null))

        // Outdoor humidity is a free type, so the click stores its id 2 and closes the editor at
        // once.
        editor.findViewById<RadioButton>(R.id.radio_humidity_out).performClick()
        assertEquals("2", prefs.getString("history_type_line_key", null))
        assertTrue(editor.isFinishing)

        val activity = dashboard.resume().get()
        // This waits for the label to change, not just for any line, because the temperature line
        // from before the pause is still in the graph.
        waitUntil { line(activity)?.label == "Humidity (%)" }
        assertEquals(series(activity) { it.humidity }, line(activity)!!.entries.map { it.x to it.y })
    }

    /**
     * Opens settings, clicks the bars type preference and idles the main looper, so the dialog
     * fragment is shown and can be found by its tag.
     */
    private fun historyTypeDialog(): DialogFragment {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings_fragment) as SettingsActivity.SettingsFragment
        fragment.findPreference<HistoryTypePreference>("history_type_bars_key")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.parentFragmentManager.findFragmentByTag(SettingsActivity.DIALOG_TAG) as HistoryTypePreferenceDialog
    }

    /**
     * Tags 1 to 25 are the type ids on the radio buttons, and full alpha marks those the current
     * user can choose.
     */
    private fun offered(dialog: DialogFragment) = (1..25).filter {
        dialog.dialog!!.window!!.decorView.findViewWithTag<RadioButton>(it.toString()).alpha == 1f
    }

    @Test
    fun thePreferenceDialogOffersTheFreeTypesAndWithProTheProTypes() {
        assertEquals(listOf(1, 2, 4, 6, 10, 11), offered(historyTypeDialog()))

        // The entitlements are refetched with force = true before the dialog opens again, so the
        // dialog sees the pro entitlement.
        proUser()
        EntitlementsHelper.fetchEntitlements(app, force = true)
        val dialog = historyTypeDialog()
        assertEquals(listOf(1, 2, 4, 5, 6, 8, 10, 11, 12, 14, 15, 17, 25), offered(dialog))
        dialog.dialog!!.window!!.decorView.findViewWithTag<RadioButton>("8").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("8", prefs.getString("history_type_bars_key", null))
        // Picking an offered type stores it and dismisses the dialog, which leaves dialog null.
        assertNull(dialog.dialog)
    }
}
