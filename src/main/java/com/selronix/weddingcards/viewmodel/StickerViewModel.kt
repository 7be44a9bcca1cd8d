package com.selronix.weddingcards.viewmodel

/**
 * A sticker: its drawable and whether it is premium.
 */
class StickerViewModel(val imageRes: Int, val isPremium: Boolean)
