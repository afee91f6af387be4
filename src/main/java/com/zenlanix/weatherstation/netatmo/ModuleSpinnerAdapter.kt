/*
 * Shows module names in a spinner by routing both the closed view and the drop-down rows through
 * one helper, which differs only in the layout it inflates. Recycled rows reuse the holder stored
 * in their tag, and an empty module array shows a placeholder instead of indexing.
 */
package com.zenlanix.weatherstation.netatmo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zenlanix.weatherstation.netatmo.api.Module

class ModuleSpinnerAdapter(context: Context, private val modules: Array<Module>) : ArrayAdapter<Module>(
    context,
    android.R.layout.simple_spinner_item,
    modules
) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getViewInternal(convertView, parent, position, android.R.layout.simple_spinner_item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getViewInternal(convertView, parent, position, android.R.layout.simple_spinner_dropdown_item)
    }


    /**
     * layoutId picks the layout. Both platform layouts contain android.R.id.text1, so one holder
     * type serves the closed spinner and the drop-down.
     */
    private fun getViewInternal(convertView: View?, parent: ViewGroup, position: Int, layoutId: Int): View {
        val currentView: View
        val holder: ViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            currentView = inflater.inflate(layoutId, parent, false)
            holder = ViewHolder(currentView.findViewById(android.R.id.text1))
            currentView.tag = holder
        } else {
            currentView = convertView
            // Reuse assumes convertView was inflated by this helper, so its tag holds a
            // ViewHolder.
            holder = convertView.tag as ViewHolder
        }
        // An empty array gets "---" rather than an out-of-bounds read of modules[position].
        if (modules.isEmpty()) {
            holder.text1.text = "---"
        } else {
            val module = modules[position]
            holder.text1.text = module.name
        }
        return currentView
    }

    /**
     * Caches the text1 lookup so recycled rows skip findViewById.
     */
    private class ViewHolder(val text1: TextView)
}
