package com.app.proxy.browser.search.suggestions

import android.app.Application

import app.proxy.browser.core.search.SuggestionProvider

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import io.reactivex.Single

import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import unnamed.BookmarkSuggestionLoader

/**
 * A suggestion provider that asks a server: its request URL for a query and language, and how it
 * reads the answer. The request itself is BookmarkSuggestionLoader's kind 1.
 */
abstract class SuggestionsClient(
    @JvmField val client: OkHttpClient,
    @JvmField val cacheControl: CacheControl,
    protected val application: Application,
    @JvmField val encoding: String
) : SuggestionProvider {

    /** The server's base URL: the "suggestionServer" setting, else [defaultBaseUrl]. */
    protected fun baseUrl(defaultBaseUrl: String): HttpUrl =
        System.getProperty("suggestionServer", defaultBaseUrl).toHttpUrl()

    abstract fun buildUrl(query: String, language: String): HttpUrl

    abstract fun parse(body: ResponseBody): List<HistoryItem>

    override fun getSuggestions(query: String): Single<List<HistoryItem>> =
        Single.fromCallable(BookmarkSuggestionLoader<List<HistoryItem>>(1, this, query)).map {
            @Suppress("UNCHECKED_CAST")
            it as List<HistoryItem>
        }
}
