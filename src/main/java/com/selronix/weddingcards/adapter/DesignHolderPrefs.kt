package com.selronix.weddingcards.adapter

import android.content.Context
import android.content.SharedPreferences
import w1.q_2

/**
 * Supplies SharedPreferences for a design holder, built from the given context on each call.
 */
internal class DesignHolderPrefs(
    private val context: Context,
) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences = q_2.a(context)
}
