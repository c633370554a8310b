package app.proxy.browser.core.tabs

/**
 * The screen that shows the tabs' count.
 */
interface TabsView {
    fun onTabCountChanged(count: Int)
}
