package app.browser.tabs

import android.content.Intent

import app.browser.controller.BrowserHomeListener
import app.proxy.browser.core.web.tab.BrowserTab

/**
 * Opens pages in the host's tabs, and switches between them.
 */
class TabList(private val host: MainActivityHost, private val listener: BrowserHomeListener) {

    val tabModel: TabModel
        get() = host.tabModel()

    /**
     * A page the activity was started to view opens in a new tab; with no tab open, a home tab
     * opens.
     */
    fun handleIntent(intent: Intent?) {
        val url = if (intent?.action == Intent.ACTION_VIEW) intent.dataString else null
        if (url != null) {
            loadInTab(url, true)
        } else if (tabModel.tabCount() == 0) {
            loadInTab(null, true)
        }
    }

    /**
     * Loads the URL in a new tab or the current one (a new tab when there is none); no URL is the
     * home page.
     */
    fun loadInTab(url: String?, newTab: Boolean) {
        if (newTab || tabModel.currentTab() == null) {
            tabModel.addTab(BrowserTab(host.activity, listener))
        }
        val tab = tabModel.currentTab()!!
        if (url != null) {
            tab.prepareForLoad()
            tab.loadUrl(url)
        }
        listener.onTabChanged()
        listener.onTabPageStarted(tab, url)
    }

    fun selectTab(index: Int) {
        tabModel.selectTab(index)
        listener.onTabChanged()
    }
}
