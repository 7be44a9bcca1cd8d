/*
 * No-argument callback that passes the captured FrameViewModel to adapter.onItemClick when
 * invoked.
 */
package com.selronix.weddingcards.adapter

import com.selronix.weddingcards.viewmodel.FrameViewModel

internal class DesignBindClick(
    private val adapter: DesignAdapter,
    private val viewModel: FrameViewModel,
) : Function0<Unit> {
    override fun invoke() = adapter.onItemClick(viewModel)
}
