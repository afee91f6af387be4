/*
 * Robolectric tests of the settings screen: its preference list and the defaults it writes, a
 * temperature unit choice read back through UnitHelper, night times picked in the time-picker
 * dialog and read by DisplayHelper, and the history reset. Each test opens SettingsActivity fresh
 * and works on its SettingsFragment, which shares the default SharedPreferences with the helpers
 * it is checked against. pickTime finds the dialog fragment by DIALOG_TAG, sets the picker and
 * presses the positive button, idling the main looper after opening and after confirming.
 */
package com.zenlanix.weatherstation

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.display.DisplayHelper
import com.zenlanix.weatherstation.helpers.UnitHelper
import com.zenlanix.weatherstation.history.database.HistoricalDataDb
import com.zenlanix.weatherstation.history.HistoryTypePreference
import com.zenlanix.weatherstation.timepreference.TimePickerPreference
import com.zenlanix.weatherstation.timepreference.TimePickerPreferenceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun openSettings(): SettingsActivity.SettingsFragment {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The fragment is found by its container id and then cast; the cast fails if the container
        // holds another fragment.
        return activity.supportFragmentManager.findFragmentById(R.id.settings_fragment) as SettingsActivity.SettingsFragment
    }

    @Test
    fun listsThePreferencesAndTheChosenTemperatureUnitIsWhatUnitHelperReads() {
        val fragment = openSettings()
        assertTrue(fragment.findPreference<Preference>("night_end_key") is TimePickerPreference)
        assertTrue(fragment.findPreference<Preference>("history_type_bars_key") is HistoryTypePreference)
        // More than 60 rows in the list adapter shows that the whole preference tree was inflated.
        assertTrue(fragment.listView.adapter!!.itemCount > 60)
        // a value with no reader's default is left unwritten; one with a fixed default is written
        assertEquals(null, prefs.getString("refresh_frequency_key", null))
        assertEquals("20", prefs.getString("weather_data_provider_key", null))

        val temp = fragment.findPreference<ListPreference>("units_temp_key")!!
        // The value is taken from entryValues at the index of "unit_temp_f"; if that value is
        // missing, findIndexOfValue gives -1 and the lookup throws.
        temp.value = temp.entryValues[temp.findIndexOfValue("unit_temp_f")].toString()
        // UnitHelper reads the same preference, so the choice shows at once as °F.
        assertEquals("°F", UnitHelper(fragment.requireContext()).getTempUnitString())
    }

    @Test
    fun nightTimesPickedInTheTimePickerAreStoredAsMinutesAndTheDimmingFollowsThem() {
        val fragment = openSettings()
        val now = Calendar.getInstance()
        val minutes = now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]
        // Night begins one hour before now and ends one hour after; at 10:00 (600) the values are
        // 540 and 660.
        pickTime(fragment, "night_beginning_key", (minutes + 1380) % 1440)
        pickTime(fragment, "night_end_key", (minutes + 60) % 1440)
        // The end is stored as minutes since midnight, the same number that was given to the
        // picker.
        assertEquals((minutes + 60) % 1440, prefs.getInt("night_end_key", -1))
        assertTrue(DisplayHelper(fragment.requireActivity(), prefs).isNightNow())
    }

    @Test
    fun resetHistoryEmptiesTheHistoryDatabase() {
        val db = HistoricalDataDb.create(RuntimeEnvironment.getApplication())
        // A row is written with raw SQL straight into historical_values, so the reset has
        // something to delete.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO historical_values (time, isFuture, lat, lon) VALUES (?, ?, ?, ?)", arrayOf<Any>(1000L, 0, 59.9, 10.7))
        openSettings().findPreference<Preference>("reset_history_key")!!.performClick()
        // The table is not empty yet when the click returns, so it is polled every 10 ms for up to
        // five seconds before the final check.
        val end = System.currentTimeMillis() + 5000
        while (runBlocking { db.historicalDataDao().readByDate(0) }.isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(0, runBlocking { db.historicalDataDao().readByDate(0) }.size)
        db.close()
    }

    private fun pickTime(fragment: SettingsActivity.SettingsFragment, key: String, minutes: Int) {
        fragment.findPreference<Preference>(key)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog fragment exists only after the click's queued work has run, which is why the
        // looper is idled above.
        val dialog = fragment.parentFragmentManager
            .findFragmentByTag(SettingsActivity.DIALOG_TAG) as TimePickerPreferenceDialog
        // The minutes are split into hour and minute: 1410 becomes 23 and 30.
        dialog.timePicker.hour = minutes / 60
        dialog.timePicker.minute = minutes % 60
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling again lets the dialog's choice be stored before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
