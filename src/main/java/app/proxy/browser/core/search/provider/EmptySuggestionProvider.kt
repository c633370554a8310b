/*
 * Answers every query at once with an empty list, so choosing it turns suggestions off without any
 * network or database work.
 */
package app.proxy.browser.core.search.provider

import app.proxy.browser.core.search.SuggestionProvider

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import io.reactivex.Single

/**
 * Suggestions turned off: none for any query.
 */
class EmptySuggestionProvider : SuggestionProvider {
    /**
     * Index 0 among the providers; Secondary uses 2 and Tertiary 3.
     */
    override val providerIndex = 0

    /**
     * The Single emits the empty list as soon as it is subscribed to, on the subscriber's thread.
     */
    override fun getSuggestions(query: String): Single<List<HistoryItem>> = Single.just(emptyList())
}
