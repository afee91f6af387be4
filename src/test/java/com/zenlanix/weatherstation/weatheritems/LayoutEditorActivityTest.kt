package com.zenlanix.weatherstation.weatheritems

import android.app.Activity
import android.widget.Button
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.Purchases
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.upgrade.EntitlementsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LayoutEditorActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withoutProOnlyTheFreeItemsCanBeChosen() {
        if (!Purchases.isConfigured) Purchases.configure(app, "")
        Purchases.setActiveEntitlementsForTest()
        EntitlementsHelper.fetchEntitlements(app, force = true)
        val editor = Robolectric.buildActivity(LayoutEditorActivity::class.java).setup().get()
        val list = editor.findViewById<RecyclerView>(R.id.items_editor)
        val adapter = list.adapter as RecyclerViewAdapter
        fun row(type: ItemType) =
            list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.itemType == type }) as RecyclerViewAdapter.MyViewHolder
        assertEquals(0.5f, row(ItemType.PRECIP_MINUTELY).itemLabel.alpha)
        assertEquals(1f, row(ItemType.PRESSURE).itemLabel.alpha)

        row(ItemType.PRECIP_MINUTELY).itemEnabled.performClick()
        row(ItemType.HUMIDITY_OUT).newLine.performClick()
        editor.findViewById<Button>(R.id.button_ok).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val stored = PersistenceHelper.getWeatherItemInfos(PreferenceManager.getDefaultSharedPreferences(app))
        assertFalse(stored.first { it.itemType == ItemType.PRECIP_MINUTELY }.enabled)
        assertTrue(stored.first { it.itemType == ItemType.HUMIDITY_OUT }.let { it.enabled && it.newLine })
    }
}
