package app.browser.database.history

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The browsing history: table "history", a row per URL with its title, last visit and visit
 * count. [listeners] are told after each recorded visit.
 */
object VisitRepository {
    lateinit var database: SQLiteDatabase
        private set

    val listeners: MutableList<() -> Any?> = CopyOnWriteArrayList()

    /** Opens the application's history database; the app does this when it starts. */
    fun open(context: Context) {
        database = Helper(context.applicationContext).writableDatabase
    }

    /** Records a visit: a new row for a new URL, else the row's title, time and count move on. */
    fun recordVisit(url: String, title: String?, time: Long) {
        val values = ContentValues(3).apply {
            put("url", url)
            put("title", title ?: "")
            put("time", time)
        }
        if (database.update("history", values, "url=?", arrayOf(url)) == 0) {
            values.put("visits", 1)
            database.insert("history", null, values)
        } else {
            database.execSQL("UPDATE history SET visits = visits + 1 WHERE url = ?", arrayOf(url))
        }
    }

    /** The latest five visits whose URL or title holds the query. */
    fun findVisits(context: Context, query: String): List<HistoryItem> {
        val pattern = "%$query%"
        return database.query("history", null, "url LIKE ? OR title LIKE ?", arrayOf(pattern, pattern),
            null, null, "time DESC", "5").use { cursor ->
            val visits = ArrayList<HistoryItem>()
            while (cursor.moveToNext()) {
                visits.add(HistoryItem(cursor.getString(cursor.getColumnIndexOrThrow("url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("title")) ?: ""))
            }
            visits
        }
    }

    /** The most visited pages, the latest first among equals. */
    fun mostVisited(limit: Int): List<HistoryItem> =
        database.query("history", null, null, null, null, null, "visits DESC, time DESC", limit.toString()).use { cursor ->
            val visits = ArrayList<HistoryItem>()
            while (cursor.moveToNext()) {
                visits.add(HistoryItem(cursor.getString(cursor.getColumnIndexOrThrow("url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("title")) ?: ""))
            }
            visits
        }

    /** Every visited page, the latest first. */
    fun allVisits(): List<HistoryItem> =
        database.query("history", null, null, null, null, null, "time DESC").use { cursor ->
            val visits = ArrayList<HistoryItem>()
            while (cursor.moveToNext()) {
                visits.add(HistoryItem(cursor.getString(cursor.getColumnIndexOrThrow("url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("title")) ?: ""))
            }
            visits
        }

    /** Forgets the visits to a URL; listeners are told. */
    fun deleteVisit(url: String) {
        database.delete("history", "url=?", arrayOf(url))
        listeners.forEach { it() }
    }

    private class Helper(context: Context) : SQLiteOpenHelper(context, "history.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL UNIQUE, title TEXT, time INTEGER, visits INTEGER)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}
