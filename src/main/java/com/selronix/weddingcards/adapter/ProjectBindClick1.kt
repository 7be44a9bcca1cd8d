package com.selronix.weddingcards.adapter

import e2.m1_2

internal class ProjectBindClick1(
    private val adapter: ProjectAdapter,
    private val holder: m1_2,
) : Function0<Unit> {
    /**
     * Reads items at holder.c() at click time; does nothing without a preview listener.
     */
    override fun invoke() {
        adapter.onPreviewClick?.invoke(adapter.items[holder.c()])
    }
}
