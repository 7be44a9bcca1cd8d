package com.selronix.weddingcards.dialog

import android.content.Context
import android.content.SharedPreferences
import w1.q_2

/**
 * Supplies SharedPreferences from the given context, resolved on each invocation.
 */
internal class ContactPrefs(
    private val context: Context,
) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences = q_2.a(context)
}
