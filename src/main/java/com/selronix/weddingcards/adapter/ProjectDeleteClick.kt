package com.selronix.weddingcards.adapter

import e2.m1_2

internal class ProjectDeleteClick(
    private val adapter: ProjectAdapter,
    private val holder: m1_2,
) : Function0<Unit> {
    /**
     * Reads items at holder.c() at click time; no-op when onDeleteClick is null.
     */
    override fun invoke() {
        adapter.onDeleteClick?.invoke(adapter.items[holder.c()])
    }
}
