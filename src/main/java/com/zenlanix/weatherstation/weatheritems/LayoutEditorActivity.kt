/*
 * Edits the weather item list in a RecyclerView whose adapter also serves as the drag contract.
 * The adapter asks this activity to start a drag, and ItemTouchHelper reports each move back to
 * the adapter. Changes exist only in adapter.data until OK, so Cancel or Back discards them.
 */
package com.zenlanix.weatherstation.weatheritems

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlanix.weatherstation.PREF_WEATHER_ITEM_FONT_SCALE
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.databinding.ActivityWeatherItemsEditorBinding

/**
 * The weather items editor: items are checked on or off, get a line break before them, and are
 * dragged into order by their handles; the font scale of the panel is chosen too. OK stores the
 * choice and ends with RESULT_OK, so the dashboard builds its panel again. Items that are not
 * valid for the entitlement (the adapter's dimmed rows) are stored disabled.
 */
class LayoutEditorActivity : AppCompatActivity(), StartDragListener {
    private lateinit var binding: ActivityWeatherItemsEditorBinding
    private lateinit var adapter: RecyclerViewAdapter
    private lateinit var touchHelper: ItemTouchHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeatherItemsEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        adapter = RecyclerViewAdapter(this, PersistenceHelper.getWeatherItemInfos(prefs), this)
        binding.itemsEditor.layoutManager = LinearLayoutManager(this)
        binding.itemsEditor.adapter = adapter
        // ItemMoveCallback reports moves to the adapter, the same object that holds the list.
        touchHelper = ItemTouchHelper(ItemMoveCallback(adapter))
        touchHelper.attachToRecyclerView(binding.itemsEditor)

        // The font scale values, parsed to Int, line up with the entries array by position.
        val scales = resources.getStringArray(R.array.pref_font_scale_values).map { it.toInt() }
        binding.fontScaleDropDown.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.pref_font_scale_entries))
        // A stored value that is not among the choices gives -1 from indexOf, which coerceAtLeast
        // turns into the first entry.
        binding.fontScaleDropDown.setSelection(scales.indexOf(prefs.getInt(PREF_WEATHER_ITEM_FONT_SCALE, 100)).coerceAtLeast(0))

        binding.buttonDefaults.setOnClickListener {
            // The defaults replace the list only in the adapter; nothing is stored until OK.
            adapter.data = PersistenceHelper.getDefaultWeatherItemInfos()
            adapter.notifyDataSetChanged()
            binding.fontScaleDropDown.setSelection(scales.indexOf(100))
        }
        binding.buttonCancel.setOnClickListener { finish() }
        binding.buttonOk.setOnClickListener {
            // An item stays enabled only if it was checked and its type is in getValidItemTypes.
            // Its order and newLine flag stay as edited.
            adapter.data.forEach { it.enabled = it.enabled && it.itemType in adapter.getValidItemTypes() }
            PersistenceHelper.storeWeatherItemInfos(prefs, adapter.data)
            // selectedItemPosition can index scales because both arrays share their positions.
            prefs.edit().putInt(PREF_WEATHER_ITEM_FONT_SCALE, scales[binding.fontScaleDropDown.selectedItemPosition]).apply()
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun requestDrag(viewHolder: RecyclerView.ViewHolder) {
        // Called from a row's handle. Long-press dragging is off in ItemMoveCallback, so this is
        // the only way a drag starts.
        touchHelper.startDrag(viewHolder)
    }
}
