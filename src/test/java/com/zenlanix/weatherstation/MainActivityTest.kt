/*
 * Robolectric tests that start MainActivity under set preferences, system settings and shadowed
 * services, then check what it shows or does: the clock, the battery, dimming and pausing at
 * night, the screen-off wake-up alarm, the system bars, and the upgrade promo. Each test first
 * writes preferences and shadow state, then builds the activity through start() and asserts on
 * views, window attributes, started intents or the StandInServer request log. device() runs before
 * every test and unpaid() after every test, so each test begins from the same permission and
 * entitlement calls.
 */
package com.zenlanix.weatherstation

import android.app.AlarmManager
import android.app.AppOpsManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.revenuecat.purchases.Purchases
import com.zenlanix.weatherstation.display.DisplayBroadcastReceiver
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import com.zenlanix.weatherstation.upgrade.UpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun device() {
        // WRITE_SETTINGS is not granted until the user allows it.
        deviceScreen()
        // This runs after deviceScreen(), so the app-op denial holds for every test, whatever
        // deviceScreen() sets.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
    }

    /**
     * setup() drives the activity through create, start, postCreate, resume and visible; the
     * controller is returned so tests can pause and resume it later.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    @After
    fun unpaidAgain() = unpaid()

    /**
     * Builds a two-hour night window around the current minute, from one hour ago to one hour
     * ahead, so the activity sees it as night now.
     */
    private fun nightAroundNow() {
        // Minutes since midnight; at 10:30 this is 630.
        val now = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }
        // Adding 1380 mod 1440 is minus 60 minutes without going negative: at 630 the night runs
        // 570 to 690; at 23:30 (1410) it runs 1350 to 30 and wraps past midnight.
        preferences.edit().putInt(PREF_NIGHT_BEGINNING, (now + 1380) % 1440).putInt(PREF_NIGHT_END, (now + 60) % 1440).apply()
    }

    @Test
    fun startShowsTheClockAndWhatsNewOnlyTheFirstTime() {
        // Takes the clock pattern so the same check covers the 12-hour and 24-hour formats.
        fun startShowsTheTime(pattern: String): MainActivity {
            val before = SimpleDateFormat(pattern).format(Date())
            val activity = start().get()
            val time = activity.findViewById<TextView>(R.id.main_time).text.toString()
            // Accepts the time formatted before or after startup, so a minute rollover during
            // start() does not fail the test.
            assertTrue(time, time == before || time == SimpleDateFormat(pattern).format(Date()))
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.moon_phase).visibility)
            return activity
        }
        startShowsTheTime("h:mm")
        // On the first start a dialog is showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // Clearing the shadow's last dialog lets the null check below prove that the second start
        // opened none.
        ShadowAlertDialog.reset()

        // a 24-hour clock has no AM/PM
        ShadowSettings.set24HourTimeFormat(true)
        val second = startShowsTheTime("H:mm")
        assertEquals(View.GONE, second.findViewById<View>(R.id.am_pm).visibility)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun freeUserGetsProSettingsResetTheUpgradeButtonAndTheSettingsScreen() {
        // settings left from a pro time are reset before the dashboard uses them: no radar request, no dimmed window
        standInWithCity(preferences)
        // Writes settings whose values the asserts below expect to be replaced on startup.
        preferences.edit().putBoolean("pref_wu_enabled", true).putBoolean(PREF_FULL_SCREEN, false).putString(PREF_REFRESH_FREQ, "15")
            .putBoolean(PREF_LAYOUT_SHOW_RADAR, true).putBoolean(PREF_DIM_SCREEN_AT_NIGHT, true).apply()
        nightAroundNow()
        // Only requests recorded after this count, so earlier tests' traffic in the shared log is
        // ignored.
        val before = StandInServer.requests().size
        val activity = start().get()
        // Waits for the weather answer so the request log and preferences are settled before the
        // asserts.
        waitUntil { activity.weatherInfo != null }
        assertEquals(false, preferences.getBoolean("pref_wu_enabled", true))
        assertEquals(true, preferences.getBoolean(PREF_FULL_SCREEN, false))
        assertEquals("30", preferences.getString(PREF_REFRESH_FREQ, null))
        assertTrue(preferences.getLong("cached_entitlement_pro", 0) < 0)
        // -1 is BRIGHTNESS_OVERRIDE_NONE: despite the night window and the dim setting, the window
        // keeps system brightness.
        assertEquals(-1f, activity.window.attributes.screenBrightness)
        // Exactly one weather request and no radar request follow startup.
        assertEquals(listOf("/api/GetWeatherByLocation"), StandInServer.requests().drop(before).map { it["endpoint"] })
        assertEquals(View.VISIBLE, activity.binding.upgradeButton.visibility)
        activity.binding.upgradeButton.performClick()
        // nextStartedActivity removes the intent it returns, so the next check sees the settings
        // intent.
        assertEquals(UpgradeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.binding.settingsButton.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun batteryShowsTheStickyLevelAndTheLowState() {
        // A sticky broadcast is handed to a receiver as soon as it registers, so the activity
        // reads 45 of 100 on start.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING))
        val activity = start().get()
        // Runs pending main-looper work so the battery views are updated before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("45%", activity.binding.batteryPercent.text.toString())
        assertEquals(R.drawable.ic_battery_30_24dp, shadowOf(activity.binding.battery.drawable).createdFromResId)

        // ACTION_BATTERY_LOW alone switches the icon to the alert drawable.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_LOW))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.ic_battery_alert_24dp, shadowOf(activity.binding.battery.drawable).createdFromResId)
    }

    @Test
    fun nightDimsTheWindowAndShowsThatUpdatesAreSuspended() {
        proUser()
        preferences.edit().putBoolean(PREF_DIM_SCREEN_AT_NIGHT, true).putBoolean(PREF_NO_UPDATES_AT_NIGHT, true).apply()
        nightAroundNow()
        val controller = start()
        val activity = controller.get()
        // 0 is full dimming while the night window is active.
        assertEquals(0f, activity.window.attributes.screenBrightness)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.updatesSuspendenText).visibility)

        controller.pause()
        // Pausing puts system brightness back.
        assertEquals(-1f, activity.window.attributes.screenBrightness)
    }

    @Test
    fun screenOffAtNightSetsTheWakeUpAlarmThatBringsTheDashboardBack() {
        proUser()
        // Overlay and exact-alarm permissions are granted so the screen-off path can schedule its
        // alarm.
        ShadowSettings.setCanDrawOverlays(true)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        preferences.edit().putBoolean(PREF_OFF_SCREEN_AT_NIGHT, true).apply()
        nightAroundNow()
        val controller = start()
        controller.pause()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // single() fails on zero alarms and on more than one.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(DisplayBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // Firing the alarm sends its PendingIntent to DisplayBroadcastReceiver, which starts
        // MainActivity.
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        controller.resume()
        // Resuming removes the wake-up alarm.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun aProUserWithFullScreenOffSeesTheSystemBars() {
        proUser()
        preferences.edit().putBoolean(PREF_FULL_SCREEN, false).apply()
        val window = start().get().window
        val bars = WindowInsets.Type.systemBars()
        // Masking with the systemBars types and comparing equal means every system bar is
        // requested visible.
        assertEquals(bars, window.insetsController!!.requestedVisibleTypes and bars)
    }

    @Test
    fun belowAndroid15TheFullScreenSettingHidesAndShowsTheSystemBars() {
        proUser()
        // Makes the activity take its path for SDK 34; the static field would carry into later
        // tests, hence the finally block.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        try {
            val controller = start()
            val bars = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            val insets = controller.get().window.insetsController!!
            // Zero means both status and navigation bars are hidden while full screen is on.
            assertEquals(0, insets.requestedVisibleTypes and bars)
            preferences.edit().putBoolean(PREF_FULL_SCREEN, false).apply()
            // The pause and resume cycle makes the activity apply the changed preference.
            controller.pause().resume()
            assertEquals(bars, insets.requestedVisibleTypes and bars)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }

    @Test
    fun aProUserWhoseEntitlementIsCachedGetsNoPromo() {
        // what the app knows before the cache is read: unpaid
        Purchases.configure(app, "")
        unpaid()
        EntitlementsHelper.fetchEntitlements(app)
        // The cached entitlement expires one hour (3,600,000 ms) from now.
        preferences.edit().putLong("cached_entitlement_pro", System.currentTimeMillis() + 3_600_000)
            .putLong("promo_installation_time", 0).putLong("promo_last_shown", 0).putInt("saved_version", 10250).apply()
        start()
        // No promo dialog is shown.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
