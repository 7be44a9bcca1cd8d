/*
 * No-argument callback that forwards a click to adapter.onStickerClick with the captured
 * StickerViewModel.
 */
package com.selronix.weddingcards.adapter

import com.selronix.weddingcards.viewmodel.StickerViewModel

internal class StickerBindClick(
    private val adapter: StickerAdapter,
    private val viewModel: StickerViewModel,
) : Function0<Unit> {
    override fun invoke() = adapter.onStickerClick(viewModel)
}
