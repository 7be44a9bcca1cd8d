package com.selronix.weddingcards.adapter

import e2.m1_2

internal class ProjectBindClick2(
    private val adapter: ProjectAdapter,
    private val holder: m1_2,
) : Function0<Unit> {
    override fun invoke() {
        // Read before reassignment so both the previous and the new position get a.c.
        val oldPosition = adapter.selectedPosition
        adapter.a.c(oldPosition, null, 1)

        // Move the selection to this holder's position
        adapter.selectedPosition = holder.c()
        adapter.a.c(adapter.selectedPosition, null, 1)

        // Skipped when no layoutManager is attached.
        adapter.layoutManager?.p0(adapter.selectedPosition)
    }
}
