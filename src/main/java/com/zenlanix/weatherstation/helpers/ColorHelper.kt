/*
 * Looks up an attribute in the context's theme, following references, and returns the resolved
 * TypedValue's data as a colour int.
 */
package com.zenlanix.weatherstation.helpers

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

object ColorHelper {

    /**
     * The colour a theme attribute of the context's theme holds; 0 when it does not resolve.
     */
    fun getColorFromAttr(@AttrRes attr: Int, context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }
}
