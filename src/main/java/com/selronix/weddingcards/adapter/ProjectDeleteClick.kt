package com.selronix.weddingcards.adapter

import androidx.recyclerview.widget.RecyclerView

internal class ProjectDeleteClick(
    private val adapter: ProjectAdapter,
    private val holder: RecyclerView.ViewHolder,
) : Function0<Unit> {
    /**
     * Reads items at holder.bindingAdapterPosition at click time; no-op when onDeleteClick is null.
     */
    override fun invoke() {
        adapter.onDeleteClick?.invoke(adapter.items[holder.bindingAdapterPosition])
    }
}
