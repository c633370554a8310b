package com.dorradex.proxybrowser.unblockwebsites.activity

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.proxy.browser.core.dialog.HomeMenuDialog

import app.browser.client.core.callback.ItemActionListener
import app.browser.client.core.ui.BookmarksFragment
import app.browser.client.core.ui.history.HistoryFragment
import app.browser.listener.MainActivityListener
import app.browser.ui.pages.TabPageItem
import app.browser.utils.UrlUtils
import app.browser.listener.SearchExpandListener
import app.browser.tabs.MainActivityHost
import app.browser.tabs.TabModel
import app.proxy.browser.core.adapter.pager.MainPagerAdapter

import com.anthonycr.grant.PermissionsManager
import com.app.proxy.browser.activity.HistoryDialogHolder
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences
import com.dorradex.proxybrowser.unblockwebsites.view.BottomNavigationBar
import com.dorradex.proxybrowser.unblockwebsites.view.FindInPageControl
import com.dorradex.proxybrowser.unblockwebsites.view.HidableTabLayout
import com.dorradex.proxybrowser.unblockwebsites.view.SwipeEnableViewPager

import unnamed.FindInPageAction
import unnamed.HistoryItemHandler
import unnamed.MainActivityAction
import unnamed.TabRefreshHandler
import unnamed.ToolbarClickListener

/**
 * The main screen: the tab bar, the pager whose first page is the browser's home page, and the
 * bottom bar. It owns the browser's tabs.
 */
class MainActivity : ActivityContext(), MainActivityListener, MainActivityHost, SearchExpandListener, ItemActionListener {

    lateinit var tabLayout: HidableTabLayout
    lateinit var viewPager: SwipeEnableViewPager
    lateinit var bottomNavigationBar: BottomNavigationBar
    lateinit var pagerAdapter: MainPagerAdapter
    lateinit var findInPageControl: FindInPageControl

    /** The pages opened as tabs beside the browser. */
    val tabs: MutableList<TabPageItem> = ArrayList()

    @JvmField
    var isPaused = false

    private val browserTabs = TabModel()

    override val activity: Activity
        get() = this

    override fun tabModel(): TabModel = browserTabs

    val tabModel: TabModel
        get() = browserTabs

    /** Opens a history item in the current tab. */
    @JvmField
    val historyItemListener: (HistoryItem, Int) -> Unit = { item, _ ->
        HistoryItemHandler(1, pagerAdapter.homeFragment.tabsManager).invoke(item)
    }

    /** The screen's controller: [MainController.reset] opens a new tab, refresh puts the proxy in force. */
    val component = MainComponent(MainController(this))

    /** The browser's tabs, as the main menu reaches them. */
    val tabManager: TabModel
        get() = browserTabs

    /** Where the proxy the user set up is kept. */
    val proxyPreferences: UserPreferences
        get() = userPrefs()

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar)
        pagerAdapter = MainPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        findInPageControl = findViewById(R.id.find_in_page_control)

        bottomNavigationBar.setOnHomeClickListener(ToolbarClickListener(0, this))
        bottomNavigationBar.setOnTabsClickListener(ToolbarClickListener(1, this))
        bottomNavigationBar.setOnForwardClickListener(ToolbarClickListener(2, this))
        bottomNavigationBar.setOnBackClickListener(ToolbarClickListener(3, this))
        bottomNavigationBar.setOnMenuClickListener(ToolbarClickListener(4, this))
        findInPageControl.setNextButtonClickListener(FindInPageAction(0, this))
        findInPageControl.setPreviousButtonClickListener(FindInPageAction(1, this))
        findInPageControl.setCloseButtonClickListener(FindInPageAction(2, this))
        bottomNavigationBar.homeButton.setOnLongClickListener {
            showHomeMenu()
            true
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == 0) TabRefreshHandler(1, pagerAdapter).invoke(true)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    /** After the pages' own window settings: the status bar stays hidden when the user chose so. */
    override fun onPostResume() {
        super.onPostResume()
        if (userPrefs().hideStatusBarEnabled) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** The permission helper hears the platform's answer. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults)
    }

    /** Back from the settings: the tabs take the settings and the theme follows. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2222) {
            browserTabs.tabs.forEach { it.applySettings() }
            applyTheme()
        }
    }

    /** The tab bar shows again, unless it is locked, and the pager can be swiped. */
    fun refreshTabBar() {
        tabLayout.lock = false
        tabLayout.show()
        viewPager.disabled = false
        updateUrlBar()
    }

    /** While a page or a search is shown, home is one tap away. */
    fun setSearching(searching: Boolean) {
        bottomNavigationBar.setHomeButtonEnabled(searching)
    }

    /** The bottom bar follows the current tab: its history (no back from the home page) and the tab count. */
    fun updateUrlBar() {
        val tab = browserTabs.currentTab()
        bottomNavigationBar.setBackButtonEnabled(!isHomePageShown() && tab?.canGoBack() ?: false)
        bottomNavigationBar.setForwardButtonEnabled(tab?.canGoForward() ?: false)
        bottomNavigationBar.setTabNumber(browserTabs.tabCount())
    }

    override fun showBrowserPage() {
        viewPager.currentItem = 0
    }

    /** The browser page, with its current tab back at home. */
    fun openHomePage() {
        showBrowserPage()
        browserTabs.currentTab()?.url = "about:blank"
    }

    fun isHomePageShown(): Boolean =
        viewPager.currentItem == 0 && browserTabs.currentTab()?.let { UrlUtils.isHomeUrl(it.url()) } ?: true

    /** Inside a bookmark folder, back goes to the bookmarks' top list. */
    override fun onBackPressed() {
        val bookmarks = supportFragmentManager.fragments.find { it is BookmarksFragment && it.isResumed } as BookmarksFragment?
        if (bookmarks?.leaveFolder() != true) super.onBackPressed()
    }

    /** A page of the bookmarks or history lists opens here: 1 in a new tab, 2 in the current one. */
    override fun onAction(item: HistoryItem, action: Int) {
        showBrowserPage()
        pagerAdapter.homeFragment.onSuggestionAction(action, item.url)
    }

    /** Shows a page beside the browser (the one already open for its fragment, if any). */
    fun openTab(item: TabPageItem) {
        var index = tabs.indexOfFirst { it.fragmentClass == item.fragmentClass }
        if (index < 0) {
            tabs.add(item)
            pagerAdapter.update(tabs)
            refreshTabBar()
            index = tabs.size - 1
        }
        viewPager.currentItem = index + 1
    }

    fun openTab(item: TabPageItem, factory: () -> Fragment) {
        item.factory = factory
        openTab(item)
    }

    fun getPreferences(): UserPreferences = userPrefs()

    fun isNightMode(): Boolean = userPrefs().nightMode != 0

    /** The theme follows the night mode preference. */
    fun applyTheme() {
        AppCompatDelegate.setDefaultNightMode(if (isNightMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    /** The home menu: bookmarks, history and a new tab. */
    fun showHomeMenu() {
        val menu = HomeMenuDialog()
        menu.onBookmarksClicked = { MainActivityAction(2, this).invoke(); menu.dismiss() }
        menu.onHistoryClicked = { MainActivityAction(1, this).invoke(); menu.dismiss() }
        menu.onNewTabClicked = { MainActivityAction(0, this).invoke(); menu.dismiss() }
        menu.show(supportFragmentManager, "HomeMenuDialog")
    }

    fun openBookmarks() = openTab(TabPageItem(getString(R.string.action_bookmarks), BookmarksFragment::class.java))

    /** The history dialog of the latest visits. */
    fun openHistory() = HistoryDialogHolder(this).show()

    fun openHistoryPage() = openTab(TabPageItem(getString(R.string.action_history), HistoryFragment::class.java))

    override fun onTabCountChanged(count: Int) {
        bottomNavigationBar.setTabNumber(count)
    }

    companion object {
        /** Read by the bar and find-in-page handlers; no screen is started with it. */
        @JvmField
        val REQUEST_CODE = 1
    }
}

/**
 * The main screen's parts that its menus reach: the [controller].
 */
class MainComponent(@JvmField val controller: MainController)

/**
 * Resets the browser to a new tab, or refreshes it after a proxy change.
 */
class MainController(private val activity: MainActivity) {

    /** A fresh tab (after the new-tab ad, when one is loaded). */
    fun reset() {
        activity.showBrowserPage()
        activity.pagerAdapter.homeFragment.showInterstitialAd()
    }

    /** The proxy now chosen is put in force: proxy, flag and current tab. */
    fun refresh() {
        activity.sendBroadcast(android.content.Intent("OnProxyUpdated"))
    }
}
