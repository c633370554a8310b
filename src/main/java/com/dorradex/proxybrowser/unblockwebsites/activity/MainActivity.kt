package com.dorradex.proxybrowser.unblockwebsites.activity

import android.app.Activity
import android.os.Bundle

import app.browser.listener.MainActivityListener
import app.browser.listener.SearchExpandListener
import app.browser.tabs.MainActivityHost
import app.browser.tabs.TabModel
import app.proxy.browser.core.adapter.pager.MainPagerAdapter

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.view.BottomNavigationBar
import com.dorradex.proxybrowser.unblockwebsites.view.HidableTabLayout
import com.dorradex.proxybrowser.unblockwebsites.view.SwipeEnableViewPager

/**
 * The main screen: the tab bar, the pager whose first page is the browser's home page, and the
 * bottom bar. It owns the browser's tabs.
 */
class MainActivity : ActivityContext(), MainActivityListener, MainActivityHost, SearchExpandListener {

    lateinit var tabLayout: HidableTabLayout
    lateinit var viewPager: SwipeEnableViewPager
    lateinit var bottomNavigationBar: BottomNavigationBar
    lateinit var pagerAdapter: MainPagerAdapter

    @JvmField
    var isPaused = false

    private val tabs = TabModel()

    override val activity: Activity
        get() = this

    override fun tabModel(): TabModel = tabs

    val tabModel: TabModel
        get() = tabs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar)
        pagerAdapter = MainPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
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
        val tab = tabs.currentTab()
        bottomNavigationBar.setBackButtonEnabled(tab?.canGoBack() ?: false)
        bottomNavigationBar.setForwardButtonEnabled(tab?.canGoForward() ?: false)
        bottomNavigationBar.setTabNumber(tabs.tabCount())
    }

    fun showBrowserPage() {
        viewPager.currentItem = 0
    }
}
