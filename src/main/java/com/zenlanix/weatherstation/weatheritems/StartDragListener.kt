/*
 * Lets the adapter start a row drag without holding the ItemTouchHelper, which the activity owns.
 */
package com.zenlanix.weatherstation.weatheritems

import androidx.recyclerview.widget.RecyclerView

/**
 * Starts dragging a row of the items editor; the adapter calls it when a row's handle is pressed.
 */
interface StartDragListener {
    fun requestDrag(viewHolder: RecyclerView.ViewHolder)
}
