/*
 * Drives the support screen the way a user reaches it. Settings opens it through the support
 * preference, and the screen lists device and app data rows. The form posts the ticked rows with
 * the message to SupportEndpoint on StandInServer. Each test counts what SupportEndpoint has
 * received before submitting, so posts from earlier tests do not count. Purchases is configured
 * before every test and its entitlements are cleared after, because the purchase rows read from
 * it. Failures are checked through the dialogs and through the mail intent that the screen falls
 * back to.
 */
package com.zenlanix.weatherstation.support

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Looper
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.revenuecat.purchases.Purchases
import com.zenlanix.weatherstation.MainActivity
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.SettingsActivity
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import com.zenlanix.weatherstation.deviceScreen
import com.zenlanix.weatherstation.standInWithCity
import com.zenlanix.weatherstation.waitUntil
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.SupportEndpoint

@RunWith(RobolectricTestRunner::class)
class SupportActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        // Configured in every test because the support list reads the entitlement and the user ID
        // from Purchases.sharedInstance.
        Purchases.configure(app, "")
    }

    @After
    fun unpaidAgain() = Purchases.setActiveEntitlementsForTest()

    /**
     * Builds SettingsActivity, optionally from the intent that the dashboard started, and clicks
     * the support_key preference. It then builds SupportActivity from the intent that click
     * started. The main looper is idled after setup so that work posted during creation has run
     * before the caller reads the views.
     */
    private fun openFromSettings(settingsIntent: Intent? = null): SupportActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.settings_fragment) as SettingsActivity.SettingsFragment
        fragment.findPreference<Preference>("support_key")!!.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        return Robolectric.buildActivity(SupportActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Fills both form fields and presses OK. The outcome (a finish, a dialog or a toast) is
     * awaited by the callers with waitUntil.
     */
    private fun submit(activity: SupportActivity, email: String, description: String) {
        activity.binding.supportEmailAddress.setText(email)
        activity.binding.supportDescription.setText(description)
        activity.binding.supportOkBtn.performClick()
    }

    @Test
    fun listsThisDeviceAndSendsTheCheckedDataToTheSupportServer() {
        // The provider and the pro entitlement are set before the screen opens, because the rows
        // are read when the screen is built. force = true refreshes the entitlement at once
        // instead of using the cached state.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("weather_data_provider_key", "4").commit()
        Purchases.setActiveEntitlementsForTest(EntitlementsHelper.ENTITLEMENT_PRO)
        EntitlementsHelper.fetchEntitlements(app, force = true)
        val activity = openFromSettings()
        // The rows are keyed by their code (provider, purchases, model and so on) for the lookups
        // below.
        val rows = (activity.binding.supportMetaData.adapter as RecyclerViewAdapter).data.associate { it.code to it.value }
        assertEquals("9", rows["provider"])
        assertEquals("pro", rows["purchases"])
        assertEquals(Purchases.sharedInstance.appUserID, rows["purchases-user-id"])
        assertEquals(Build.MODEL, rows["model"])

        // the first row (coordinates) is unticked in the list
        val firstRow = activity.binding.supportMetaData.findViewHolderForAdapterPosition(0) as RecyclerViewAdapter.MyViewHolder
        // Clicking the row's checkbox leaves it out of the submission, as the absent coordinates
        // key in the posted metaData confirms later.
        firstRow.itemEnabled.performClick()
        // Counting first lets drop(before).single() pick out exactly this submission. It also
        // fails if no post arrives, or if two do.
        val before = SupportEndpoint.received().size
        submit(activity, "user@example.org", "The radar stays empty")
        // The test treats finishing as the end of a successful submission. The toast and the
        // stored post are checked after it.
        waitUntil { activity.isFinishing }

        assertEquals(app.getString(R.string.support_req_submission_ok), ShadowToast.getTextOfLatestToast())
        val stored = SupportEndpoint.received().drop(before).single().let { Json.parseToJsonElement(it).jsonObject }
        assertEquals("The radar stays empty", stored["description"]!!.jsonPrimitive.content)
        val metaData = stored["metaData"]!!.jsonObject
        assertEquals("9", metaData["provider"]!!.jsonPrimitive.content)
        assertEquals(Build.MODEL, metaData["model"]!!.jsonPrimitive.content)
        assertFalse(metaData.containsKey("coordinates"))
    }

    /**
     * Reaches support from the dashboard, so the coordinates row must equal the lat and lon the
     * dashboard loaded.
     */
    @Test
    fun theCoordinatesAreThePlaceThatTheDashboardShows() {
        standInWithCity(PreferenceManager.getDefaultSharedPreferences(app))
        deviceScreen()
        val dashboard = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dashboard loads the weather asynchronously, and weatherInfo stays null until then.
        waitUntil { dashboard.weatherInfo != null }
        dashboard.binding.settingsButton.performClick()
        // The settings button started SettingsActivity, and that intent is passed on so the
        // support screen opens in the same context.
        val activity = openFromSettings(shadowOf(app).nextStartedActivity)
        val info = dashboard.weatherInfo!!
        val rows = (activity.binding.supportMetaData.adapter as RecyclerViewAdapter).data.associate { it.code to it.value }
        // The two numbers are joined by a comma and a space, so a lat of 59.9 and a lon of 10.7
        // give "59.9, 10.7".
        assertEquals("${info.lat}, ${info.lon}", rows["coordinates"])
    }

    /**
     * An invalid address must show a dialog and leave the screen open after the dialog is
     * cancelled. An empty description must then fail without any post, keep OK enabled and offer
     * mail to the fallback address.
     */
    @Test
    fun anInvalidAddressKeepsTheFormOpenAndAnEmptyMessageIsRefusedWithTheMailOffered() {
        val activity = openFromSettings()
        val before = SupportEndpoint.received().size
        submit(activity, "nobody", "The radar stays empty")
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val invalid = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(invalid.findViewById<TextView>(android.R.id.message)!!.text.startsWith(app.getString(R.string.support_req_invalid_email)))
        invalid.cancel()
        assertFalse(activity.isFinishing)

        submit(activity, "user@example.org", "")
        // The identity comparison waits for a new dialog, because the cancelled one is still
        // reported as the latest.
        waitUntil { ShadowDialog.getLatestDialog() !== invalid }
        val failed = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.support_req_submission_failed), failed.findViewById<TextView>(android.R.id.message)!!.text)
        assertTrue(activity.binding.supportOkBtn.isEnabled)
        // The received count is unchanged, so the refusal happened before anything was sent.
        assertEquals(before, SupportEndpoint.received().size)
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser intent does.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.support_fallback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(activity.isFinishing)
    }

    /**
     * The log button must start ACTION_SEND to the support_emails addresses, with the device data
     * and the app's log in the text.
     */
    @Test
    fun sendLogMailsTheAppsLogWithTheCheckedData() {
        val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
        // Registers an activity for ACTION_SEND with message/rfc822, so that the mail intent
        // resolves in Robolectric's package manager.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SEND).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("message/rfc822")
        })
        val activity = openFromSettings()
        // The mail text must contain this line in the tag-prefixed form "I/SupportTest: …".
        Log.i("SupportTest", "the radar stays empty")

        activity.binding.supportLogBtn.performClick()

        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(app.resources.getStringArray(R.array.support_emails).toList(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("model: ${Build.MODEL}\n"))
        assertTrue(text, text.contains("I/SupportTest: the radar stays empty"))
    }
}
