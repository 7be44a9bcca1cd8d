/*
 * Binds each frame design to the shared image row layout. The row's ImageHolder shows the image
 * and premium badge and routes a tap to a click object built for that frame.
 */
package com.selronix.weddingcards.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selronix.weddingcards.R
import com.selronix.weddingcards.viewmodel.FrameViewModel

/**
 * The frame designs; a tap hands the frame to onItemClick.
 */
class DesignAdapter(
    private val frames: List<FrameViewModel>,
    val onItemClick: (FrameViewModel) -> Unit,
    private val context: Context,
) : RecyclerView.Adapter<ImageHolder>() {

    override fun getItemCount() = frames.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false), DesignHolderPrefs(context))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val frame = frames[position]
        // A new click object is made on each bind, so a recycled holder hands on the frame it
        // currently shows.
        holder.bind(frame.imageRes, frame.isPremium, DesignBindClick(this, frame))
    }
}
