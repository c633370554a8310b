package app.proxy.browser.core.adapter.home

import androidx.recyclerview.widget.RecyclerView

import com.app.proxy.browser.adapter.BookmarkAdapter
import com.app.proxy.browser.database.entry.BookmarkEntry
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

/**
 * A list of bookmarks whose rows open: a click hands the row's item to [onItemClick].
 */
abstract class RecentBookmarksAdapter<VH : RecyclerView.ViewHolder>(
    @JvmField val onItemClick: (HistoryItem) -> Unit,
    onItemLongClick: (BookmarkEntry) -> Unit
) : BookmarkAdapter<VH>(onItemLongClick)
