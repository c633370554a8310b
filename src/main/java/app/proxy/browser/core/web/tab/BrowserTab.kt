/*
 * Wraps one WebView and keeps the tab's URL, title, progress and SSL state in step with it.
 * TabWebViewClient updates these fields as pages start, finish or fail SSL checks, and reports
 * each change to the BrowserHomeListener. The chrome client is set through ChromeClientHolder so
 * that the field and the WebView agree. applySettings copies the user preferences into the
 * WebView; it runs at construction and again on every loadUrl. After destroy, webView is null and
 * every call that touches it does nothing.
 */
package app.proxy.browser.core.web.tab

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.WebSettings
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import app.browser.controller.BrowserHomeListener
import app.browser.ssl.InvalidSslState
import app.browser.ssl.SslState
import app.browser.ssl.ValidSslState

import com.app.proxy.browser.view.tab.BrowserSession
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.view.webview.LightningChromeClient

import android.os.Message
import androidx.appcompat.app.AlertDialog

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.DialogActionListener
import unnamed.ErrorLogger
import unnamed.WebStorageDirectorySetter

import java.io.File
import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.model.DownloadHandlerObject

/**
 * A browser tab: its WebView and the page it shows (URL, title, load progress, security).
 */
class BrowserTab(context: Context, private val listener: BrowserHomeListener) : BrowserSession.Callback {

    /**
     * Nullable only so that destroy can drop the view; every use goes through ?. or returns early.
     */
    @JvmField
    var webView: WebView? = WebView(context)

    var url: String = ""
    var title: String = ""
    /**
     * A value of 100 means idle or finished. It starts at 100 because nothing is loading yet.
     */
    var progress: Int = 100
    var sslState: SslState = SslState.None

    /** The WebView's chrome client; none while the tab is at home. */
    val chromeClientHolder = ChromeClientHolder()

    /**
     * Returns the same value as the url property, as a plain method call.
     */
    fun url(): String = url

    fun title(): String = title

    fun progress(): Int = progress

    /**
     * The order matters here. The holder's setter pushes the chrome client into webView, so
     * webView must exist first, and applySettings then layers the user preferences over the
     * defaults.
     */
    init {
        @SuppressLint("SetJavaScriptEnabled")
        webView?.settings?.javaScriptEnabled = true
        webView?.webViewClient = TabWebViewClient()
        chromeClientHolder.value = LightningChromeClient(this, listener)
        applySettings()
        // The WebView's app-cache and location database directories, made off the main thread.
        webView?.let { view ->
            Single.fromCallable { context.getDir("appcache", Context.MODE_PRIVATE) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(WebStorageDirectorySetter<File>(0, view), ErrorLogger.LOG_4)
            // Runs the same off-main-thread pattern as the app cache directory. Each directory is
            // applied to the view on the main thread once it has been created.
            Single.fromCallable { context.getDir("geolocation", Context.MODE_PRIVATE) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(WebStorageDirectorySetter<File>(1, view), ErrorLogger.LOG_4)
        }
        // Returning true consumes the long press and shows the link menu. Returning false, for
        // example on plain text, leaves the press to the WebView's own handling.
        webView?.setOnLongClickListener {
            val result = (it as WebView).hitTestResult
            // For these hit types, extra is the link target or the image source. It can be null,
            // in which case no menu is shown.
            val url = result.extra
            val image = result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || result.type == WebView.HitTestResult.IMAGE_TYPE
            if (url != null && (image || result.type == WebView.HitTestResult.SRC_ANCHOR_TYPE)) {
                listener.showLinkMenu(url, image)
                true
            } else false
        }
        // The content length arrives as a Long and is passed on as a string.
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            DownloadStarter.start(context, DownloadHandlerObject(BrowserApp.appComponent.userPreferencesProvider.get(),
                url, userAgent, contentDisposition, mimetype, contentLength.toString()))
        }
        // Scrolling down the page folds the bars (in the compact layout), scrolling up brings them back.
        webView?.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) listener.applyCompactLayout() else if (scrollY < oldScrollY) listener.showActionBar()
        }
    }

    /**
     * The user's settings take effect on the WebView: user agent, text encoding, text reflow,
     * overview mode, location requests, cookies and the rendering mode.
     */
    fun applySettings() {
        // Does nothing after destroy.
        val webView = webView ?: return
        val preferences = BrowserApp.appComponent.userPreferencesProvider.get()
        val settings = webView.settings
        // An empty preference becomes null, which restores the WebView's default user agent.
        settings.userAgentString = preferences.userAgentString.ifEmpty { null }
        settings.defaultTextEncodingName = preferences.optionText
        settings.layoutAlgorithm = if (preferences.textReflowEnabled) WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING else WebSettings.LayoutAlgorithm.NORMAL
        settings.loadWithOverviewMode = preferences.overviewModeEnabled
        settings.setGeolocationEnabled(preferences.locationEnabled)
        // CookieManager is app-wide, so this cookie setting affects every tab. Third-party cookies
        // are set per WebView on the next line.
        CookieManager.getInstance().setAcceptCookie(preferences.cookiesEnabled)
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, preferences.thirdPartyCookiesEnabled)
        // Rendering mode 0 gives a null filter, so the Paint draws unchanged. Other modes recolour
        // the whole hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, Paint().apply { colorFilter = renderingFilter(preferences.renderingMode) })
    }

    /** A new page is about to load: no progress, title or security known yet. */
    fun prepareForLoad() {
        // Resets the page's state before a load. onPageStarted resets progress only when it is
        // 100, so setting it to 0 here also keeps that reset from happening twice.
        progress = 0
        title = ""
        sslState = SslState.None
    }

    fun loadUrl(url: String) {
        // Settings are applied again on every load, so preference changes made after the tab was
        // created reach it on its next loadUrl.
        applySettings()
        // The chrome client is restored if it was cleared while the tab showed the home page.
        if (chromeClientHolder.value == null) chromeClientHolder.value = LightningChromeClient(this, listener)
        // Set before loading, so url() already reports the target before onPageStarted fires.
        this.url = url
        webView?.loadUrl(url)
    }

    /** A page handed over through a session: the tab loads it. */
    override fun update(value: Any?) {
        // The value must be a non-null String; any other value throws at this cast.
        loadUrl(value as String)
    }

    fun reload() {
        webView?.reload()
    }

    fun stopLoading() {
        webView?.stopLoading()
        // Progress is forced to finished and reported at once, because a stopped load may never
        // reach onPageFinished.
        progress = 100
        listener.updateLoadingProgress(url, progress)
    }

    /**
     * Returns false once the tab has been destroyed.
     */
    fun canGoBack(): Boolean = webView?.canGoBack() ?: false

    fun canGoForward(): Boolean = webView?.canGoForward() ?: false

    fun destroy() {
        // destroy is called before the reference is dropped. Later calls find null and do nothing.
        webView?.destroy()
        webView = null
    }

    /**
     * Its setter stores the client and installs it on the current WebView. After destroy, only the
     * field changes.
     */
    inner class ChromeClientHolder {
        var value: WebChromeClient? = null
            set(client) {
                field = client
                webView?.webChromeClient = client
            }
    }

    /**
     * Reports the page's start, end and security to the home page; answers the proxy's login with
     * the stored account.
     */
    private inner class TabWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            this@BrowserTab.url = url
            // A redirect that starts while a load is still running keeps the progress it has
            // reached. Only a page starting from the finished state drops to 0.
            if (progress >= 100) progress = 0
            // An https page starts out marked valid. onReceivedSslError later replaces this with
            // an invalid state if the certificate fails.
            sslState = if (url.startsWith("https:")) ValidSslState else SslState.None
            listener.updateSslState(sslState)
            listener.onTabPageStarted(this@BrowserTab, url)
            listener.updateBackButton(view.canGoBack())
            listener.updateForwardButton(view.canGoForward())
        }

        override fun onPageFinished(view: WebView, url: String) {
            this@BrowserTab.url = url
            // A page without a title shows its URL instead.
            title = view.title ?: url
            progress = 100
            listener.onTabPageFinished(this@BrowserTab, url)
            listener.updateBackButton(view.canGoBack())
            listener.updateForwardButton(view.canGoForward())
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            sslState = InvalidSslState(error)
            listener.updateSslState(sslState)
            // Cancelling stops the load of a page whose certificate failed. The invalid state has
            // already been reported.
            handler.cancel()
        }

        /** Resend sends the form again; Cancel does not. */
        override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
            // The dialog cannot be dismissed by tapping outside it, so one of the two messages is
            // always answered.
            AlertDialog.Builder(view.context)
                .setMessage(R.string.resubmit_prompt)
                .setCancelable(false)
                .setPositiveButton(R.string.action_resend, DialogActionListener(3, null, null, resend))
                .setNegativeButton(android.R.string.cancel, DialogActionListener(2, null, dontResend, null))
                .show()
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String?) {
            // Login details are looked up by host. When none are stored, the WebViewClient's
            // default handling applies.
            val credentials = BrowserApp.appComponent.proxyUtilsProvider.get().proxyCredentials(host)
            if (credentials != null) {
                handler.proceed(credentials.user, credentials.password)
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }
    }
}

/** The colour filter of rendering mode [mode]: none, inverted, grayscale, both, or more contrast. */
private fun renderingFilter(mode: Int): ColorMatrixColorFilter? {
    // With the ColorMatrix rules, each colour channel becomes 255 minus itself and alpha is kept.
    // For example, a red value of 200 becomes 55.
    val invert = ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f))
    val gray = ColorMatrix().apply { setSaturation(0f) }
    val matrix = when (mode) {
        1 -> invert
        2 -> gray
        // Turns the colours grey first and then inverts them. apply changes the local gray matrix,
        // which is built afresh on every call.
        3 -> gray.apply { postConcat(invert) }
        // Each channel becomes 2×value−128, clamped to 0..255. For example, 100 becomes 72 and 200
        // becomes 255.
        4 -> ColorMatrix(floatArrayOf(2f, 0f, 0f, 0f, -128f, 0f, 2f, 0f, 0f, -128f, 0f, 0f, 2f, 0f, -128f, 0f, 0f, 0f, 1f, 0f))
        else -> return null
    }
    return ColorMatrixColorFilter(matrix)
}
