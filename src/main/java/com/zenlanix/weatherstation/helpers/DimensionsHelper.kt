/*
 * Reads dimensions through the given Resources; dim divides pixels by the density, so 16dp on a
 * 2.0 screen is read as 32px and returned as 16.0.
 */
package com.zenlanix.weatherstation.helpers

import android.content.res.Resources
import androidx.annotation.DimenRes

/**
 * Dimension resources: dim in dp as a Float, for text sizes and chart sizes that take dp or sp;
 * px rounded to a whole pixel size.
 */
class DimensionsHelper(private val resources: Resources) {

    fun dim(@DimenRes id: Int): Float = resources.getDimension(id) / resources.displayMetrics.density

    fun px(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
}
