package com.zenlanix.weatherstation.helpers

import android.content.res.Resources
import androidx.annotation.DimenRes

/**
 * Dimension resources in pixels: dim as a Float, px rounded to a whole pixel size.
 */
class DimensionsHelper(private val resources: Resources) {

    fun dim(@DimenRes id: Int): Float = resources.getDimension(id)

    fun px(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
}
