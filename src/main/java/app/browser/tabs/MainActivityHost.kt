package app.browser.tabs

import android.app.Activity

import app.proxy.browser.core.tabs.TabsView

/**
 * The activity that hosts the browser's tabs.
 */
interface MainActivityHost : TabsView {
    val activity: Activity

    fun tabModel(): TabModel

    /** The browser's page comes to the front. */
    fun showBrowserPage()
}
