package app.proxy.browser.core.tabs

import app.browser.tabs.TabModel

/**
 * Closes and switches the tabs of [tabList], shown on [view].
 */
abstract class TabsManager(@JvmField val tabList: TabModel, @JvmField val view: TabsView) {

    abstract fun deleteTab(index: Int)

    abstract fun switchToTab(index: Int, fromIntent: Boolean)
}
