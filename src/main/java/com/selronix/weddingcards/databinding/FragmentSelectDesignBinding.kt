/*
 * Inflates the design picker layout and exposes its root and design list, which is looked up once
 * at construction. Inflation always starts unattached; attachToParent then adds the root to parent
 * by hand, and a null parent leaves it unattached.
 */
package com.selronix.weddingcards.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selronix.weddingcards.R

/**
 * View binding of layout fragment_select_design, written by hand.
 */
class FragmentSelectDesignBinding private constructor(val root: View) {
    val recyclerViewDesigns: RecyclerView = root.findViewById(R.id.recycler_view_designs)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSelectDesignBinding {
            val root = inflater.inflate(R.layout.fragment_select_design, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentSelectDesignBinding(root)
        }
    }
}
