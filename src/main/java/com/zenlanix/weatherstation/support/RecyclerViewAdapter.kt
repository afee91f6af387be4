/*
 * Shows each SupportRequestDataItem as a row with a checkbox for its header and a text for its
 * value. Checkbox changes are written straight into the item objects, so whoever holds the list
 * reads the choices from it.
 */
package com.zenlanix.weatherstation.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.zenlanix.weatherstation.R

class RecyclerViewAdapter(private val context: Context, var data: List<SupportRequestDataItem>) :
    RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder>() {

    inner class MyViewHolder(val rowView: View) :

        RecyclerView.ViewHolder(rowView) {

        val itemEnabled: AppCompatCheckBox = rowView.findViewById(R.id.support_request_data_item_header)
        val itemValue: TextView = rowView.findViewById(R.id.support_request_data_item_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_request_data_list_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val dataItem = data[position]

        with(holder.itemEnabled) {
            // The tag is set before isChecked because a recycled row still has its previous
            // listener attached, which then writes this item's own value back onto this item.
            tag = dataItem
            isChecked = dataItem.checked
            // The header is a string resource id, so it is resolved here.
            text = context.getString(dataItem.header)
            setOnCheckedChangeListener { checkBox, isChecked -> (checkBox.tag as SupportRequestDataItem).checked = isChecked }
        }
            holder.itemValue.text = dataItem.value
    }

    override fun getItemCount(): Int {
        // Counts whatever list is currently assigned to data.
        return data.size
    }
}
