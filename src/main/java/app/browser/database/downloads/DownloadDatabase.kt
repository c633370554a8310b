package app.browser.database.downloads

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import app.proxy.browser.core.database.download.DownloadItem

/**
 * The downloads: table "download" with each download's download_id, title, url and size.
 */
object DownloadDatabase {
    lateinit var database: SQLiteDatabase
        private set

    /** Opens the application's download database; the app does this when it starts. */
    fun open(context: Context) {
        database = Helper(context.applicationContext).writableDatabase
    }

    /** The download with the download manager's id, or null. */
    fun findDownload(downloadId: Long): DownloadItem? =
        database.query("download", null, "download_id=?", arrayOf(downloadId.toString()), null, null, null, "1").use {
            if (it.moveToFirst()) read(it) else null
        }

    /** Every download, the latest first. */
    fun allDownloads(): List<DownloadItem> =
        database.query("download", null, null, null, null, null, "id DESC").use {
            val downloads = ArrayList<DownloadItem>()
            while (it.moveToNext()) downloads.add(read(it))
            downloads
        }

    private fun read(cursor: Cursor) = DownloadItem(
        cursor.getLong(cursor.getColumnIndexOrThrow("download_id")),
        cursor.getString(cursor.getColumnIndexOrThrow("title")) ?: "",
        cursor.getString(cursor.getColumnIndexOrThrow("url")),
        cursor.getString(cursor.getColumnIndexOrThrow("size")) ?: ""
    )

    private class Helper(context: Context) : SQLiteOpenHelper(context, "downloads.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE download (id INTEGER PRIMARY KEY AUTOINCREMENT, download_id INTEGER, title TEXT, url TEXT NOT NULL, size TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
}
