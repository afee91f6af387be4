/*
 * Set-up shared by the Robolectric tests. It gives the device a screen brightness in system
 * settings, starts StandInServer with Oslo stored as the city, and waits on the main looper for
 * work that finishes on other threads. It also switches the pro entitlement on and off through
 * static Purchases calls. Tests call deviceScreen and standInWithCity in their set-up, call
 * proUser before starting an activity, and call unpaid afterwards.
 */
package com.zenlanix.weatherstation

import android.content.SharedPreferences
import android.os.Looper
import android.provider.Settings
import com.revenuecat.purchases.Purchases
import com.zenlanix.weatherstation.helpers.CityHelper
import com.zenlanix.weatherstation.json.City
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

// Set-up that several tests share.

val oslo = City("Oslo", "NO", 59.9139, 10.7522, "1012")

/** A device has a screen brightness. */
fun deviceScreen() =
    Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)

/** The stand-in server answers, and Oslo is the stored city. */
fun standInWithCity(prefs: SharedPreferences) {
    StandInServer.ensureStarted()
    CityHelper.storeCity(prefs, oslo, "")
}

/** Runs the main looper until the condition holds, while answers come on other threads. */
fun waitUntil(condition: () -> Boolean) {
    // Gives up after 20 seconds. Each round idles the main looper so callbacks posted from other
    // threads run, then sleeps 10 ms to let those threads progress.
    val end = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // The condition is checked once more, so a timeout fails the test with "timed out" instead of
    // returning quietly.
    assertTrue("timed out", condition())
}

/** The billing stand-in grants pro only on a test's call. */
fun proUser() {
    // Purchases must be configured before test entitlements can be set; unpaid checks for the same
    // configuration.
    Purchases.configure(RuntimeEnvironment.getApplication(), "")
    Purchases.setActiveEntitlementsForTest(EntitlementsHelper.ENTITLEMENT_PRO)
}

fun unpaid() {
    // Setting no entitlements clears them; if Purchases was never configured, nothing is done.
    if (Purchases.isConfigured) Purchases.setActiveEntitlementsForTest()
}
