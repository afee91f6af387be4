/*
 * Fills a vertical list with one row for each string in the promo features resource array.
 */
package com.zenlanix.weatherstation.promo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlanix.weatherstation.R
import com.zenlanix.weatherstation.databinding.PromoLayoutBinding

/**
 * Lists what the pro version adds (promo_layout, one promo_item per feature).
 */
class PromoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        // attachToRoot true adds the inflated layout as this view's child, so no addView is
        // needed.
        val binding = PromoLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.promoRecyclerView.layoutManager = LinearLayoutManager(context)
        // The texts are read once, at construction; showing a changed list needs a new view.
        binding.promoRecyclerView.adapter =
            RecyclerViewAdapter(context, resources.getStringArray(R.array.promo_features).toList())
    }
}
