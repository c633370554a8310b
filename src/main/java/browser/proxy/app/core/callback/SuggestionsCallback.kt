package browser.proxy.app.core.callback

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

/**
 * Where suggestions for the search bar's text are shown.
 */
interface SuggestionsCallback {

    fun showSuggestions(suggestions: List<HistoryItem>, duration: Int)

    fun clearSuggestions()
}
