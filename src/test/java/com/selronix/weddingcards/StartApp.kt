/*
 * Robolectric test that runs MainActivity through its lifecycle and prints the action bar title
 * and how many designs the RecyclerView's adapter holds against how many rows are laid out. It
 * then draws the whole decor view into a bitmap and writes it as a PNG.
 */
package com.selronix.weddingcards

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.selronix.weddingcards.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (`mvn -q test -Dtest=StartApp`): prints what the first screen shows and saves it
 * to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val designs = activity.findViewById<RecyclerView>(R.id.recycler_view_designs)
        println("Title: ${activity.supportActionBar?.title}")
        println("Designs: ${designs.adapter?.itemCount} (${designs.childCount} on screen)")
        val root = activity.window.decorView
        // Bitmap.createBitmap throws if the width or height is zero, so setup() must already have
        // measured and laid out the decor view.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 is ignored, and the target folder must already
        // exist or opening the stream fails.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }
}
