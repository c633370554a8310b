/*
 * Holds the state of the search bar's suggestion lookups: the chosen provider, the disposables of
 * lookups that are still pending, and the schedulers they run on. Each add method passes a result
 * list to a new ListResultConsumer of its kind, which delivers it to callback. The preference,
 * application, HTTP client and cache getters read the app component on every access, so they
 * always return its current objects.
 */
package browser.proxy.app.core.suggestions

import android.app.Application

import app.browser.database.bookmark.BookmarkDatabase
import app.proxy.browser.core.search.SuggestionProvider
import app.proxy.browser.core.search.provider.EmptySuggestionProvider

import browser.proxy.app.core.callback.SuggestionsCallback

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.CacheControl
import okhttp3.OkHttpClient

import unnamed.ListResultConsumer

/**
 * The search bar's suggestions: the provider the user chose, the pending history, bookmark and
 * suggestion lookups, and [callback], where their results are shown (bookmarks through
 * ListResultConsumer kind 1, history kind 2, suggestions kind 3).
 */
class SuggestionsController {
    /**
     * Stays null until the search bar assigns it.
     */
    @JvmField
    var callback: SuggestionsCallback? = null

    /**
     * Kept so that each pending lookup can be disposed; a value is null until a lookup of that
     * kind has started.
     */
    var historyDisposable: Disposable? = null
    var bookmarksDisposable: Disposable? = null
    var suggestionsDisposable: Disposable? = null

    /**
     * Until another provider is set, web suggestions are always empty.
     */
    var suggestionProvider: SuggestionProvider = EmptySuggestionProvider()

    val userPreferences: UserPreferences
        get() = BrowserApp.appComponent.userPreferencesProvider.get()
    val application: Application
        get() = BrowserApp.appComponent.appModule.application
    val httpClient: OkHttpClient
        get() = BrowserApp.appComponent.httpClientProvider.get()
    val cacheControl: CacheControl
        get() = BrowserApp.appComponent.appModule.provideCacheControl()

    /**
     * The io pool handles network requests, which can block and run in parallel.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * A single thread runs database queries one at a time, in the order they were submitted.
     */
    val databaseScheduler: Scheduler = Schedulers.single()

    /** Bookmarks whose URL or title holds the query. */
    fun findBookmarks(query: String): List<HistoryItem> = BookmarkDatabase.findBookmarks(query)

    /**
     * Builds a new consumer on every call; kind 1 handles bookmarks.
     */
    fun addBookmarks(bookmarks: List<HistoryItem>) = ListResultConsumer<List<HistoryItem>>(1, this).accept(bookmarks)

    fun addHistory(history: List<HistoryItem>) = ListResultConsumer<List<HistoryItem>>(2, this).accept(history)

    fun addSuggestions(suggestions: List<HistoryItem>) = ListResultConsumer<List<HistoryItem>>(3, this).accept(suggestions)
}
