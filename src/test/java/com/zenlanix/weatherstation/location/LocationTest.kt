/*
 * Exercises the ways MainActivity gets a location: the GPS button with permission granted or
 * denied, the AutocompleteActivity search, and LocationActivity's check of a typed city. The
 * search and the check are answered by StandInServer. Each child activity is built on its own. Its
 * result is handed back through receiveResult on the main activity's shadow, just as the system
 * would deliver an activity result. After each choice the test checks the city stored through
 * CityHelper, the dashboard's city text and main.lastLocation.
 */
package com.zenlanix.weatherstation.location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.zenlanix.weatherstation.LocationActivity
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.deviceScreen
import com.zenlanix.weatherstation.waitUntil
import com.zenlanix.weatherstation.helpers.CityHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class LocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun device() {
        deviceScreen()
        // Searches and city checks go to StandInServer, so it must be running before any activity
        // starts.
        StandInServer.ensureStarted()
    }

    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun gpsButtonHandsOnTheDevicesLocationAndNoneWhenThePermissionIsDenied() {
        // With the permission granted, the simulated GPS fix is what the button hands on as
        // lastLocation.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = startMain()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.2; longitude = 16.37 })
        main.binding.gpsButton.performClick()
        assertEquals(48.2, main.lastLocation!!.latitude, 0.0)

        // Once the permission is denied, the button asks for it, and a denied answer clears
        // lastLocation.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main.binding.gpsButton.performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(main.lastLocation)
    }

    @Test
    fun searchListsTheServersPlacesAndTheChosenOneBecomesTheCityAndHistory() {
        val main = startMain()
        main.binding.cityCountry.performClick()
        // The click starts the search for a result. Its intent is reused both to build the search
        // activity and to route the result back.
        val request = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(AutocompleteActivity::class.java, request.intent).setup().windowFocusChanged(true).get()
        val field = search.findViewById<AutocompleteTextView>(R.id.location_autocomplete)
        // Before any typing, the adapter is empty because no place has been chosen earlier in this
        // test.
        assertEquals(0, field.adapter.count)
        field.requestFocus()
        field.setText("ber")
        waitUntil { field.adapter.count > 0 }
        assertEquals(listOf("Berlin, Germany"), (0 until field.adapter.count).map { (field.adapter.getItem(it) as Suggestion).label })
        // On a device the list opens by itself; Robolectric's window stays invisible to the field.
        field.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        // Down then Enter picks the first suggestion by the key path a user would take, which
        // finishes the search with its result.
        for (key in intArrayOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER)) {
            field.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
            field.onKeyUp(key, KeyEvent(KeyEvent.ACTION_UP, key))
        }

        shadowOf(main).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals("Berlin", CityHelper.getCity(preferences)!!.name)
        assertEquals("Berlin, Germany", main.binding.cityCountry.text.toString())
        assertEquals(52.52, main.lastLocation!!.latitude, 0.0)

        // Opened again, the field's adapter starts with the place chosen before, so chosen places
        // are remembered between searches.
        main.binding.cityCountry.performClick()
        val again = Robolectric.buildActivity(AutocompleteActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val history = again.findViewById<AutocompleteTextView>(R.id.location_autocomplete).adapter
        assertEquals("Berlin", (history.getItem(0) as Suggestion).address.city)
    }

    @Test
    fun locationActivityChecksATypedCityAndReturnsItToTheDashboard() {
        val main = startMain()
        val intent = Intent(main, LocationActivity::class.java)
        main.startActivityForResult(intent, 1)
        val picker = Robolectric.buildActivity(LocationActivity::class.java, intent).setup().get()
        val info = picker.findViewById<TextView>(R.id.locationInfo)
        val accept = picker.findViewById<Button>(R.id.buttonAccept)

        // A name the server does not know shows the not-found text and leaves Accept disabled.
        picker.findViewById<EditText>(R.id.locationEdit).setText("Atlantis")
        picker.findViewById<Button>(R.id.buttonCheck).performClick()
        waitUntil { info.text.isNotEmpty() }
        assertEquals(app.getString(R.string.location_not_found), info.text.toString())
        assertFalse(accept.isEnabled)

        // Lower-case input is still found, and waiting on Accept shows that the check has
        // finished.
        picker.findViewById<EditText>(R.id.locationEdit).setText("vienna")
        picker.findViewById<Button>(R.id.buttonCheck).performClick()
        waitUntil { accept.isEnabled }
        assertEquals("Vienna (AT)", info.text.toString())
        assertTrue(picker.findViewById<TextView>(R.id.map).text.contains("Vienna (AT)"))
        accept.performClick()

        shadowOf(main).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The server's id for the city is stored, and the dashboard shows the name and country
        // code separated by a comma.
        assertEquals("1004", CityHelper.getCity(preferences)!!.id)
        assertEquals("Vienna, AT", main.binding.cityCountry.text.toString())
        assertEquals(48.2082, main.lastLocation!!.latitude, 0.0)
    }
}
