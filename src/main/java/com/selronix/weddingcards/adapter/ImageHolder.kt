/*
 * Shared holder for image rows. The bind sets the drawable, decides badge visibility from the
 * premium flag and the full-version preference, then installs the click.
 */
package com.selronix.weddingcards.adapter

import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selronix.weddingcards.R

/**
 * A design or sticker row: its image, and the premium badge unless the full version is owned.
 */
class ImageHolder(view: View, prefs: () -> SharedPreferences) : RecyclerView.ViewHolder(view) {
    /**
     * The preferences object is fetched on the first bind and reused by this holder afterwards.
     */
    private val prefs = lazy(prefs)
    private val image: ImageView = view.findViewById(R.id.image)
    val badge: View = view.findViewById(R.id.premium_badge)

    fun bind(imageRes: Int, isPremium: Boolean, onClick: () -> Unit) {
        image.setImageResource(imageRes)
        val fullVersion = prefs.value.getBoolean(itemView.context.getString(R.string.preference_fullVersion), false)
        // Example: a premium item without the full version gives VISIBLE; a free item, or an owned
        // full version, gives GONE.
        badge.visibility = if (isPremium && !fullVersion) View.VISIBLE else View.GONE
        itemView.setOnClickListener { onClick() }
    }
}
