package app.browser.home

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.VideoView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import app.browser.ads.AdEventListener
import app.browser.ads.InterstitialHolder
import com.dorradex.proxybrowser.unblockwebsites.activity.ActivityUtils
import app.browser.controller.BrowserHomeListener
import app.browser.database.bookmark.BookmarkDatabase
import app.browser.database.bookmark.BookmarkLookupTask
import app.browser.database.downloads.DownloadDatabase
import app.browser.database.downloads.DownloadLookupTask
import app.browser.database.history.VisitRecordTask
import app.browser.database.history.VisitRepository
import app.browser.dialog.DialogUtils
import app.browser.listener.MainActivityListener
import app.browser.listener.SearchExpandListener
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences
import app.browser.search.SearchEngineProvider
import app.browser.ssl.InvalidSslState
import app.browser.ssl.SslState
import app.browser.ssl.ValidSslState
import app.browser.tabs.MainActivityHost
import app.browser.tabs.TabList
import app.browser.tabs.TabModel
import app.browser.utils.ProxyChoiceListener
import app.browser.utils.ProxyOkListener
import app.browser.utils.ProxyPromptListener
import app.browser.utils.ProxyUtils
import app.browser.utils.UrlUtils
import app.proxy.browser.core.web.tab.BrowserTab

import com.anthonycr.grant.PermissionsManager
import com.anthonycr.grant.PermissionsResultAction
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorradex.consentagreementlibrary.AgreementChecker
import com.dorradex.consentagreementlibrary.ConsentChecker
import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.activity.spash.SplashActivity
import com.dorradex.proxybrowser.unblockwebsites.fragment.BrowserFragment
import com.dorradex.proxybrowser.unblockwebsites.fragment.history.EmbeddedHistoryFragment
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import com.dorradex.proxybrowser.unblockwebsites.view.SuggestionResultsList
import com.dorradex.proxybrowser.unblockwebsites.view.searchbar.ScrollableSearchView

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import app.proxy.browser.core.fragment.HomeSearchEditListener
import unnamed.BooleanChangeHandler
import unnamed.DatabaseInsertTask
import unnamed.DeferredAction
import unnamed.ErrorLogger
import unnamed.HistoryItemClickHandler
import app.browser.client.core.controller.ActionController
import app.proxy.browser.core.dialog.DialogItem
import io.reactivex.Single
import unnamed.CurrentUrlProvider
import unnamed.LayoutMetricsSupplier
import unnamed.WebViewActionTask
import app.proxy.browser.core.tabs.TabsManager
import com.app.proxy.browser.tabs.TabSelector

class HomeFragment : Fragment(), BrowserHomeListener {
    /**
     * This method will enable/disable the fullscreen
     * flag and optionally "immersive mode"
     */
    @Suppress("deprecation")
    fun setFullscreen(enabled: Boolean, immersive: Boolean) {
        // Both flags are stored before the window is touched, so they record the last request even
        // when no activity is attached and every window call below is skipped.
        isFullscreen = enabled
        isImmersive = immersive
        val window = activity?.window
        val decor = window?.decorView
        if (enabled) {
            if (immersive) {
                // Sticky immersive mode hides the status and navigation bars and lays content out
                // as if they were absent; a swipe reveals them only briefly.
                decor?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            } else {
                // Non-immersive fullscreen resets the decor flags and relies on the window flag
                // set below to hide the status bar.
                decor?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
            window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            // Leaving fullscreen clears the window flag and also any immersive decor flags a
            // previous call set.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decor?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    /**
     * Both views are bound in onViewCreated; code that can run earlier checks isInitialized,
     * because touching an unbound lateinit property throws.
     */
    lateinit var scrollableSearchView: ScrollableSearchView
    lateinit var suggestionResultsList: SuggestionResultsList

    /**
     * The child BrowserFragment's content frame, copied in onViewCreated.
     */
    private var contentFrame: FrameLayout? = null

    @JvmField var historyFragment: EmbeddedHistoryFragment? = null

    /**
     * Set in onAttach only when the host implements SearchExpandListener; onViewCreated hands it
     * to the search view, so a host without it makes view creation throw.
     */
    private lateinit var onSearchExpandListener: SearchExpandListener

    /**
     * Built in onViewCreated; every call through it uses a safe call, so loads and tab actions do
     * nothing while it is null.
     */
    private var navigator: TabList? = null

    private var mainActivityHost: MainActivityHost? = null
    /**
     * View state: 0 before any switch, 1 in home mode, 2 in search mode; both enter methods
     * compare against it so a repeated switch to the same mode does nothing.
     */
    var mode = 0

    lateinit var mainActivityListener: MainActivityListener

    /**
     * Used for download lookups and bookmark inserts; bookmark lookups and visit records use
     * computeScheduler instead.
     */
    private val ioScheduler: Scheduler = Schedulers.io()


    /**
     * Decides, once the history list has loaded, whether the tab bar stays. With hasTabs false and
     * every tab on the home URL, showTabs stays false; for example two tabs both on the home page
     * force home mode with firstRun true, which blanks the current tab, then lock and hide the tab
     * layout and disable pager swiping.
     */
    fun historyLoaded(hasTabs: Boolean) {
        var showTabs = hasTabs
        if (!showTabs) {
            // Any tab away from the home page counts as open content
            for (tab in tabModel().tabs) {
                if (!UrlUtils.isHomeUrl(tab.url())) {
                    showTabs = true
                    break
                }
            }
        }
        // If any tab is open away from home, only the tab bar is refreshed and the current mode is
        // left as it is.
        if (showTabs) {
            (mainActivityListener as MainActivity).refreshTabBar()
        } else {
            enterHomeMode(true, true, false, false)
            val activity = mainActivityListener as MainActivity
            activity.tabLayout.lock = true
            activity.tabLayout.hide()
            activity.viewPager.disabled = true
        }
        // The inner search view collapses using the same decision, so it stays in step with the
        // tab bar.
        scrollableSearchView.collapseInnerSearchView(showTabs)
    }


    /**
     * Runs the bookmark lookups in loadFavicon and the visit records in recordVisit.
     */
    private val computeScheduler: Scheduler = Schedulers.computation()


    /**
     * Added to VisitRepository.listeners in onViewCreated, removed in onDestroyView, and also run
     * when a visit record completes; that completion arrives on computeScheduler, so the history
     * reload is posted to the UI thread, and with no activity attached nothing happens.
     */
    private val uiAction: () -> Unit? = {
        activity?.runOnUiThread {
            historyFragment?.loadHistory(isDarkModeEnabled()) { }
        }
    }


    /**
     * Listens for the app-defined "OnProxyUpdated" action and reapplies the proxy through
     * onProxyUpdated.
     */
    private val proxyUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onProxyUpdated()
        }
    }

    /**
     * On the "OnSplashAdsClosed" action a home analytics event is logged, but only if the current
     * tab is on the home URL at that moment.
     */
    private val splashClosedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val tab = tabModel().currentTab()
            tab?.let {
                if (UrlUtils.isHomeUrl(it.url()))
                    logHomeView()
            }
        }
    }

    /**
     * Reacts to DownloadManager completion broadcasts by looking up the finished download id in
     * DownloadDatabase.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // getLongExtra falls back to -1 when the extra is absent, and that value is still
            // passed on; only a null intent or context stops the lookup.
            intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)?.let { downloadId ->
                if (context != null) {
                    // A lookup still pending from an earlier broadcast is disposed first, so only
                    // the newest one runs.
                    downloadDisposable?.dispose()
                    // The lock is held only while the Maybe is built; the lookup itself runs later
                    // on ioScheduler when it is subscribed.
                    val lookup = synchronized(DownloadDatabase) {
                        Maybe.fromCallable(DownloadLookupTask(DownloadDatabase, downloadId, context))
                    }
                    // The lookup's result is ignored here; only errors are logged through
                    // ErrorLogger.LOG_2.
                    downloadDisposable = lookup
                            .subscribeOn(ioScheduler)
                            .subscribe({ }, ErrorLogger.LOG_2)
                }
            }
        }
    }

    /**
     * Each field holds the latest subscription of one kind: its starter disposes the old one
     * before storing the new one, so at most one of each is live, and onDestroyView disposes all
     * five. recordVisit stores its subscription in faviconDisposable.
     */
    private var pageDisposable: Disposable? = null
    private var historyDisposable: Disposable? = null
    private var bookmarkDisposable: Disposable? = null
    private var faviconDisposable: Disposable? = null
    private var downloadDisposable: Disposable? = null

    /**
     * Both are filled in onCreateView from the application component, before onViewCreated reads
     * them.
     */
    lateinit var userPreferences: UserPreferences
    lateinit var proxyUtils: ProxyUtils

    /**
     * Set by showCustomView and cleared by hideCustomView; a non-null customView means a page
     * element is currently shown fullscreen.
     */
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Holds the WebView's file callback from a granted openFileChooser until onActivityResult
     * answers it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The activity's requested orientation saved by showCustomView and restored at the end of
     * hideCustomView.
     */
    private var originalOrientation: Int = 0

    /**
     * Used by onActivityResult as the picked file when the chooser returns OK without an intent.
     */
    private var cameraOutputPath: String? = null

    private var customViewContainer: FrameLayout? = null
    private var videoView: VideoView? = null
    private var customView: View? = null

    /**
     * Set in onPause, cleared in onResume; showInterstitialAd reads it so a loaded ad is not shown
     * while paused.
     */
    @JvmField var isPaused: Boolean = false

    /**
     * Mirror the arguments of the last setFullscreen call.
     */
    private var isFullscreen: Boolean = false
    private var isImmersive: Boolean = false

    /**
     * rootView is the view passed to onViewCreated; homeContainer is shown in home mode and made
     * invisible in search mode.
     */
    var rootView: View? = null
    var homeContainer: FrameLayout? = null


    /**
     * Closes the custom view once fullscreen video playback completes.
     */
    inner class FullscreenVideoListener : MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        /**
         * When fullscreen playback ends, the whole custom view is torn down.
         */
        override fun onCompletion(mp: MediaPlayer) {
            hideCustomView()
        }

        /**
         * Returning false makes the MediaPlayer go on to call the completion listener, so a
         * playback error also closes the fullscreen view.
         */
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            return false
        }
    }

    /**
     * Switches to home mode. It runs only when mode is not already 1, unless adVariant forces a
     * second run; for example a call (false, true, true, false) coming from search mode sets mode
     * 1, clears the bar and reloads history, while the same call repeated does nothing.
     */
    fun enterHomeMode(firstRun: Boolean, animate: Boolean, hasTabs: Boolean, adVariant: Boolean = false) {
        if (mode != 1 || adVariant) {
            mode = 1
            // firstRun loads about:blank into the current tab and clears its chrome client holder
            // value.
            if (firstRun) {
                tabModel().currentTab()?.let { tab ->
                    tab.webView?.loadUrl("about:blank")
                    tab.chromeClientHolder.value = null
                }
            }
            // The home container is shown before the bar is cleared, so the home content appears
            // in the same pass.
            homeContainer?.visibility = View.VISIBLE
            if (animate) {
                // Clears URL and title and drops the loading state; setSearchUrl skips this while
                // the search field has focus.
                setSearchUrl("", "", false)
            }
            (mainActivityListener as MainActivity).setSearching(false)

            // Only callers that report open tabs reload the history list; historyLoaded passes
            // false here.
            if (hasTabs) {
                historyFragment?.loadHistory(isDarkModeEnabled(), BooleanChangeHandler(2, this))
            }
        }
    }

    /**
     * Switches to search mode once per transition: the bar goes full and expanded, the home
     * container and suggestions become invisible, and the tab bar is refreshed.
     */
    fun enterSearchMode() {
        if(mode != 2) {
            mode = 2
            scrollableSearchView.beFull()
            scrollableSearchView.expandInnerSearchView()
            homeContainer?.visibility = View.INVISIBLE

            // The suggestion list can be unbound if this runs before onViewCreated, hence the
            // check.
            if (::suggestionResultsList.isInitialized) {
                suggestionResultsList.visibility = View.INVISIBLE
            }
            (mainActivityListener as MainActivity).setSearching(true)

            val activity = mainActivityListener as MainActivity

            // The pager page is read before the tab bar is refreshed below.
            val previous = activity.viewPager.currentItem

            // When the pager is on page 0, tab 1 and then tab 0 are selected with the layout
            // locked, and the indicator is scrolled to position 0, so the selection ends where it
            // began.
            if(previous == 0) {
                activity.tabLayout.lock = true
                activity.tabLayout.getTabAt(1)?.select()
                activity.tabLayout.getTabAt(previous)?.select()
                activity.tabLayout.setScrollPosition(previous, 0f, true)
                activity.tabLayout.lock = false
            }

            (mainActivityListener as MainActivity).refreshTabBar()
        }
    }


    /**
     * Only the current tab's events touch the UI; a background tab starting a page is ignored.
     */
    override fun onTabPageStarted(tab: BrowserTab, url: String?) {
        if(tab === tabModel().currentTab()){
            // A non-home URL enters search mode and shows the URL as loading while progress is
            // below 100; a null URL goes to home mode like a home URL.
            url?.let {
                updateLoadingProgress(it, tab.progress())
                if (UrlUtils.isHomeUrl(url)) {
                    enterHomeMode(false, true, true, false)
                } else {
                    enterSearchMode()
                    setSearchUrl(it, tab.title(), tab.progress() < 100)
                    loadFavicon(it)
                }
            }?:enterHomeMode(false, true, true, false)
        }
    }

    /**
     * Mirrors onTabPageStarted for a finished page, with the same current-tab guard.
     */
    override fun onTabPageFinished(tab: BrowserTab, url: String) {
        if(tab === tabModel().currentTab()) {
            updateLoadingProgress(url, tab.progress())
            if (UrlUtils.isHomeUrl(url)) {
                enterHomeMode(false, true, true, false)
            } else {
                enterSearchMode()
                setSearchUrl(url, tab.title(), tab.progress() < 100)
                loadFavicon(url)
                // Bring the main activity back to the front at these progress steps
                if(tab.progress() == 100 || (10 <= tab.progress() && 30 >= tab.progress()) || (50 <= tab.progress() && 60 >= tab.progress())){

                    // FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing MainActivity to the front
                    // instead of creating another. For example progress 25 or 55 or 100 triggers
                    // it, while 40 or 80 does not.
                    val newIntent = Intent(activity, MainActivity::class.java)
                    newIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    activity?.startActivityIfNeeded(newIntent, 0)
                }
            }
        }
    }

    /**
     * The bar is emptied before the tab at tabIndex is selected, so no stale URL shows during the
     * switch.
     */
    override fun onSearchCleared(tabIndex: Int) {
        scrollableSearchView.setUrl("", "", false)
        navigator?.selectTab(tabIndex)
    }

    /**
     * Sets the bookmark star for url by looking it up in BookmarkDatabase. A success turns the
     * star on and an error turns it off; if the callable returns null the Maybe completes empty,
     * neither callback runs and the star keeps its state.
     */
    fun loadFavicon(url: String){
        context?.let {
            // The previous lookup is disposed, so a result for an earlier URL cannot arrive after
            // a newer request.
            pageDisposable?.dispose()
            val lookup = synchronized(BookmarkDatabase) {
                Maybe.fromCallable(BookmarkLookupTask(BookmarkDatabase, url, it))
            }
            pageDisposable = lookup
                    .subscribeOn(computeScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The star is changed only if the current tab still shows url, so a late
                        // result does not mark a different page.
                        if (tabModel().currentTab()?.url() == url) {
                            scrollableSearchView.setBookmarkChecked(true)
                        }
                    }, {
                        if (tabModel().currentTab()?.url() == url) {
                            scrollableSearchView.setBookmarkChecked(false)
                        }
                    })
        }
    }

    /**
     * A null or home URL clears the loading state and leaves the progress value untouched.
     * Otherwise progress 60 shows loading at 60, and 100 stops loading at 100.
     */
    override fun updateLoadingProgress(url: String?, progress: Int){
        if(url == null || UrlUtils.isHomeUrl(url)){
            scrollableSearchView.setAsLoading(false)
        }else{
            scrollableSearchView.setAsLoading(progress < 100)
            scrollableSearchView.setProgress(progress)
        }
    }

    /**
     * Nothing changes while the fragment is detached; any state other than valid or invalid shows
     * the no-SSL icon.
     */
    override fun updateSslState(sslState: SslState) {
        if (context != null) when (sslState) {
            is ValidSslState -> scrollableSearchView.setAsValidSSL()
            is InvalidSslState -> scrollableSearchView.setAsInValidSSL()
            else -> scrollableSearchView.setAsNoSSL()
        }
    }

    /**
     * Updates the URL bar from a tab's URL and records the visit; a null URL does nothing.
     */
    override fun setSearchUrl(initial: String?, title: String?, urlLoading: Boolean) {
        initial?.let {
            // While the user is typing in the search field the bar is not overwritten, and the
            // visit is not recorded either.
            if (::scrollableSearchView.isInitialized && !scrollableSearchView.isSearchFocused()) {
                // The home URL is shown as an empty bar.
                val url = if (UrlUtils.isHomeUrl(it)) {
                    ""
                } else {
                    it
                }
                // Every accepted update records a visit, so this method feeds history as well as
                // the display.
                recordVisit(title, url)
                (mainActivityListener as MainActivity).updateUrlBar()
                scrollableSearchView.clearFocus()
                // Loading needs both the caller's flag and bar progress below 100: urlLoading true
                // with bar progress 100 shows the page as loaded.
                scrollableSearchView.setUrl(url, title, urlLoading && scrollableSearchView.progress() < 100)
                scrollableSearchView.setAsLoading(urlLoading && scrollableSearchView.progress() < 100)
            }
        }
    }


    /**
     * Records a visit for url on computeScheduler and returns early for home URLs or when
     * detached.
     */
    fun recordVisit(title: String?, url: String){
        if (UrlUtils.isHomeUrl(url)) {
            return
        }
        context?.let {
            faviconDisposable?.dispose()
            // The time is taken when the call is made, not when the record later runs.
            val visitTime = System.currentTimeMillis()
            // The lock covers only building the Completable; the write happens on
            // computeScheduler.
            val record = synchronized(VisitRepository) {
                Completable.fromAction(VisitRecordTask(VisitRepository, url, title, visitTime, it))
            }
            // Disposing the previous record first cancels it if it has not run yet; on completion
            // uiAction reloads history and errors go to the empty consumer.
            faviconDisposable = record
                    .subscribeOn(computeScheduler)
                    .subscribe(Action { uiAction() }, Consumer { })
        }
    }

    /**
     * All tab queries go through MainActivity, so this throws a ClassCastException if the host is
     * a different MainActivityListener.
     */
    override fun tabModel(): TabModel = (mainActivityListener as MainActivity).tabModel()

    /**
     * Property form of tabModel(), read on each access.
     */
    val tabModel: TabModel
        get() = tabModel()

    /** The tabs' manager and selector: this page's TabList. */
    val tabsManager: TabsManager?
        get() = navigator

    /**
     * Exposes the same TabList as a TabSelector; null until onViewCreated.
     */
    val tabSelector: TabSelector?
        get() = navigator

    /** Opens a recently visited page (at [index] of the grid) in the current tab. */
    fun openUrl(index: Int, url: String) {
        loadUrl(url, false)
    }

    /** Bookmarks the tab's page (unless it is an ad or already bookmarked); the star follows. */
    fun addBookmark(tab: BrowserTab) {
        // The URL is read once, so the star refresh after the insert checks the URL the tab had at
        // the moment of the click.
        val url = tab.url()
        // A pending insert is cancelled before a new one starts.
        bookmarkDisposable?.dispose()
        // The insert runs on ioScheduler and its Boolean result is ignored; on success loadFavicon
        // re-reads the stored state so the star follows, and errors are logged with
        // ErrorLogger.LOG_4.
        bookmarkDisposable = Single.fromCallable(DatabaseInsertTask<Boolean>(0, BookmarkDatabase, HistoryItem(url, tab.title())))
            .subscribeOn(ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadFavicon(url) }, ErrorLogger.LOG_4)
    }

    /**
     * The actions on a long-pressed link (or image): search for it, open it in a new tab or here,
     * in a new tab through the app, with another app, or show the tabs.
     */
    override fun showLinkMenu(url: String, image: Boolean) {
        // Without an attached activity no menu is shown.
        val activity = activity ?: return
        // Image menus shift the codes of the last five entries by 5, so a link uses 1 to 5 and an
        // image 6 to 10; the search entry keeps code 0 in both.
        val offset = if (image) 5 else 0
        // The search entry routes through ActionController to submitSearch with the link as text.
        val submit = ActionController(object : ActionController.Delegate {
            override fun submit(text: String, fromUser: Boolean) = submitSearch(text)
        })
        // The trailing empty lambda means closing the dialog does nothing further.
        DialogUtils.showListDialog(activity, R.string.action_open_link, arrayOf(
            DialogItem(R.string.action_search, true, DeferredAction(0, submit, url)),
            DialogItem(R.string.action_new_tab, true, DeferredAction(offset + 1, this, url)),
            DialogItem(R.string.action_open, true, DeferredAction(offset + 2, this, url)),
            DialogItem(R.string.action_open_link, true, DeferredAction(offset + 3, activity, url)),
            DialogItem(R.string.action_open_with, true, DeferredAction(offset + 4, activity, url)),
            DialogItem(R.string.tabs, true, DeferredAction(offset + 5, this, activity)))) {}
    }

    /**
     * Shows the page's element fullscreen over the screen; a video in it closes the view when it
     * ends. A second element while one is shown is refused at once.
     */
    override fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        // With no activity attached the element is neither shown nor refused.
        val activity = activity ?: return
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customViewCallback = callback
        customView = view
        // Saved so hideCustomView can restore the orientation a fullscreen video may change.
        originalOrientation = activity.requestedOrientation
        val container = FrameLayout(activity)
        container.setBackgroundColor(Color.BLACK)
        // The same shared FULL_SIZE_LAYOUT_PARAMS instance sizes both the element and its black
        // container.
        container.addView(view, FULL_SIZE_LAYOUT_PARAMS)
        (activity.window.decorView as ViewGroup).addView(container, FULL_SIZE_LAYOUT_PARAMS)
        customViewContainer = container
        // Keeps the screen awake while the element is shown; hideCustomView turns it off again.
        view.keepScreenOn = true
        ((view as? FrameLayout)?.focusedChild as? VideoView)?.let { video ->
            val videoListener = FullscreenVideoListener()
            // Only a FrameLayout whose focused child is a VideoView gets these listeners; any
            // other element closes only through hideCustomView.
            video.setOnErrorListener(videoListener)
            video.setOnCompletionListener(videoListener)
            videoView = video
        }
        // The page's WebView is hidden behind the element and made visible again in
        // hideCustomView.
        tabModel().currentTab()?.webView?.visibility = View.GONE
        // Immersive fullscreen here; hideCustomView goes back to the user's fullscreen preference
        // without immersion.
        setFullscreen(true, true)
    }

    /**
     * Opens about:blank in a new tab and returns the WebView of whichever tab is current
     * afterwards, or null when there is none.
     */
    override fun openWindowTab(): WebView? {
        loadUrl("about:blank", true)
        return tabModel().currentTab()?.webView
    }

    /**
     * Delegates to the TabList; does nothing before onViewCreated.
     */
    fun closeTab(position: Int) {
        navigator?.deleteTab(position)
    }

    /** Shows or hides the search suggestions. */
    fun setSearchVisible(visible: Boolean) {
        suggestionResultsList.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Shows or hides (and locks) the tab bar. */
    fun setTabsVisible(visible: Boolean) {
        val activity = mainActivityListener as MainActivity
        activity.tabLayout.lock = !visible
        if (visible) activity.tabLayout.show() else activity.tabLayout.hide()
    }

    /**
     * Any non-zero darkMode value counts as dark.
     */
    override fun isDarkModeEnabled(): Boolean = userPreferences.darkMode() != 0

    /**
     * The star is refreshed only when the changed item is the page the current tab shows.
     */
    override fun onBookmarkChanged(item: HistoryItem) {
        val tab = tabModel().currentTab()
        if (tab != null && item.url == tab.url()) {
            loadFavicon(tab.url())
        }
    }

    /**
     * With no current tab the URL bar is left as it is.
     */
    override fun onTabChanged() {
        if (tabModel().currentTab() != null) {
            (mainActivityListener as MainActivity).updateUrlBar()
        }
    }

    /**
     * Action 0 expands the bar and searches, 1 opens a new tab, and 2 opens a new tab only when
     * there are none; for example with tabCount 0 action 2 calls loadUrl(url, true). Other codes
     * are ignored.
     */
    override fun onSuggestionAction(action: Int, url: String) {
        when (action) {
            0 -> expandAndSearch(url)
            1 -> loadUrl(url, true)
            2 -> loadUrl(url, tabModel().tabCount() == 0)
        }
    }

    /**
     * Preferences and proxy utils are fetched before inflating, so both lateinit fields are ready
     * by onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val applicationComponent = BrowserApp.appComponent
        userPreferences = applicationComponent.userPreferencesProvider.get()
        proxyUtils = applicationComponent.proxyUtilsProvider.get()

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Undoes onViewCreated: the history listener is removed, proxy utils released, receivers
     * unregistered, all five subscriptions disposed, and the suggestion list cleared and detached
     * from its own callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        VisitRepository.listeners.remove(uiAction)
        proxyUtils.release()

        // Receivers are unregistered only while a context is still attached.
        context?.let {
            it.unregisterReceiver(proxyUpdateReceiver)
            it.unregisterReceiver(downloadReceiver)
            it.unregisterReceiver(splashClosedReceiver)
        }
        pageDisposable?.dispose()
        historyDisposable?.dispose()
        bookmarkDisposable?.dispose()
        faviconDisposable?.dispose()
        downloadDisposable?.dispose()
        // The suggestion list may never have been bound if view creation stopped early.
        if (::suggestionResultsList.isInitialized) {
            suggestionResultsList.clearSuggestions()
            suggestionResultsList.disposables.callback = null
        }
    }

    /**
     * Lets showInterstitialAd skip showing an ad while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * On each resume the fullscreen preference is reapplied without immersion, then the bar is
     * refreshed from the current tab.
     */
    override fun onResume() {
        super.onResume()
        isPaused = false
        // This also replaces any immersive state a custom view had set.
        setFullscreen(userPreferences.fullscreenEnabled(), false)
        val tab = tabModel().currentTab()
        // On the home URL the history list is reloaded, the bar made full, the tab layout shown
        // and a home view logged; other pages only refresh the bar.
        tab?.let {
            setSearchUrl(it.url(), it.title(), it.progress() < 100)
            if (UrlUtils.isHomeUrl(it.url())) {
                historyFragment?.loadHistory(isDarkModeEnabled(), BooleanChangeHandler(2, this))
                scrollableSearchView.beFull()
                (mainActivityListener as MainActivity).tabLayout.show()
                logHomeView()
            }
        }
        // The country flag is updated only when the search view is expanded.
        val searchExpanded = scrollableSearchView.isExpanded()
        if (searchExpanded) {
            scrollableSearchView.updateCountryFlag()
        }
    }

    /**
     * Registers receivers and the history listener, may prompt for a proxy, then binds views and
     * child fragments and builds the TabList that handles the launch intent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These three registrations are matched by the unregistrations in onDestroyView.
        context?.run {
            registerReceiver(proxyUpdateReceiver, IntentFilter("OnProxyUpdated"))
            registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            registerReceiver(splashClosedReceiver, IntentFilter("OnSplashAdsClosed"))
        }
        // Saved for callers that need the fragment's root outside this callback.
        rootView = view
        // From here on every visit completion and repository notification reloads history.
        VisitRepository.listeners.add(uiAction)

        activity?.let{ activity ->
            val proxyChoice = proxyUtils.preferences.proxyChoice()
            // Both installation checks run on each view creation, not only once per launch.
            val torInstalled = ActivityUtils.isTorInstalled(activity)
            val i2pInstalled = proxyUtils.i2pHelper.isInstalled()
            // The prompt appears only when the stored choice is non-zero and at least one of the
            // two proxy apps is installed.
            if (proxyChoice != 0 && (torInstalled || i2pInstalled)) {
                val builder = AlertDialog.Builder(activity)

                // With both installed, a single-choice list is shown with the current choice
                // preselected, and OK applies it.
                if (torInstalled && i2pInstalled) {
                    val proxyChoices = activity.resources
                        .getStringArray(R.array.proxy_choices_array)
                    builder.setTitle(activity.resources.getString(R.string.http_proxy))
                    // The choice listener receives every tap; ProxyOkListener acts when OK is
                    // pressed.
                    builder.setSingleChoiceItems(
                        proxyChoices,
                        proxyUtils.preferences.proxyChoice(),
                        ProxyChoiceListener(proxyUtils)
                    )
                    builder.setPositiveButton(
                        activity.resources.getString(R.string.action_ok),
                        ProxyOkListener(proxyUtils, activity)
                    )
                } else {
                    // With only one installed, a yes/no prompt names that app, and the same
                    // listener gets both answers.
                    val promptListener = ProxyPromptListener(proxyUtils, torInstalled, activity)
                    builder.setMessage(if (torInstalled) R.string.use_tor_prompt else R.string.use_i2p_prompt)
                    builder.setPositiveButton(R.string.yes, promptListener)
                    builder.setNegativeButton(R.string.no, promptListener)
                }
                // The shown dialog is registered through DialogUtils.track with the activity.
                DialogUtils.track(activity, builder.show())
            }
        }


        // The views are bound on every creation, a restored one included.
        run {
            // requireView() throws if the view is gone, but here it is the view just created.
            scrollableSearchView = requireView().findViewById(R.id.search_view_container)
            homeContainer = requireView().findViewById(R.id.home_container)
            val browserView: RelativeLayout = requireView().findViewById(R.id.browser_view_container)

            suggestionResultsList = requireView().findViewById(R.id.suggestion_result_list)
            // The list serves as its own disposables callback; onDestroyView sets this back to
            // null.
            suggestionResultsList.disposables.callback = suggestionResultsList
            suggestionResultsList.setOnSuggestionClicked { action, url ->
                onSuggestionAction(action, url)
            }
            // Needs onSearchExpandListener from onAttach, otherwise the lateinit read throws.
            scrollableSearchView.setSearchExpandListener(onSearchExpandListener)
            scrollableSearchView.setCountryImageProvider(LayoutMetricsSupplier(1, this))
            scrollableSearchView.beFull()
            // With no current tab the checker reports the home page.
            scrollableSearchView.setHomePageChecker {
                tabModel().currentTab()?.let { UrlUtils.isHomeUrl(it.url()) } ?: true
            }
            // Focus on the search field shows suggestions and leaving it hides them.
            scrollableSearchView.setCloseableEditListener(HomeSearchEditListener(this) { focusing ->
                suggestionResultsList.visibility = if (focusing) View.VISIBLE else View.INVISIBLE
            })
            scrollableSearchView.setBookmarkListener { _, _ ->
                tabModel().currentTab()?.let { addBookmark(it) }
            }
            // Reload, country and cancel buttons share WebViewActionTask with codes 0, 1 and 2 and
            // this fragment.
            scrollableSearchView.setReloadClickListener(WebViewActionTask(0, this))
            scrollableSearchView.setOnCountryButtonClicked(WebViewActionTask(1, this))
            scrollableSearchView.setCancelClickListener(WebViewActionTask(2, this))
            // With no current tab, progress counts as 100, so nothing is reported as loading.
            scrollableSearchView.setLoadingStateProvider {
                (tabModel().currentTab()?.progress() ?: 100) < 100
            }
            // CurrentUrlProvider with codes 1 and 0 handles closing the search and supplying the
            // current URL.
            scrollableSearchView.setOnCloseSearch(CurrentUrlProvider(1, this))
            scrollableSearchView.setCurrentUrlProvider(CurrentUrlProvider(0, this))

            // The search box model is built from user preferences before the screen height
            // provider is set.
            scrollableSearchView.initSearchBoxModel(userPreferences)

            scrollableSearchView.screenHeightProvider = LayoutMetricsSupplier(0, this)
            // Reports history when any tab is away from the home URL, the same test historyLoaded
            // uses.
            scrollableSearchView.setHistoryProvider {
                tabModel().tabs.any { !UrlUtils.isHomeUrl(it.url()) }
            }
            // Both casts need the child fragments with these ids in fragment_home; otherwise view
            // creation throws.
            val browserFragment = childFragmentManager.findFragmentById(R.id.browser_fragment) as BrowserFragment
            browserFragment.tabModel = tabModel()
            contentFrame = browserFragment.contentFrame

            // Clicks go to HistoryItemClickHandler with code 1; a long click opens the item in a
            // new tab.
            val historyView = childFragmentManager.findFragmentById(R.id.recently_visited_fragment) as EmbeddedHistoryFragment
            // Removing or updating an item refreshes the star if it is the current page; selecting
            // one only puts its URL and title in the bar.
            historyView.onItemClicked = HistoryItemClickHandler(1, this)
            historyView.setOnItemLongClicked { item -> loadUrl(item.url, true) }
            historyView.onItemRemoved = { item -> onBookmarkChanged(item) }
            historyView.onItemSelected = { item -> scrollableSearchView.setUrl(item.url, item.title, false) }
            historyView.onItemUpdated = { item -> onBookmarkChanged(item) }

            // Stored so mode switches, onResume and uiAction can reload this list.
            historyFragment = historyView
            if (isDarkModeEnabled()) {
                scrollableSearchView.setAsDark()
            }
            // The !! throws if onAttach did not receive a MainActivityHost.
            navigator = TabList(mainActivityHost!!, this)
            // With a launching intent, it is handled only when both stored lastUrl and startUrl
            // are non-empty strings; otherwise every activity in the task is finished and
            // SplashActivity started.
            if (activity?.intent != null){
                if((userPreferences.lastUrl() != "") && (userPreferences.startUrl() != "")) {
                    navigator?.handleIntent(activity?.intent)
                }else{
                    activity?.finishAffinity()
                    activity?.startActivity(Intent(activity, SplashActivity::class.java))
                }
            }else{
                // Without an intent, handleIntent is called with null.
                navigator?.handleIntent(activity?.intent)
            }
        }
    }

    /**
     * Makes the search bar full and, if the bottom bar was collapsed by applyCompactLayout,
     * restores its height from bottom_navigation_bar_height.
     */
    override fun showActionBar() {
        scrollableSearchView.beFull()
        val bar = (mainActivityListener as MainActivity).bottomNavigationBar
        // tabsEnabled marks a collapsed bar, so each resize happens once per switch between the
        // two layouts.
        if (bar.tabsEnabled) {
            val height = bar.context.resources.getDimensionPixelSize(R.dimen.bottom_navigation_bar_height)
            val layoutParams = bar.layoutParams
            layoutParams.height = height
            bar.layoutParams = layoutParams
            bar.tabsEnabled = false
        }
    }

    /**
     * Shrinks the search bar and collapses the tab and bottom bars
     * when the compact layout preference is on.
     */
    override fun applyCompactLayout() {
        // With the preference off, nothing changes here; restoring the bar is left to
        // showActionBar.
        if (userPreferences.compactLayout) {
            scrollableSearchView.beCompact()
            (onSearchExpandListener as MainActivity).tabLayout.hide()
            // Setting height 0 collapses the bottom bar without removing it.
            val bar = (mainActivityListener as MainActivity).bottomNavigationBar
            if (!bar.tabsEnabled) {
                val layoutParams = bar.layoutParams
                layoutParams.height = 0
                bar.layoutParams = layoutParams
                bar.tabsEnabled = true
            }
        }
    }


    /**
     * Loads url through the TabList, in a new tab when newTab is set, and returns true once it has
     * been handed over, or false while there is no TabList.
     */
    fun loadUrl(url: String, newTab: Boolean): Boolean {
        // For new tabs the browser page is shown before loading.
        if(newTab)
            (mainActivityListener as MainActivity).showBrowserPage()
        // The inner return true exits loadUrl directly, so the elvis false applies only when
        // navigator is null.
        return navigator?.let {
            it.loadInTab(url, newTab)
            return true
        }?: false

    }

    /**
     * Handles the interstitial ad before a new tab and then always opens a blank new tab, even
     * when detached.
     */
    override fun showInterstitialAd() {
        val context = context

        if (context != null) {
            val appContext = context.applicationContext

            if (appContext != null) {
                // The ad is shared through InterstitialHolder, so each fragment instance sees the
                // same one.
                val interstitialAd = InterstitialHolder.interstitialAd

                // An existing ad is shown only when loaded and the fragment is not paused;
                // otherwise it is skipped with no reload.
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded && !isPaused)
                        interstitialAd.show()
                } else {
                    // With no stored ad, one is created, loaded and stored but not shown now; for
                    // example the first call only loads, and a later call shows it once loaded.
                    val newInterstitialAd = InterstitialAd(appContext)
                    newInterstitialAd.adUnitId = appContext
                        .getString(R.string.interstitial_ad_unit_id_newtab)
                    val adRequest = AdRequest.Builder().build()

                    newInterstitialAd.loadAd(adRequest)
                    newInterstitialAd.adListener = AdEventListener()
                    // Storing the ad makes the next call take the show branch.
                    InterstitialHolder.interstitialAd = newInterstitialAd
                }
            }
        }

        // The new tab opens with no URL, whatever happened with the ad.
        navigator?.loadInTab(null, true)
    }


    /**
     * Restores the page after a fullscreen element is dismissed.
     */
    override fun hideCustomView() {
        val tab = tabModel().currentTab()
        // If nothing is shown, the tab is gone, or no callback is stored, only the stored callback
        // is told the view is hidden and cleared.
        if (customView == null
            || customViewCallback == null
            || tab == null
        ) {
            // Its exceptions are caught and printed so teardown still completes.
            customViewCallback?.let {

                try {
                    it.onCustomViewHidden()
                } catch (e: Exception) {

                    e.printStackTrace()
                }

                customViewCallback = null
            }

            return
        }
        // The steps reverse showCustomView: WebView shown, screen-on flag dropped, fullscreen
        // reset, container removed, then the callback told.
        tab.webView?.visibility = View.VISIBLE
        try {
            customView?.keepScreenOn = false
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        // Fullscreen falls back to the preference, never immersive.
        setFullscreen(userPreferences.fullscreenEnabled(), false)
        // The container is removed from the decor view and emptied, which detaches the page's
        // element.
        customViewContainer?.let {
            val parent = it.parent as ViewGroup
            parent.removeView(customViewContainer)
            customViewContainer?.removeAllViews()
        }

        customViewContainer = null
        customView = null
        // Playback is stopped and listeners removed, so a late completion cannot call this method
        // again.
        if (videoView != null) {
            videoView?.stopPlayback()
            videoView?.setOnErrorListener(null)
            videoView?.setOnCompletionListener(null)
        }

        videoView = null

        // The WebView hears about the hidden view only after the views have been removed.
        try {
            customViewCallback?.onCustomViewHidden()
        } catch (e: Exception) {

            e.printStackTrace()
        }

        // Cleared after use, so a second call takes the early branch.
        customViewCallback = null
        // Skipped when detached; the orientation stays as it was.
        activity?.run {
            setRequestedOrientation(originalOrientation)
        }
    }


    /**
     * Applies a changed proxy while attached: reloads the proxy, updates the flag if the bar is
     * bound, and reloads the current tab.
     */
    fun onProxyUpdated() {
        activity?.let {
            // The proxy is reloaded before the tab, so the reload goes through the new setting.
            proxyUtils.reloadProxy(it)
            if (::scrollableSearchView.isInitialized) {
                scrollableSearchView.updateCountryFlag()
            }
            tabModel().currentTab()?.reload()
        }
    }

    /**
     * Used for suggestion action 0: the bar expands, the search runs, then focus moves to the
     * current WebView if it lacks focus.
     */
    private fun expandAndSearch(url: String) {
        scrollableSearchView.expandInnerSearchView()
        submitSearch(url)
        navigator?.let {
            it.tabModel.currentTab()?.let { curr ->
                if (curr.webView != null && !curr.webView!!.hasFocus()) {
                    curr.webView?.requestFocus()
                }
            }
        }
    }

    /**
     * Asks for storage read permission and, once granted, opens a content chooser for the WebView.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Array<Uri>>) {
        val permissionCheck: PermissionsManager = PermissionsManager.getInstance()
        permissionCheck.requestPermissionsIfNecessaryForResult(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), object :
             PermissionsResultAction() {
            override fun onDenied(permission: String) {
            }

            // The callback is stored only after permission is granted, right before the chooser
            // opens.
            override fun onGranted() {
                filePathCallback = uploadMsg
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                // Any MIME type is offered.
                i.type = "*/*"
                // Request code 1111 is matched in onActivityResult.
                startActivityForResult(Intent.createChooser(i, getString(R.string.title_file_chooser)), 1111)
            }
        })
    }

    /**
     * Runs a search for text in the current tab, or in a new tab when there is none, then switches
     * to search mode.
     */
    fun submitSearch(text: String) {
        val tab = tabModel().currentTab()
        // Empty text returns before any tab or mode change.
        if (text.isEmpty()) {
            return
        }
        // The current engine's query URL gets a "%s" placeholder appended and is passed as the
        // template to buildSearchUrl with the trimmed text.
        val searchUrl = SearchEngineProvider.current().queryUrl + "%s"
        val query = UrlUtils.buildSearchUrl(text.trim(), true, searchUrl)
        // An existing tab is prepared before loading and loaded through the TabList's own tab
        // model.
        if (tab != null) {
            tab.prepareForLoad()
            navigator?.let {
                it.tabModel.currentTab()?.loadUrl(query)
            }
        } else {
            // With no current tab the query opens in a new tab.
            navigator?.loadInTab(query, true)
        }

        // Focus and keyboard are dropped after switching, so the results are not covered.
        enterSearchMode()
        scrollableSearchView.clearFocus()
        scrollableSearchView.hideKeyboard()
    }


    /**
     * Logs a "home" analytics event with no parameters; nothing is logged while detached.
     */
    private fun logHomeView() {
        context?.let {
            FirebaseAnalytics.getInstance(it).logEvent("home", null)
        }
    }


    /**
     * The host must be a MainActivity, because the cast reaches its bottom navigation bar.
     */
    override fun updateBackButton(isEnabled: Boolean) {
        mainActivityHost?.let {
            val bottomNavigationBar = (it as MainActivity).bottomNavigationBar
            bottomNavigationBar.setBackButtonEnabled(isEnabled)
        }
    }

    /**
     * Same path as the back button, for forward.
     */
    override fun updateForwardButton(isEnabled: Boolean) {
        mainActivityHost?.let {
            val bottomNavigationBar = (it as MainActivity).bottomNavigationBar
            bottomNavigationBar.setForwardButtonEnabled(isEnabled)
        }
    }


    /**
     * Routes results: the file chooser's, then the two consent checker codes; everything else goes
     * to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Chooser result: OK with an intent gives its dataString as one Uri, OK without an intent
        // uses cameraOutputPath, and anything else gives null.
        if (requestCode == 1111) {
            var res: Array<Uri>? = null
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    cameraOutputPath?.let {
                        res = arrayOf(Uri.parse(it))
                    }
                } else {
                    intent.dataString?.let {
                        res = arrayOf(Uri.parse(it))
                    }
                }
            }
            // The callback is answered and cleared, so a cancelled chooser reports null; for
            // example RESULT_CANCELED calls onReceiveValue(null).
            filePathCallback?.onReceiveValue(res)
            filePathCallback = null
        } else if (requestCode == ConsentChecker.withdrawalResultCode) {
            if (resultCode == Activity.RESULT_OK) {
                activity?.let {
                    AgreementChecker.openAgreement(it)
                }
            }
        } else if (requestCode == ConsentChecker.agreementResultCode) {
            // Cancelling the agreement closes the activity.
            if (resultCode == Activity.RESULT_CANCELED) {
                activity?.finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Each host interface is stored only if the context implements it; a missing
     * MainActivityListener leaves that lateinit field unset and any later use throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchExpandListener)
            onSearchExpandListener = context

        if (context is MainActivityHost)
            mainActivityHost = context

        if (context is MainActivityListener)
            mainActivityListener = context
    }

    companion object {
        /**
         * One shared match-parent params object, used for the fullscreen element and its
         * container.
         */
        @JvmField val FULL_SIZE_LAYOUT_PARAMS = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    }
}
