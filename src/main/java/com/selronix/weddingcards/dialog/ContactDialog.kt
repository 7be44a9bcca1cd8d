/*
 * Wires the dialog's three buttons to click objects when it is created. Each object receives this
 * dialog, and the email one reads prefs for the full-version flag.
 */
package com.selronix.weddingcards.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.selronix.weddingcards.R

/**
 * Contact support: "Email us" writes to support, the other two buttons close the dialog.
 */
class ContactDialog(context: Context) : Dialog(context) {

    /**
     * Lazy, so the preferences are first obtained when something reads them, such as the email
     * click.
     */
    internal val prefs = lazy(ContactPrefs(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_contact)
        findViewById<View>(R.id.button_email).setOnClickListener { ContactEmailClick(this)() }
        findViewById<View>(R.id.button_cancel).setOnClickListener { ContactCancelClick(this)() }
        findViewById<View>(R.id.button_close).setOnClickListener { ContactCloseClick(this)() }
    }
}
