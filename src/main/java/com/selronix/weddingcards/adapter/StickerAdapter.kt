/*
 * Binds stickers into the shared image row. The holder gets its preferences through a provider
 * built from the row view, and gets its tap through a click object made for the sticker at bind
 * time.
 */
package com.selronix.weddingcards.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selronix.weddingcards.R
import com.selronix.weddingcards.viewmodel.StickerViewModel

/**
 * The stickers; a tap hands the sticker to onStickerClick.
 */
class StickerAdapter(
    private val stickers: List<StickerViewModel>,
    val onStickerClick: (StickerViewModel) -> Unit,
) : RecyclerView.Adapter<ImageHolder>() {

    override fun getItemCount() = stickers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        // The view is inflated first because the preference provider is built from it.
        return ImageHolder(view, StickerHolderPrefs(view))
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val sticker = stickers[position]
        holder.bind(sticker.imageRes, sticker.isPremium, StickerBindClick(this, sticker))
    }
}
