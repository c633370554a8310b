package com.dorradex.proxybrowser.unblockwebsites.model

import com.app.proxy.browser.database.entry.BookmarkEntry

/**
 * A page of the history, a bookmark, a folder or a suggestion: its URL and title (a folder's
 * title is its name).
 */
data class HistoryItem(
    override var url: String = "",
    override var title: String = "",
    override var folder: String = "",
    override var isFolder: Boolean = false
) : BookmarkEntry
