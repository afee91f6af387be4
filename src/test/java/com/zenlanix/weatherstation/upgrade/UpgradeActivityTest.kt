/*
 * Checks the upgrade screen's package list: four rows with titles and prices, a purchase attempt
 * that leaves pro off, and rows disabled for the packages that the entitlement already covers.
 * Each test configures Purchases, sets the entitlements and forces a fetch before the activity is
 * built. The list therefore reflects that state from its first layout.
 */
package com.zenlanix.weatherstation.upgrade

import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.Purchases
import com.zenlanix.weatherstation.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // all four rows on screen
class UpgradeActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun openUpgradeScreen(vararg entitlements: String): RecyclerView {
        Purchases.configure(context, "")
        Purchases.setActiveEntitlementsForTest(*entitlements)
        EntitlementsHelper.fetchEntitlements(context, force = true)
        val activity = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        // The list is taken as the first child of in_app_container, and the cast fails if another
        // view comes first.
        return activity.findViewById<android.view.ViewGroup>(R.id.in_app_container).getChildAt(0) as RecyclerView
    }

    /**
     * Reads a text in row i by child index. This equals the adapter position only while all the
     * rows are laid out, hence the tall screen qualifier.
     */
    private fun RecyclerView.row(i: Int, id: Int) = getChildAt(i).findViewById<TextView>(id).text.toString()

    @After
    fun unpaidAgain() = Purchases.setActiveEntitlementsForTest()

    @Test
    fun listsTheFourPackagesWithPricesAndAPurchaseEndsNotCompleted() {
        val list = openUpgradeScreen()
        assertEquals(4, list.childCount)
        assertEquals(listOf("No upgrade button ", "Pro ", "Premium ", "Pro for life "), (0..3).map { list.row(it, R.id.sku_title) })
        assertEquals(listOf("$0.99", "Free trial, then\n$0.99/month", "$9.99/year", "$14.99"),
            (0..3).map { list.row(it, R.id.sku_price) })

        // performClick returns true when a listener ran. The purchase must not complete, so pro
        // stays off and isUpdateRequired is not written.
        assertTrue(list.getChildAt(1).performClick())
        assertFalse(EntitlementsHelper.hasProEntitlement)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("isUpdateRequired"))
    }

    @Test
    fun proSetByTheTestMarksBothProPackagesOwned() {
        val list = openUpgradeScreen(EntitlementsHelper.ENTITLEMENT_PRO)
        // Rows 1 (Pro) and 3 (Pro for life) are disabled as owned, while rows 0 and 2 stay
        // enabled.
        assertEquals(listOf(true, false, true, false), (0..3).map { list.getChildAt(it).isEnabled })
    }
}
