package app.proxy.browser.core.fragment.settings

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

import app.browser.database.bookmark.BookmarkDatabase

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import unnamed.BookmarkErrorHandler
import unnamed.BookmarkSuggestionLoader
import unnamed.DatabaseInsertTask

import java.io.File

/** The file bookmarks are exported to and imported from. */
fun bookmarksFile(context: Context): File = File(context.getExternalFilesDir(null) ?: context.filesDir, "bookmarks.json")

/**
 * Exports every bookmark, as JSON, to the bookmarks file, for [fragment]'s page; a failure shows
 * the export error.
 */
class BookmarkExportFragment(@JvmField val fragment: Fragment) {

    fun exportBookmarks(file: File = bookmarksFile(fragment.requireContext())): Disposable =
        Completable.fromAction {
            file.writeText(Gson().toJson(BookmarkSuggestionLoader<List<HistoryItem>>(0, BookmarkDatabase, fragment.requireContext()).call()))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toast.makeText(fragment.requireContext(), R.string.bookmark_export_success, Toast.LENGTH_SHORT).show()
            }, BookmarkErrorHandler<Throwable>(0, this))
}

/**
 * Imports the bookmarks of the bookmarks file (skipping the ones already there), for [fragment]'s
 * page; a failure shows the import error, or a toast on [guaranteedActivity] when the page is gone.
 */
class BookmarkImportFragment(@JvmField val fragment: Fragment, @JvmField val guaranteedActivity: Activity) {

    fun importBookmarks(file: File = bookmarksFile(guaranteedActivity)): Disposable =
        Completable.fromAction {
            val bookmarks: List<HistoryItem> = Gson().fromJson(file.readText(), object : TypeToken<List<HistoryItem>>() {}.type)
            bookmarks.forEach { DatabaseInsertTask<Boolean>(0, BookmarkDatabase, it).call() }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toast.makeText(guaranteedActivity, R.string.bookmark_import_success, Toast.LENGTH_SHORT).show()
            }, BookmarkErrorHandler<Throwable>(1, this))
}
