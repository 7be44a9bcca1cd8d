/*
 * Click handler for the contact dialog's cancel button; it only cancels the dialog.
 */
package com.selronix.weddingcards.dialog

internal class ContactCancelClick(
    private val dialog: ContactDialog,
) : Function0<Unit> {
    /**
     * Closes via cancel, so any cancel listener on the dialog also runs.
     */
    override fun invoke() {
        dialog.cancel()
    }
}
