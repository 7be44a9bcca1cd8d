/*
 * Click callback that hands the captured view holder itself, not an item, to the adapter's
 * onSelectionChanged.
 */
package com.selronix.weddingcards.adapter

import androidx.recyclerview.widget.RecyclerView

internal class ProjectSelectClick(
    private val adapter: ProjectAdapter,
    private val holder: RecyclerView.ViewHolder,
) : Function0<Unit> {
    override fun invoke() {
        // No-op while onSelectionChanged is null.
        adapter.onSelectionChanged?.invoke(holder)
    }
}
