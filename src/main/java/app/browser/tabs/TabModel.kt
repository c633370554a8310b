package app.browser.tabs

import android.app.Activity

import app.proxy.browser.core.web.tab.BrowserTab

import unnamed.ToolbarClickListener

/**
 * The open tabs and which one is current. [listeners] hear when the current tab changes or a tab
 * closes.
 */
class TabModel {
    @JvmField
    val tabs: MutableList<BrowserTab> = ArrayList()

    var currentIndex = -1
        private set

    val listeners: MutableList<() -> Unit> = ArrayList()

    val currentTab: BrowserTab?
        get() = tabs.getOrNull(currentIndex)

    fun currentTab(): BrowserTab? = currentTab

    val tabCount: Int
        get() = tabs.size

    fun tabCount(): Int = tabs.size

    fun getTab(index: Int): BrowserTab? = tabs.getOrNull(index)

    fun size(): Int = tabs.size

    fun lastIndex(): Int = tabs.size - 1

    fun currentIndex(): Int = currentIndex

    /** The tabs dialog of the main screen. */
    fun show(activity: Activity) = ToolbarClickListener(1, activity).onClick(null)

    /** Each tab takes the URL and title its WebView shows now. */
    fun refresh() {
        for (tab in tabs) {
            val webView = tab.webView ?: continue
            webView.url?.let { tab.url = it }
            webView.title?.let { tab.title = it }
        }
    }

    /** Adds the tab at the end and makes it current. */
    fun addTab(tab: BrowserTab) {
        tabs.add(tab)
        selectTab(tabs.size - 1)
    }

    fun selectTab(index: Int) {
        if (index in tabs.indices) {
            currentIndex = index
            listeners.forEach { it() }
        }
    }

    /** Closes the tab; the current one stays, or the one before a closed current tab takes its place. */
    fun removeTab(index: Int) {
        if (index !in tabs.indices) return
        tabs.removeAt(index).destroy()
        val current = currentIndex
        currentIndex = when {
            tabs.isEmpty() -> -1
            index < current -> current - 1
            index == current -> maxOf(0, index - 1)
            else -> current
        }
        listeners.forEach { it() }
    }
}
