/*
 * Binds HistoryItems to TextRow rows, one for each entry in items, showing each entry's title and
 * URL. A click calls onItemClick directly, while a long press goes through
 * HistoryLongClickListener to onItemLongClick.
 */
package com.app.proxy.browser.adapter.history

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.proxy.browser.core.adapter.TextRow

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import unnamed.HistoryLongClickListener

/**
 * The history page's rows, the latest visit first: a click hands the item to [onItemClick], a
 * long press to [onItemLongClick].
 */
class HistoryPageAdapter(
    private val context: Context,
    private val onItemClick: (HistoryItem) -> Unit,
    @JvmField val onItemLongClick: (HistoryItem) -> Unit
) : RecyclerView.Adapter<TextRow>() {

    /**
     * The owner fills and orders this list and must notify the adapter of changes.
     */
    val items: MutableList<HistoryItem> = ArrayList()

    /**
     * Every row is a new TextRow; there is only one view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRow(context, null)

    override fun onBindViewHolder(holder: TextRow, position: Int) {
        val item = items[position]
        holder.bind(item.title, item.url)
        // Captures the item bound at this point, so a click opens that item even if the list
        // changes afterwards.
        holder.itemView.setOnClickListener { onItemClick(item) }
        holder.itemView.setOnLongClickListener(HistoryLongClickListener(2, this, item))
    }

    override fun getItemCount(): Int = items.size
}
