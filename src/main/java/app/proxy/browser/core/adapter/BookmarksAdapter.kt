/*
 * Binds the public, mutable [items] list into TextRows that always carry a menu button. Folders
 * show the folder label as their detail and bookmarks show their URL. Each click listener is built
 * from a kind number, this adapter and the item. The adapter never notifies itself, so callers
 * that change items must notify it.
 */
package app.proxy.browser.core.adapter

import android.content.Context
import android.view.ViewGroup

import app.proxy.browser.core.adapter.home.RecentBookmarksAdapter

import com.app.proxy.browser.database.entry.BookmarkEntry
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import unnamed.HistoryLongClickListener
import unnamed.ItemClickListener

/**
 * The bookmarks page's rows: folders (opened by a click) and bookmarks (opened by a click), each
 * with a menu button; a long press also opens the menu.
 */
class BookmarksAdapter(
    private val context: Context,
    onItemClick: (HistoryItem) -> Unit,
    @JvmField val onMenuClick: (HistoryItem) -> Unit,
    onItemLongClick: (BookmarkEntry) -> Unit
) : RecentBookmarksAdapter<TextRow>(onItemClick, onItemLongClick) {

    val items: MutableList<HistoryItem> = ArrayList()

    /**
     * Every row gets a button labelled with the menu string, so holder.button is never null for
     * this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRow(context, R.string.menu)

    override fun onBindViewHolder(holder: TextRow, position: Int) {
        val item = items[position]
        // Folders and bookmarks differ only in their detail text and in the row click's kind, 8
        // against 0.
        if (item.isFolder) {
            holder.bind(item.title, context.getString(R.string.folder))
            holder.itemView.setOnClickListener(ItemClickListener(8, this, item))
        } else {
            holder.bind(item.title, item.url)
            holder.itemView.setOnClickListener(ItemClickListener(0, this, item))
        }
        holder.button!!.setOnClickListener(ItemClickListener(1, this, item))
        // The long press uses one listener for folders and bookmarks alike.
        holder.itemView.setOnLongClickListener(HistoryLongClickListener(0, this, item))
    }

    override fun getItemCount(): Int = items.size
}
