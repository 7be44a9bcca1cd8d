/*
 * Small UI helpers: a guarded navigation call and a short toast that does nothing without a
 * context.
 */
package com.selronix.weddingcards.utils

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.NavDirections

object UiUtils {
    /**
     * Navigates only when the current destination has the action, so a second tap during a
     * transition does not throw.
     */
    fun navigateSafely(navController: NavController, directions: NavDirections) {
        // Example: with no current destination, or one that lacks the action id, the call does
        // nothing.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    fun toast(context: Context?, text: String) {
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }
}
