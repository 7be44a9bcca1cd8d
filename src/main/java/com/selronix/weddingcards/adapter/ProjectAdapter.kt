/*
 * Shows saved project names in rows with preview, edit, delete and select buttons, and the row
 * itself can be tapped. Click handlers are wired once per holder when it is created and read the
 * holder's position at tap time, so binding only sets the name and the selected state.
 * selectedPosition starts at 0, so the first row is selected until a row tap moves it.
 */
package com.selronix.weddingcards.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selronix.weddingcards.R

/**
 * The saved projects, by name. The selected row is shown selected; the listeners are optional.
 */
class ProjectAdapter(val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onPreviewClick: ((String) -> Unit)? = null
    var onEditClick: ((String) -> Unit)? = null
    var onDeleteClick: ((String) -> Unit)? = null
    var onSelectionChanged: ((RecyclerView.ViewHolder) -> Unit)? = null

    /**
     * A value outside the list marks no row as selected.
     */
    var selectedPosition = 0

    /** The layout manager of the RecyclerView this adapter is attached to. */
    var layoutManager: RecyclerView.LayoutManager? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // This is captured when the adapter is set. The RecyclerView's layout manager must
        // therefore be set before the adapter, or this stays null and a row tap does not scroll.
        layoutManager = recyclerView.layoutManager
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_project, parent, false)
        val holder = object : RecyclerView.ViewHolder(view) {}
        val clicks = mapOf(
            R.id.button_preview to ProjectPreviewClick(this, holder),
            R.id.button_edit to ProjectEditClick(this, holder),
            R.id.button_delete to ProjectDeleteClick(this, holder),
            R.id.button_select to ProjectSelectClick(this, holder),
        )
        clicks.forEach { (id, click) -> view.findViewById<View>(id).setOnClickListener { click() } }
        view.setOnClickListener { ProjectRowClick(this, holder)() }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.project_name).text = items[position]
        holder.itemView.isSelected = position == selectedPosition
    }
}
