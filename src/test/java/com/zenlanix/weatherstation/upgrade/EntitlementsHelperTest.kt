/*
 * Checks how EntitlementsHelper keeps the pro entitlement in shared preferences and resists a
 * downgrade. Billing is initialized and awaited first. The test then switches the Purchases
 * entitlements and calls fetchEntitlements again, where force = true skips the cache period.
 */
package com.zenlanix.weatherstation.upgrade

import androidx.preference.PreferenceManager
import com.revenuecat.purchases.Purchases
import com.zenlanix.weatherstation.helpers.BillingHelper
import com.zenlanix.weatherstation.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EntitlementsHelperTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Blocks until BillingHelper calls back, so that every fetch runs after initialization has
     * finished.
     */
    private fun initializeBilling() {
        var ready = false
        BillingHelper.initialize(context) { ready = true }
        waitUntil { ready }
    }

    @After
    fun unpaidAgain() = Purchases.setActiveEntitlementsForTest()

    @Test
    fun proSetByTheTestIsCachedAndADowngradeIsIgnoredThreeTimes() {
        initializeBilling()
        Purchases.setActiveEntitlementsForTest(EntitlementsHelper.ENTITLEMENT_PRO)
        EntitlementsHelper.fetchEntitlements(context, force = true)
        assertTrue(EntitlementsHelper.hasProEntitlement)

        Purchases.setActiveEntitlementsForTest()
        EntitlementsHelper.fetchEntitlements(context) // cached for six hours
        assertTrue(EntitlementsHelper.hasProEntitlement)
        // Each forced fetch that finds no pro while pro is cached keeps pro and raises the
        // regression count to 1, 2 and then 3.
        repeat(3) { i ->
            EntitlementsHelper.fetchEntitlements(context, force = true)
            assertTrue(EntitlementsHelper.hasProEntitlement)
            assertEquals(i + 1, prefs.getInt("cached_entitlement_regression_pro", 0))
        }
        // The fourth forced fetch drops pro and sets the counter to 0. The default of -1 shows
        // that the key is written, not removed.
        EntitlementsHelper.fetchEntitlements(context, force = true)
        assertFalse(EntitlementsHelper.hasProEntitlement)
        assertEquals(0, prefs.getInt("cached_entitlement_regression_pro", -1))
    }
}
