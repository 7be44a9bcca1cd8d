package com.selronix.weddingcards.adapter

import android.content.SharedPreferences
import android.view.View
import w1.q_2

/**
 * Supplies SharedPreferences from the view's context, resolved on every invocation.
 */
internal class StickerHolderPrefs(
    private val view: View,
) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences = q_2.a(view.context)
}
