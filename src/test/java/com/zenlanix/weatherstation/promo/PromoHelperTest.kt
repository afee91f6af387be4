/*
 * Checks when PromoHelper.askForProIfAppropriate shows its pro dialog to an unpaid user. It does
 * not show right after installation or 30 days after the last showing, but does show after 32.
 * Once the negative button has been pressed it never shows again. askAfterDays backdates
 * promo_last_shown and returns the dialog ShadowDialog saw last. It resets ShadowDialog first, so
 * an earlier dialog is not taken for a new one.
 */
package com.zenlanix.weatherstation.promo

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.revenuecat.purchases.Purchases
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import com.zenlanix.weatherstation.upgrade.UpgradeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PromoHelperTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
    /**
     * One day in milliseconds, used to backdate promo_last_shown.
     */
    private val day = 24 * 3600 * 1000L

    private fun askAfterDays(days: Int): AlertDialog? {
        ShadowDialog.reset()
        // apply() updates the in-memory preferences at once, so the helper reads the backdated
        // value straight away.
        prefs.edit().putLong("promo_last_shown", System.currentTimeMillis() - days * day).apply()
        PromoHelper.askForProIfAppropriate(activity)
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    private fun AlertDialog.click(button: Int) {
        getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsAfter31DaysOpensTheUpgradeScreenAndNoWayStopsIt() {
        // Purchases is configured with no active entitlements, so the user counts as unpaid.
        Purchases.configure(activity, "")
        Purchases.setActiveEntitlementsForTest()
        EntitlementsHelper.fetchEntitlements(activity, force = true)
        PromoHelper.persistInstallationTime(prefs)
        // Right after the installation time is stored, no dialog appears.
        PromoHelper.askForProIfAppropriate(activity)
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(askAfterDays(30))

        askAfterDays(32)!!.click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(UpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Accepting records this showing as now, which starts the waiting interval again.
        assertTrue(System.currentTimeMillis() - prefs.getLong("promo_last_shown", 0) < day)

        // The negative button stops every later prompt, even 100 days on.
        askAfterDays(32)!!.click(DialogInterface.BUTTON_NEGATIVE)
        assertNull(askAfterDays(100))
    }
}
