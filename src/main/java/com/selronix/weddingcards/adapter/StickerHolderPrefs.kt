/*
 * Supplier of the default SharedPreferences, looked up through the held view's context on each
 * invoke.
 */
package com.selronix.weddingcards.adapter

import android.content.SharedPreferences
import android.view.View
import androidx.preference.PreferenceManager

internal class StickerHolderPrefs(
    private val view: View,
) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(view.context)
}
