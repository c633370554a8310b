package app.browser.tabs

import android.content.Intent
import android.os.Handler
import android.os.Looper

import app.browser.controller.BrowserHomeListener
import app.browser.home.HomeFragment
import app.browser.home.tabs.TabManager
import app.browser.utils.UrlUtils
import app.proxy.browser.core.tabs.TabsManager
import app.proxy.browser.core.web.tab.BrowserTab

import com.app.proxy.browser.tabs.TabSelector
import com.app.proxy.browser.view.tab.BrowserSession
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import unnamed.BooleanChangeHandler
import unnamed.DelayedActionRunner
import unnamed.HistoryActionTask
import unnamed.HomeActionHolder

/**
 * Opens pages in the host's tabs, and switches between them.
 */
class TabList(private val host: MainActivityHost, private val listener: BrowserHomeListener) :
    TabsManager(host.tabModel(), host), TabSelector, TabManager {

    private val historyActions = object : TabManager.HistoryActions {
        override fun dispatch(item: HistoryItem, action: Int) {
            host.showBrowserPage()
            loadInTab(item.url, action == 1)
        }
    }

    override fun openHistoryItem(item: HistoryItem) = loadInTab(item.url, false)

    override fun getHistoryActions(): TabManager.HistoryActions = historyActions

    val tabModel: TabModel
        get() = host.tabModel()

    /**
     * A page the activity was started to view opens in a new tab; with no tab open, a home tab
     * opens. Then the tabs are restored: their count shown and the last one current.
     */
    fun handleIntent(intent: Intent?) {
        val url = if (intent?.action == Intent.ACTION_VIEW) intent.dataString else null
        if (url != null) {
            loadInTab(url, true)
        } else if (tabModel.tabCount() == 0) {
            loadInTab(null, true)
        }
        HistoryActionTask(0, this, host.activity, intent).invoke()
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
            // The page loads once the main thread gets to it, after the tab is shown.
            Handler(Looper.getMainLooper()).post(DelayedActionRunner(if (newTab) 3 else 2, BrowserSession(tab, url)))
        }
        listener.onTabChanged()
        listener.onTabPageStarted(tab, url)
    }

    fun selectTab(index: Int) {
        tabModel.selectTab(index)
        listener.onTabChanged()
    }

    override fun selectTab(index: Int, fromIntent: Boolean) = switchToTab(index, fromIntent)

    /** Closes the tab, and the screen shows the new count; with no tab left, the home page comes back. */
    override fun deleteTab(index: Int) {
        tabModel.removeTab(index)
        listener.onTabChanged()
        view.onTabCountChanged(tabModel.tabCount())
        if (tabModel.tabCount() == 0) {
            Handler(Looper.getMainLooper()).post(DelayedActionRunner(1, HomeActionHolder(listener as HomeFragment)))
        }
    }

    /** Makes the tab current, in home mode for a home page and search mode for any other. */
    override fun switchToTab(index: Int, fromIntent: Boolean) {
        selectTab(index)
        val tab = tabModel.currentTab() ?: return
        val home = UrlUtils.isHomeUrl(tab.url())
        listener.onTabPageStarted(tab, if (home) null else tab.url())
        BooleanChangeHandler(3, listener).invoke(!home)
    }
}
