package com.selronix.weddingcards.adapter

import androidx.recyclerview.widget.RecyclerView

internal class ProjectPreviewClick(
    private val adapter: ProjectAdapter,
    private val holder: RecyclerView.ViewHolder,
) : Function0<Unit> {
    /**
     * Reads items at holder.bindingAdapterPosition at click time; no-op without onPreviewClick.
     */
    override fun invoke() {
        adapter.onPreviewClick?.invoke(adapter.items[holder.bindingAdapterPosition])
    }
}
