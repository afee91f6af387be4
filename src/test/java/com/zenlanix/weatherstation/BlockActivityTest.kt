/*
 * Under Robolectric, starts BlockActivity with an explicit intent and checks that its
 * text_android4_only view shows the block_android4_only string.
 */
package com.zenlanix.weatherstation

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BlockActivityTest {
    @Test
    fun itsIntentOpensTheAndroid4OnlyScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BlockActivity::class.java)
        // setup() takes the activity through create, start and resume, so its layout exists before
        // the lookup.
        val activity = Robolectric.buildActivity(BlockActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(R.string.block_android4_only),
            activity.findViewById<TextView>(R.id.text_android4_only).text.toString())
    }
}
