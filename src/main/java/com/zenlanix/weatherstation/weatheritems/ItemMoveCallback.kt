/*
 * Connects ItemTouchHelper's gestures to a contract that the adapter implements. Each step of a
 * drag is reported as a move between two positions. The start and end of a drag are reported as
 * selecting and clearing the row. The adapter can therefore reorder its data and mark the row
 * while it is held.
 */
package com.zenlanix.weatherstation.weatheritems

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows of the items editor be dragged up and down; a drag starts from a row's handle
 * (StartDragListener), not by a long press. Rows are not swiped away.
 */
class ItemMoveCallback(private val contract: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    /**
     * Only the vertical drag flags are set; the swipe flags are 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Can be called many times during one drag, each time with the row's current position and
        // the position of the row it is over.
        contract.onRowMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move took place, so the dragged row carries on
        // from its new position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The IDLE state comes when a drag ends, and clearView reports that end, so only the start
        // is passed on here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // The cast gives null for any other holder type, and the contract takes a nullable
            // holder for that case.
            contract.onRowSelected(viewHolder as? RecyclerViewAdapter.MyViewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Called after the base class has reset the row's view, once the drag has ended.
        contract.onRowClear(viewHolder as? RecyclerViewAdapter.MyViewHolder)
    }

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: RecyclerViewAdapter.MyViewHolder?)
        fun onRowClear(myViewHolder: RecyclerViewAdapter.MyViewHolder?)
    }
}
