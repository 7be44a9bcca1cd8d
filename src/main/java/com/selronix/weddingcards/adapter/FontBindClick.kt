/*
 * No-argument callback that sends the captured font name to adapter.onFontClick.
 */
package com.selronix.weddingcards.adapter

internal class FontBindClick(
    private val adapter: FontAdapter,
    private val fontName: String,
) : Function0<Unit> {
    override fun invoke() = adapter.onFontClick(fontName)
}
