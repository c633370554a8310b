package com.dorradex.proxybrowser.unblockwebsites.model

/**
 * A page of the history, a bookmark, a folder or a suggestion: its URL and title.
 */
data class HistoryItem(
    var url: String = "",
    var title: String = "",
    var folder: String = ""
)
