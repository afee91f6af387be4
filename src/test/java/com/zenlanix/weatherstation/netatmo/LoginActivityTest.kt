/*
 * Checks the station login screens: each settings entry opens its own LoginActivity. The
 * NetatmoClient flow runs from the sign-in link through the app's redirect to the stored station,
 * module and token preferences. Every test starts from standInWithCity. Later WeatherHelper calls
 * show that the stored choices and token are used, that an expired token is refreshed first, and
 * that logging out drops the token.
 */
package com.zenlanix.weatherstation.netatmo

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.SettingsActivity
import com.zenlanix.weatherstation.oslo
import com.zenlanix.weatherstation.standInWithCity
import com.zenlanix.weatherstation.waitUntil
import com.zenlanix.weatherstation.netatmo.api.BaseType
import com.zenlanix.weatherstation.weather.WeatherHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun start() = standInWithCity(prefs)

    @Test
    fun eachLoginOpensFromItsSettingsEntry() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings_fragment) as SettingsActivity.SettingsFragment
        for ((key, screen) in listOf("netatmo_key" to LoginActivity::class.java,
                "wunderground_key" to com.zenlanix.weatherstation.wunderground.LoginActivity::class.java,
                "weather_flow_key" to com.zenlanix.weatherstation.weatherflow.LoginActivity::class.java)) {
            // Clicking each entry must start the login screen paired with its key.
            fragment.findPreference<Preference>(key)!!.performClick()
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun loginReturnsThroughTheRedirectAndTheNextWeatherRequestCarriesTheChosenModules() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val binding = controller.get().binding
        binding.netatmoEnabled.isChecked = true
        // With the switch on, only login can be pressed until a login has succeeded.
        assertTrue(binding.netatmoLoginBtn.isEnabled && !binding.netatmoOkBtn.isEnabled)
        binding.netatmoLoginBtn.performClick()

        // The browser: the sign-in page sends it on to the app's redirect with the code
        val authorize = shadowOf(app).nextStartedActivity.data.toString()
        val connection = URL(authorize).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header, the app's own redirect carrying the
        // code, can be read instead of opened.
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location")
        assertTrue(redirect, redirect.startsWith("whatweather://netatmofree?code="))
        // Delivering the redirect as a new intent is how the browser's return reaches the open
        // login screen.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        waitUntil { binding.netatmoOkBtn.isEnabled }

        assertEquals(app.getString(R.string.netatmo_login_successful), binding.netatmoLoginState.text)
        // the nearest of the two stations, with its modules by kind
        assertEquals(2, binding.stationNamesDropDown.adapter.count)
        assertEquals("Home", (binding.stationNamesDropDown.selectedItem as BaseType).name)
        assertEquals(listOf("Living room", "Bedroom"), (0 until 2).map { (binding.indoorNamesDropDown.adapter.getItem(it) as BaseType).name })
        // Index 1 picks the second indoor module, whose id is then stored.
        binding.indoorNamesDropDown.setSelection(1)
        binding.netatmoOkBtn.performClick()
        assertEquals("03:00:00:00:00:02", prefs.getString("pref_netatmo_indoor_id", null))
        assertEquals("Balcony", prefs.getString("pref_netatmo_outdoor_name", null))

        // a reading of the indoor module comes only for the live token and the stored station and module
        val info = runBlocking { WeatherHelper(app, oslo.location).getWeather(false) }
        assertTrue(info.netatmoStatusOk)
        assertNotNull(info.tempIn)

        // an expired token is refreshed before the request
        val token = prefs.getString(NetatmoClient.KEY_ACCESS_TOKEN, null)
        // An expiry time of 0 lies in the past, so the next weather request must first get a new
        // token, which then differs from the old one.
        prefs.edit().putLong(NetatmoClient.KEY_EXPIRES_AT, 0).commit()
        assertNotNull(runBlocking { WeatherHelper(app, oslo.location).getWeather(false) }.tempIn)
        assertNotEquals(token, prefs.getString(NetatmoClient.KEY_ACCESS_TOKEN, null))

        // logging out: the switch off and OK
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding.apply {
            // Turning the switch off and confirming removes the stored access token.
            netatmoEnabled.isChecked = false
            netatmoOkBtn.performClick()
        }
        assertEquals(null, prefs.getString(NetatmoClient.KEY_ACCESS_TOKEN, null))
    }

    @Test
    fun aRedirectWithAnotherStateFailsAndStoresNoToken() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // loginIntent is read for its effect of preparing a login, so the redirect's state=other
        // differs from the state the login expects.
        NetatmoClient(app).loginIntent
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("whatweather://netatmofree?code=abc&state=other")))
        waitUntil { controller.get().binding.netatmoLoginState.text == app.getString(R.string.netatmo_login_failed) }
        assertEquals(app.getString(R.string.netatmo_login_failed), controller.get().binding.netatmoLoginState.text)
        assertEquals(null, prefs.getString(NetatmoClient.KEY_ACCESS_TOKEN, null))
    }
}
