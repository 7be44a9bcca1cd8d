/*
 * Starts Firebase, inflates the activity layout and adds the main menu. Choosing the contact
 * action opens a new ContactDialog each time; every other item goes to the default handling.
 */
package com.selronix.weddingcards.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.selronix.weddingcards.R
import com.selronix.weddingcards.dialog.ContactDialog

/**
 * The app's start: hosts the navigation graph, whose first screen is the design picker.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super, which may restore fragments that read Firebase.analytics.
        FirebaseApp.initializeApp(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the contact item as handled; other items return the superclass
        // result.
        if (item.itemId != R.id.action_contact) return super.onOptionsItemSelected(item)
        ContactDialog(this).show()
        return true
    }
}
