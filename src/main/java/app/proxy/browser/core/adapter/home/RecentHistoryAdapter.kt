/*
 * Shows the given fixed list of HistoryItems as TextRows without buttons, with title over URL, in
 * the list's own order. It does no sorting itself, so a latest-first order depends on the caller.
 */
package app.proxy.browser.core.adapter.home

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.proxy.browser.core.adapter.TextRow

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import unnamed.ItemClickListener

/**
 * The history dialog's rows, the latest visit first; a click hands the item and its position to
 * [onItemClick].
 */
class RecentHistoryAdapter(
    private val context: Context,
    private val items: List<HistoryItem>,
    @JvmField val onItemClick: (HistoryItem, Int) -> Unit
) : RecyclerView.Adapter<TextRow>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRow(context, null)

    override fun onBindViewHolder(holder: TextRow, position: Int) {
        val item = items[position]
        holder.bind(item.title, item.url)
        // Kind 7 marks this row click; the listener gets this adapter and the item.
        holder.itemView.setOnClickListener(ItemClickListener(7, this, item))
    }

    override fun getItemCount(): Int = items.size
}
