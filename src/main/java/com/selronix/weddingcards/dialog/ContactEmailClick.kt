/*
 * Builds a support mail subject from the app version, the full-version flag, the SDK level and a
 * device name. It launches a send-to intent with that subject and an empty body, then cancels the
 * dialog. The subject takes the form "[Support] - version[P] (code) - sdk - device".
 */
package com.selronix.weddingcards.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.selronix.weddingcards.R
import java.util.Locale

internal class ContactEmailClick(
    private val dialog: ContactDialog,
) : Function0<Unit> {
    override fun invoke() {
        val email = "support@mail.example"

        // Subject adds a P suffix only when the full-version preference is true; a missing key
        // counts as false.
        val subject = "[Support] - " +
            "7.9.2.0" +
            (if (dialog.prefs.value.getBoolean(dialog.context.getString(R.string.preference_fullVersion), false)) "P" else "") +
            " (" + 292 + ")" +
            " - " + Build.VERSION.SDK_INT +
            " - " + run {
            val deviceName = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            // When the lowercased model starts with the lowercased manufacturer, only the capitalised
            // model is shown.
            if (deviceName.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
                // Example: manufacturer "abc" with model "abc one" lowercases to "abc one", which
                // starts with "abc", so the result is "Abc one". Only the first letter is
                // title-cased.
                deviceName.replaceFirstChar {
                    if (it.isLowerCase()) {
                        it.titlecase(Locale.getDefault())
                    } else {
                        it.toString()
                    }
                }
            } else {
                "${manufacturer.replaceFirstChar {
                    if (it.isLowerCase()) {
                        it.titlecase(Locale.getDefault())
                    } else {
                        it.toString()
                    }
                }} $deviceName"
            }
        }

        // Empty, so the mailto body parameter is present but blank.
        val content = ""

        // Each part is encoded so spaces, brackets and dashes survive inside the mailto query.
        val uri = "mailto:${Uri.encode(email)}?subject=${Uri.encode(subject)}&body=${Uri.encode(content)}"

        Intent(Intent.ACTION_SENDTO).apply {
            type = "text/plain"
            data = Uri.parse(uri)
            // A failed launch, such as no handler for the intent, is ignored and the dialog still
            // cancels.
            try {
                dialog.context.startActivity(this)
            } catch (e: Exception) {
            }
        }

        dialog.cancel()
    }
}
