package app.browser.common

import android.view.ViewGroup

import app.browser.core.common.extensions.setViewHeight

/**
 * Finds the text on the current page and unfolds the find-in-page control with the query.
 */
class FindTextListener(private val menuContext: MainMenuContext) : (String) -> Unit {

    override fun invoke(query: String) {
        val activity = menuContext.activity
        val webView = activity.tabModel().currentTab()?.webView ?: return
        webView.findAllAsync(query)
        val control = activity.findInPageControl
        control.setSearchQuery(query)
        if (control.collapsed) {
            control.collapsed = false
            setViewHeight(control, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
