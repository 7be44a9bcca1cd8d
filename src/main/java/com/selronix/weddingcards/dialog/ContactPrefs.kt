/*
 * Supplier that returns the default SharedPreferences for the held context each time it is
 * invoked.
 */
package com.selronix.weddingcards.dialog

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

internal class ContactPrefs(
    private val context: Context,
) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
