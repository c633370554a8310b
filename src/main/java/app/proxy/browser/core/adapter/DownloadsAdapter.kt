/*
 * Shows each DownloadItem of the public [items] list as a TextRow without a button, with the title
 * over the size string. Callers fill items and must notify the adapter themselves.
 */
package app.proxy.browser.core.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.proxy.browser.core.database.download.DownloadItem

import unnamed.ItemClickListener

/**
 * The downloads page's rows: each download's title and size; a click hands it to [onItemClick].
 */
class DownloadsAdapter(private val context: Context, @JvmField val onItemClick: (DownloadItem) -> Unit) :
    RecyclerView.Adapter<TextRow>() {

    val items: MutableList<DownloadItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRow(context, null)

    override fun onBindViewHolder(holder: TextRow, position: Int) {
        val item = items[position]
        holder.bind(item.title, item.size)
        // Kind 2 marks this row click; the listener gets this adapter and the item.
        holder.itemView.setOnClickListener(ItemClickListener(2, this, item))
    }

    override fun getItemCount(): Int = items.size
}
