package app.browser.client.core.database.bookmark

import app.browser.database.bookmark.BookmarkDatabase

import java.util.concurrent.Callable

/**
 * The bookmarks as the bookmarks page reads them: BookmarkDatabase's folders.
 */
object BookmarkStore {
    fun folders(): List<String> = BookmarkDatabase.folders()
}

/**
 * The names of the bookmark folders.
 */
class FolderListCallable<V>(private val store: BookmarkStore) : Callable<List<String>> {
    override fun call(): List<String> = store.folders()
}
