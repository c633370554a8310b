package app.proxy.browser.core.search

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import io.reactivex.Single

/**
 * Search suggestions for the search bar's text; [providerIndex] is the user's suggestion choice
 * it serves.
 */
interface SuggestionProvider {
    val providerIndex: Int

    fun getSuggestions(query: String): Single<List<HistoryItem>>
}
