/*
 * Handles a row tap: it moves the adapter's selection to the tapped holder's current position, has
 * both affected rows rebound, and scrolls to the new one. Example: with the selection at 0,
 * tapping row 2 rebinds rows 0 and 2 and scrolls to 2.
 */
package com.selronix.weddingcards.adapter

import androidx.recyclerview.widget.RecyclerView

internal class ProjectRowClick(
    private val adapter: ProjectAdapter,
    private val holder: RecyclerView.ViewHolder,
) : Function0<Unit> {
    override fun invoke() {
        // Read before reassignment so both the previous and the new position get notifyItemChanged.
        val oldPosition = adapter.selectedPosition
        adapter.notifyItemChanged(oldPosition)

        // Move the selection to this holder's position
        adapter.selectedPosition = holder.bindingAdapterPosition
        adapter.notifyItemChanged(adapter.selectedPosition)

        // Skipped when no layoutManager is attached.
        adapter.layoutManager?.scrollToPosition(adapter.selectedPosition)
    }
}
