package app.browser.core.common.searchview

/**
 * Hears when the search field gains or loses focus.
 */
interface CloseableEditTextListener {
    fun onFocusChanged(focusing: Boolean)
}
