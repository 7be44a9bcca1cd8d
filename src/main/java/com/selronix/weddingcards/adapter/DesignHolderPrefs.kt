/*
 * Supplies the default SharedPreferences for the held context as a no-argument function.
 */
package com.selronix.weddingcards.adapter

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

internal class DesignHolderPrefs(
    private val context: Context,
) : Function0<SharedPreferences> {
    /**
     * The lookup runs on every invoke, and this class stores no result.
     */
    override fun invoke(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
