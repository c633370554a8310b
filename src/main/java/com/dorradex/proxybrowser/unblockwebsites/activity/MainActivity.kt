package com.dorradex.proxybrowser.unblockwebsites.activity

import android.app.Activity
import android.os.Bundle

import app.browser.listener.MainActivityListener
import app.browser.ui.pages.TabPageItem
import app.browser.utils.UrlUtils
import app.browser.listener.SearchExpandListener
import app.browser.tabs.MainActivityHost
import app.browser.tabs.TabModel
import app.proxy.browser.core.adapter.pager.MainPagerAdapter

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences
import com.dorradex.proxybrowser.unblockwebsites.view.BottomNavigationBar
import com.dorradex.proxybrowser.unblockwebsites.view.FindInPageControl
import com.dorradex.proxybrowser.unblockwebsites.view.HidableTabLayout
import com.dorradex.proxybrowser.unblockwebsites.view.SwipeEnableViewPager

import unnamed.FindInPageAction
import unnamed.ToolbarClickListener

/**
 * The main screen: the tab bar, the pager whose first page is the browser's home page, and the
 * bottom bar. It owns the browser's tabs.
 */
class MainActivity : ActivityContext(), MainActivityListener, MainActivityHost, SearchExpandListener {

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

    /** Where the proxy the user set up is kept. */
    val proxyPreferences: UserPreferences
        get() = userPrefs()

    override fun onCreate(savedInstanceState: Bundle?) {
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
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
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

    /** The bottom bar follows the current tab: its history and the tab count. */
    fun updateUrlBar() {
        val tab = browserTabs.currentTab()
        bottomNavigationBar.setBackButtonEnabled(tab?.canGoBack() ?: false)
        bottomNavigationBar.setForwardButtonEnabled(tab?.canGoForward() ?: false)
        bottomNavigationBar.setTabNumber(browserTabs.tabCount())
    }

    fun showBrowserPage() {
        viewPager.currentItem = 0
    }

    /** The browser page, with its current tab back at home. */
    fun openHomePage() {
        showBrowserPage()
        browserTabs.currentTab()?.url = "about:blank"
    }

    fun isHomePageShown(): Boolean =
        viewPager.currentItem == 0 && browserTabs.currentTab()?.let { UrlUtils.isHomeUrl(it.url()) } ?: true

    override fun onTabCountChanged(count: Int) {
        bottomNavigationBar.setTabNumber(count)
    }

    companion object {
        /** Request code of the screens this starts for a result. */
        @JvmField
        val REQUEST_CODE = 1
    }
}
