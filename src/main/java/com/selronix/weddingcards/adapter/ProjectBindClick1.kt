package com.selronix.weddingcards.adapter

import androidx.recyclerview.widget.RecyclerView

internal class ProjectBindClick1(
    private val adapter: ProjectAdapter,
    private val holder: RecyclerView.ViewHolder,
) : Function0<Unit> {
    /**
     * Reads items at holder.bindingAdapterPosition at click time; does nothing without a preview listener.
     */
    override fun invoke() {
        adapter.onPreviewClick?.invoke(adapter.items[holder.bindingAdapterPosition])
    }
}
