package app.browser.controller

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import app.browser.ssl.SslState
import app.browser.tabs.TabModel
import app.proxy.browser.core.web.tab.BrowserTab

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

/**
 * The home page's side of the browser: the tabs report their pages here, and the bars follow.
 */
interface BrowserHomeListener {
    fun onTabPageStarted(tab: BrowserTab, url: String?)
    fun onTabPageFinished(tab: BrowserTab, url: String)
    fun onSearchCleared(tabIndex: Int)
    fun updateLoadingProgress(url: String?, progress: Int)
    fun updateSslState(sslState: SslState)
    fun setSearchUrl(initial: String?, title: String?, urlLoading: Boolean)
    fun tabModel(): TabModel
    fun isDarkModeEnabled(): Boolean
    fun onBookmarkChanged(item: HistoryItem)
    fun onTabChanged()
    fun onSuggestionAction(action: Int, url: String)
    fun showActionBar()
    fun applyCompactLayout()
    fun showInterstitialAd()
    fun hideCustomView()
    fun openFileChooser(uploadMsg: ValueCallback<Array<Uri>>)

    /** A page's element (a video) goes fullscreen. */
    fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback)

    /** A page asked for a window: a new tab opens, and its WebView is the window. */
    fun openWindowTab(): WebView?
    fun updateBackButton(isEnabled: Boolean)
    fun updateForwardButton(isEnabled: Boolean)

    /** A link (or an image) of the page was long-pressed. */
    fun showLinkMenu(url: String, image: Boolean)
}
