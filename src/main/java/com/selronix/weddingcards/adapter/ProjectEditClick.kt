package com.selronix.weddingcards.adapter

import androidx.recyclerview.widget.RecyclerView

internal class ProjectEditClick(
    private val adapter: ProjectAdapter,
    private val holder: RecyclerView.ViewHolder,
) : Function0<Unit> {
    /**
     * Reads items at holder.bindingAdapterPosition at click time; no-op when onEditClick is null.
     */
    override fun invoke() {
        adapter.onEditClick?.invoke(adapter.items[holder.bindingAdapterPosition])
    }
}
