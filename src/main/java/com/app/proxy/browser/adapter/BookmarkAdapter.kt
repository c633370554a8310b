package com.app.proxy.browser.adapter

import androidx.recyclerview.widget.RecyclerView

import com.app.proxy.browser.database.entry.BookmarkEntry

/**
 * A list of bookmarks and folders; a row's long press hands its entry to [onItemLongClick].
 */
abstract class BookmarkAdapter<VH : RecyclerView.ViewHolder>(@JvmField val onItemLongClick: (BookmarkEntry) -> Unit) :
    RecyclerView.Adapter<VH>()
