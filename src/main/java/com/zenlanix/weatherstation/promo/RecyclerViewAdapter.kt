/*
 * Shows each string of the list as one row of the promo_item layout, putting it in that row's
 * feature-name text view.
 */
package com.zenlanix.weatherstation.promo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenlanix.weatherstation.R

class RecyclerViewAdapter(private val context: Context, private val data: List<String>) :
    RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        val row = inflater.inflate(R.layout.promo_item, parent, false)
        return MyViewHolder(row)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) = holder.run {
        feature.text = data[position]
    }

    override fun getItemCount() = data.count()

    inner class MyViewHolder(val rowView: View) :
        RecyclerView.ViewHolder(rowView) {

        // Looked up once per holder, so binding a recycled row only sets its text.
        val feature: TextView = rowView.findViewById(R.id.promo_feature_name)

    }

}
