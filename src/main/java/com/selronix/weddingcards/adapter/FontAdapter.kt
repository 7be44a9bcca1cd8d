/*
 * Lists font names in the platform's one-line text layout, whose root is the TextView that the
 * bind casts to. Each bind sets the text and replaces the click listener with one that hands on
 * the name.
 */
package com.selronix.weddingcards.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The font names; a tap hands the name to onFontClick.
 */
class FontAdapter(
    private val fonts: List<String>,
    val onFontClick: (String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = fonts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false),
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fontName = fonts[position]
        (holder.itemView as TextView).text = fontName
        // The name is captured per bind, so a recycled row hands on its current font.
        holder.itemView.setOnClickListener { FontBindClick(this, fontName)() }
    }
}
