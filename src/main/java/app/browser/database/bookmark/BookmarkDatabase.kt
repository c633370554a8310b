package app.browser.database.bookmark

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

/**
 * The bookmarks: table "bookmark" with each bookmark's URL, title and folder.
 */
object BookmarkDatabase {
    lateinit var database: SQLiteDatabase
        private set

    /** Opens the application's bookmark database; the app does this when it starts. */
    fun open(context: Context) {
        database = Helper(context.applicationContext).writableDatabase
    }

    /** At most one row of the bookmark with this URL. */
    fun queryByUrl(url: String): Cursor =
        database.query("bookmark", null, "url=?", arrayOf(url), null, null, null, "1")

    /** The bookmarks whose URL or title holds the query, at most five. */
    fun findBookmarks(query: String): List<HistoryItem> {
        val pattern = "%$query%"
        return database.query("bookmark", null, "url LIKE ? OR title LIKE ?", arrayOf(pattern, pattern),
            null, null, null, "5").use { readBookmarks(it) }
    }

    /** The folders' names, sorted. */
    fun folders(): List<String> =
        database.query(true, "bookmark", arrayOf("folder"), "folder != ''", null, null, null, "folder", null).use {
            val folders = ArrayList<String>()
            while (it.moveToNext()) folders.add(it.getString(0))
            folders
        }

    /** A folder's bookmarks; at the top level (""), the folders come first, then the loose bookmarks. */
    fun entries(folder: String): List<HistoryItem> {
        val bookmarks = database.query("bookmark", null, "folder=?", arrayOf(folder), null, null, "title").use { readBookmarks(it) }
        return if (folder.isEmpty()) folders().map { HistoryItem("", it, "", true) } + bookmarks else bookmarks
    }

    /** Removes a bookmark, or a folder with its bookmarks. */
    fun remove(item: HistoryItem) {
        if (item.isFolder) {
            database.delete("bookmark", "folder=?", arrayOf(item.title))
        } else {
            database.delete("bookmark", "url=?", arrayOf(item.url))
        }
    }

    fun renameFolder(oldName: String, newName: String) {
        database.update("bookmark", ContentValues().apply { put("folder", newName) }, "folder=?", arrayOf(oldName))
    }

    /** The bookmark that had [oldUrl] takes the item's URL, title and folder. */
    fun edit(oldUrl: String, item: HistoryItem) {
        database.update("bookmark", toContentValues(item), "url=?", arrayOf(oldUrl))
    }

    fun toContentValues(item: HistoryItem): ContentValues = ContentValues(3).apply {
        put("url", item.url)
        put("title", item.title)
        put("folder", item.folder)
    }

    /** The bookmarks of the cursor's rows, in their order. */
    fun readBookmarks(cursor: Cursor, context: Context): List<HistoryItem> = readBookmarks(cursor)

    private fun readBookmarks(cursor: Cursor): List<HistoryItem> {
        val bookmarks = ArrayList<HistoryItem>()
        while (cursor.moveToNext()) {
            bookmarks.add(read(cursor))
        }
        return bookmarks
    }

    fun read(cursor: Cursor) = HistoryItem(
        cursor.getString(cursor.getColumnIndexOrThrow("url")),
        cursor.getString(cursor.getColumnIndexOrThrow("title")) ?: "",
        cursor.getString(cursor.getColumnIndexOrThrow("folder")) ?: ""
    )

    private class Helper(context: Context) : SQLiteOpenHelper(context, "bookmarks.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE bookmark (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, title TEXT, folder TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}
