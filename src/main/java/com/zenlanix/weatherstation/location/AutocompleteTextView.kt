/*
 * Makes the autocomplete field filter for empty text and when it gains focus, and ties an optional
 * progress view to each filter run.
 */
package com.zenlanix.weatherstation.location

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * The place search's text field. Blank input is filtered too, so that the adapter lists the last
 * places again, and the list opens as soon as the field gets the focus. While a filtering runs,
 * the loading indicator shows.
 */
class AutocompleteTextView(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {
    var loadingIndicator: View? = null

    /**
     * Returning true for any length, zero included, lets empty text reach the adapter's filter.
     */
    override fun enoughToFilter(): Boolean = true

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        loadingIndicator?.visibility = View.VISIBLE
        super.performFiltering(text, keyCode)
    }

    /**
     * Runs when the filter's results arrive, so the bar hides even when nothing was found (count
     * 0).
     */
    override fun onFilterComplete(count: Int) {
        loadingIndicator?.visibility = View.GONE
        super.onFilterComplete(count)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Without an adapter there is nothing to filter; otherwise the current text, possibly
        // empty, is filtered at once.
        if (focused && adapter != null) performFiltering(text, 0)
    }
}
