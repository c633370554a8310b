package com.app.proxy.browser.database.entry

/**
 * A bookmark, or a folder of bookmarks.
 */
interface BookmarkEntry {
    val url: String
    val title: String
    val folder: String
    val isFolder: Boolean
}
