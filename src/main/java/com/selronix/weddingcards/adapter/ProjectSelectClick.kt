package com.selronix.weddingcards.adapter

import e2.m1_2

internal class ProjectSelectClick(
    private val adapter: ProjectAdapter,
    private val holder: m1_2,
) : Function0<Unit> {
    /**
     * Passes the holder itself rather than an item; no-op without a listener.
     */
    override fun invoke() {
        adapter.onSelectionChanged?.invoke(holder)
    }
}
