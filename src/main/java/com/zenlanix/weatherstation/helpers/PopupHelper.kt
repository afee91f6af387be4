/*
 * Shows a view in a PopupWindow centred over the parent's window, sized to its content or to the
 * full screen, with a themed background colour, and dismisses it on any touch inside the view.
 */
package com.zenlanix.weatherstation.helpers

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.PopupWindow
import com.zenlanix.weatherstation.R

object PopupHelper {

    fun showPopup(
        parent: View,
        popupView: View,
        listener: PopupWindow.OnDismissListener?,
        fullScreen: Boolean = false,
        halfTransparent: Boolean = false
    ): PopupWindow {
        // Create the popup window
        val width = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val height = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val focusable = true // lets taps outside the popup also dismiss it
        val popupWindow = PopupWindow(popupView, width, height, focusable)

        // The colour comes from a theme attribute resolved against the parent's context;
        // halfTransparent selects the transparent variant.
        val backgroundColor = if (halfTransparent) {
            ColorHelper.getColorFromAttr(
                R.attr.colorPopupBackgroundTransparent,
                parent.context
            )
        } else {
            ColorHelper.getColorFromAttr(
                R.attr.colorPopupBackground,
                parent.context
            )
        }
        popupWindow.setBackgroundDrawable(ColorDrawable(backgroundColor))
        // A null listener leaves the popup with no dismiss callback.
        listener?.let { popupWindow.setOnDismissListener(it) }

        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0)

        // Dismiss the popup window on any touch
        popupView.setOnTouchListener(OnTouchListener { v, event ->
            v?.performClick()
            // performClick runs first so click handling such as accessibility still happens, and
            // returning true consumes the touch.
            popupWindow.dismiss()
            true
        })

        return popupWindow
    }
}
