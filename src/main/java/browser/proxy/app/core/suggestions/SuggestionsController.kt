package browser.proxy.app.core.suggestions

import browser.proxy.app.core.callback.SuggestionsCallback

import io.reactivex.disposables.Disposable

/**
 * The pending history, bookmark and suggestion lookups for the search bar, and where their
 * results go.
 */
class SuggestionsController {
    var owner: SuggestionsCallback? = null

    var historyDisposable: Disposable? = null
    var bookmarkDisposable: Disposable? = null
    var suggestionDisposable: Disposable? = null
}
