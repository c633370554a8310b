package app.browser.database.bookmark

import android.content.Context

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import java.util.concurrent.Callable

/**
 * The bookmark of a URL; a URL that is not bookmarked fails with NoSuchElementException.
 */
class BookmarkLookupTask(
    private val database: BookmarkDatabase,
    private val url: String,
    private val context: Context
) : Callable<HistoryItem> {

    override fun call(): HistoryItem = database.queryByUrl(url).use {
        if (it.moveToFirst()) database.read(it) else throw NoSuchElementException("$url is not bookmarked")
    }
}
