package app.browser.core.common.searchview

/**
 * The search bar's container, which expands and collapses the inner search view.
 */
interface SearchViewContract {
    fun expandInnerSearchView()

    fun collapseInnerSearchView(forced: Boolean)
}
