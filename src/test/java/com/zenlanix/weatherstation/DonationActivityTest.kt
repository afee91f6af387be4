/*
 * Taps the amount view tagged "3" and checks that DonationActivity finishes with RESULT_OK and
 * returns 3 as donation_value.
 */
package com.zenlanix.weatherstation

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DonationActivityTest {
    @Test
    fun aTappedAmountIsReturnedAsDonationValue() {
        val activity = Robolectric.buildActivity(DonationActivity::class.java).setup().get()
        // The view is found by tag anywhere in the window; the default of 0 makes a missing extra
        // fail the check.
        activity.window.decorView.findViewWithTag<View>("3").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3, shadowOf(activity).resultIntent.getIntExtra("donation_value", 0))
    }
}
