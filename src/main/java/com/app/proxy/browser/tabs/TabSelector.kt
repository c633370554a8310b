package com.app.proxy.browser.tabs

/**
 * Makes a tab the current one.
 */
interface TabSelector {
    fun selectTab(index: Int, fromIntent: Boolean)
}
