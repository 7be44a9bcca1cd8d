/*
 * Robolectric tests for the list adapters: sticker badges and taps, the font row, the project
 * buttons and the row selection. Each test lays its adapter out in a real RecyclerView inside one
 * activity and clicks the created views.
 */
package com.selronix.weddingcards

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sticker.StickerCatalog
import com.selronix.weddingcards.adapter.FontAdapter
import com.selronix.weddingcards.adapter.ProjectAdapter
import com.selronix.weddingcards.adapter.StickerAdapter
import com.selronix.weddingcards.viewmodel.StickerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * Fully set up, so it can host views and supply default shared preferences.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun stickerListBadgesPremiumStickersUnlessOwnedAndHandsOnTheTappedOne() {
        var picked: StickerViewModel? = null
        val adapter = StickerAdapter(StickerCatalog.stickers) { picked = it }
        val recycler = show(adapter)
        // Each call builds and binds a new holder, so preferences are read afresh and a later
        // preference change is seen.
        fun bound(position: Int) = adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, position) }
        fun badged() = (0 until adapter.itemCount).count { bound(it).badge.visibility == View.VISIBLE }
        // The catalog is expected to hold 192 stickers, 54 of them badged as premium.
        assertEquals(192, adapter.itemCount)
        assertEquals(54, badged())

        val premium = bound(7)
        val image = premium.itemView.findViewById<ImageView>(R.id.image).drawable
        // Checks that the bound drawable was created from that resource, not merely that some
        // image is set.
        assertEquals(R.drawable.sticker_premium_couple_01, shadowOf(image).createdFromResId)
        premium.itemView.performClick()
        assertSame(StickerCatalog.stickers[7], picked)

        // commit writes synchronously, so the next count sees the full version and every badge is
        // hidden.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean(activity.getString(R.string.preference_fullVersion), true).commit()
        assertEquals(0, badged())
    }

    @Test
    fun fontRowShowsItsNameAndHandsItOn() {
        var picked: String? = null
        val recycler = show(FontAdapter(listOf("Roboto", "Lobster")) { picked = it })
        val row = recycler.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("Lobster", row.text)
        // The tap goes to the listener installed by the latest bind of that row.
        row.performClick()
        assertEquals("Lobster", picked)
    }

    @Test
    fun projectButtonsHandOnTheirRowOnlyToAListener() {
        val adapter = ProjectAdapter(listOf("Anna & Ben", "Carla & Dan", "Eva & Finn"))
        val recycler = show(adapter)
        fun click(position: Int, id: Int) =
            recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        val buttons = listOf(R.id.button_preview, R.id.button_edit, R.id.button_delete, R.id.button_select)
        // With no listeners set, every button click must pass without error.
        buttons.forEach { click(1, it) }

        val handed = mutableListOf<Any>()
        adapter.onPreviewClick = { handed += "preview $it" }
        adapter.onEditClick = { handed += "edit $it" }
        adapter.onDeleteClick = { handed += "delete $it" }
        adapter.onSelectionChanged = { handed += it }
        // The pairs are: preview on row 1, edit on row 2, delete on row 0, and select on row 2.
        // The select button hands on the holder itself.
        buttons.zip(listOf(1, 2, 0, 2)).forEach { (id, position) -> click(position, id) }
        val holder = recycler.findViewHolderForAdapterPosition(2)!!
        assertEquals(listOf("preview Carla & Dan", "edit Eva & Finn", "delete Anna & Ben", holder), handed)
    }

    @Test
    fun projectRowTapMovesTheSelectionAndScrollsToIt() {
        var scrolledTo = -1
        val adapter = ProjectAdapter(listOf("A", "B", "C"))
        // Records the position that the row tap scrolls to.
        val recycler = show(adapter, object : LinearLayoutManager(activity) {
            override fun scrollToPosition(position: Int) {
                scrolledTo = position
                super.scrollToPosition(position)
            }
        })
        fun row(position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(row(0).isSelected)
        row(2).performClick()
        // Lets the posted item changes rebind, so isSelected reflects the new position.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(row(0).isSelected)
        assertTrue(row(2).isSelected)
        assertEquals(2, scrolledTo)
    }

    /**
     * Sets the layout manager before the adapter so ProjectAdapter captures it on attach. It then
     * idles the looper so rows are laid out and can be found by position.
     */
    private fun show(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)) =
        RecyclerView(activity).also {
            it.layoutManager = layoutManager
            it.adapter = adapter
            activity.setContentView(it)
            shadowOf(Looper.getMainLooper()).idle()
        }
}
