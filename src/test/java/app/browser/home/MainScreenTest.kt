/*
 * Drives MainActivity under Robolectric to check the main screen end to end: address submission,
 * search suggestions, page-load indicators, the home grid, layout modes, proxy prompts, the
 * location dialog and two broadcasts. Robolectric's WebView loads nothing, so page events are
 * injected by calling the WebViewClient and WebChromeClient that the app installed, reached
 * through shadowOf. The extension properties look up the home fragment, its edit field and the
 * current tab afresh on each use, because tabs and views change during a test. Proxy and
 * suggestion-server settings are JVM-wide system properties, so tearDown clears them after every
 * test.
 */
package app.browser.home

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.http.SslError
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.browser.database.bookmark.BookmarkDatabase
import app.browser.database.downloads.DownloadDatabase
import app.browser.database.history.VisitRepository
import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.Host
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import com.dorradex.proxybrowser.unblockwebsites.view.FrequentlyVisitedView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.SuggestionServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = BrowserApp.appComponent.userPreferencesProvider.get()
    /**
     * Set only by the suggestion test, and closed in tearDown even when its assertions fail.
     */
    private var suggestionServer: SuggestionServer? = null

    @After
    fun tearDown() {
        suggestionServer?.close()
        // These properties are global to the JVM; left set, a proxy host or stub-server address
        // would leak into later tests.
        listOf("suggestionServer", "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort").forEach { System.clearProperty(it) }
    }

    private fun start(): MainActivity = Host.startMain()

    private val MainActivity.home get() = pagerAdapter.homeFragment
    private val MainActivity.field get() = home.requireView().findViewById<EditText>(R.id.edit_text)
    private val MainActivity.tab get() = tabModel().currentTab()!!
    private val MainActivity.webView get() = tab.webView!!

    /**
     * Sends the IME search action as a keyboard would; the field's editor-action handling is what
     * submits the text.
     */
    private fun MainActivity.submit(text: String) {
        field.requestFocus()
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Host.idleUntil { true }
    }

    /**
     * Page start and finish are signalled by calling the app's own WebViewClient directly, since
     * the test WebView never loads anything.
     */
    private fun MainActivity.pageStarted(url: String) = shadowOf(webView).webViewClient.onPageStarted(webView, url, null).also { Host.idleUntil { true } }
    private fun MainActivity.pageFinished(url: String) = shadowOf(webView).webViewClient.onPageFinished(webView, url).also { Host.idleUntil { true } }

    @Test
    fun submittedAddressLoadsAndAnEmptyFieldRestoresIt() {
        val main = start()
        main.submit("example.com/page")
        assertEquals("http://example.com/page", shadowOf(main.webView).lastLoadedUrl)
        main.submit("")
        // Submitting an empty field puts back the last address as it was typed, without the added
        // scheme.
        assertEquals("example.com/page", main.field.text.toString())

        // This title belongs to the previous page, so the visit recorded for second.example is
        // expected with an empty title and no stale title carried over.
        shadowOf(main.webView).webChromeClient.onReceivedTitle(main.webView, "First page")
        main.submit("second.example")
        main.pageStarted("http://second.example/")
        Host.idleUntil { VisitRepository.findVisits(app, "second.example").isNotEmpty() }
        assertEquals("", VisitRepository.findVisits(app, "second.example")[0].title)
    }

    @Test
    fun recreatedScreenBindsItsHomePageAndSearches() {
        // Built through the controller instead of start so that recreate can be called, checking
        // the home page is bound again after the activity is recreated.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        Host.idleUntil { true }
        controller.recreate()
        Host.idleUntil { true }
        val main = controller.get()
        val field = main.findViewById<EditText>(R.id.edit_text)
        field.requestFocus()
        field.setText("proxy browser")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Host.idleUntil { true }
        // The words are form-encoded into the query with the space becoming "+": "proxy browser"
        // gives q=proxy+browser.
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=proxy+browser", shadowOf(main.webView).lastLoadedUrl)
        // Loading a search hides the home container; the home button shows it again.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.home_container).visibility)
        main.findViewById<View>(R.id.home_button).performClick()
        Host.idleUntil { true }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.home_container).visibility)
    }

    @Test
    fun submittedWordsLoadTheEnginesQuery() {
        val main = start()
        main.submit("proxy browser")
        // Text containing a space is taken as a query rather than an address.
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=proxy+browser", shadowOf(main.webView).lastLoadedUrl)
    }

    @Test
    fun typingShowsSuggestionsBookmarksAndHistoryAndTheirActions() {
        // The stub server's address reaches the app through the suggestionServer system property.
        suggestionServer = SuggestionServer(0).also { System.setProperty("suggestionServer", it.url()) }
        preferences.suggestionChoice = 2
        BookmarkDatabase.database.insert("bookmark", null, BookmarkDatabase.toContentValues(HistoryItem("https://forecast.example/", "Weather bookmark")))
        VisitRepository.recordVisit("https://radar.example/", "Weather radar page", 5L)
        val main = start()
        val list = main.home.requireView().findViewById<RecyclerView>(R.id.suggestion_list)
        main.field.requestFocus()
        main.field.setText("weather")
        // Seven rows are awaited: five from the stub server, as SuggestionsTest expects of each
        // provider, plus the bookmark and the visit, whose titles both contain "Weather".
        Host.idleUntil { list.adapter!!.itemCount == 7 }
        assertEquals(View.VISIBLE, main.home.suggestionResultsList.visibility)

        // A RecyclerView creates view holders only once laid out, so it is measured and placed at
        // 320 by 800 before findViewHolderForAdapterPosition can return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 800)
        // Rows are read by their text and then found by prefix, so the test doesn't depend on the
        // order in which the adapter merges its sources.
        val titles = (0 until 7).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView).text.toString() }
        assertTrue(titles.any { it.startsWith("Weather bookmark") } && titles.any { it.startsWith("Weather radar page") })
        val suggestion = list.findViewHolderForAdapterPosition(titles.indexOfFirst { it.startsWith("weather today") })!!.itemView
        val visit = list.findViewHolderForAdapterPosition(titles.indexOfFirst { it.startsWith("Weather radar page") })!!.itemView

        // Long-pressing a history row opens a dialog; item 1 is expected to load that URL in the
        // current tab, leaving one tab.
        visit.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        Host.idleUntil { true }
        assertEquals(1, main.tabModel().tabCount())
        assertEquals("https://radar.example/", shadowOf(main.webView).lastLoadedUrl)

        // Item 0 of the same dialog for a suggestion opens a second tab, which becomes current and
        // loads the search URL.
        suggestion.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        Host.idleUntil { true }
        assertEquals(2, main.tabModel().tabCount())
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=weather+today", shadowOf(main.webView).lastLoadedUrl)

        // A plain tap on the suggestion loads its search URL.
        suggestion.performClick()
        Host.idleUntil { true }
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=weather+today", shadowOf(main.webView).lastLoadedUrl)
    }

    @Test
    fun pageEventsShowLoadingSecurityUrlHistoryAndBookmark() {
        // Bookmarked beforehand, so the bookmark checkbox is expected to turn on once the page
        // finishes.
        BookmarkDatabase.database.insert("bookmark", null, BookmarkDatabase.toContentValues(HistoryItem("https://www.example.com/news", "News")))
        val main = start()
        val view = main.home.requireView()
        val progress = view.findViewById<ProgressBar>(R.id.url_progress_bar)
        val lock = view.findViewById<ImageView>(R.id.compact_link_image_view)

        main.tab.prepareForLoad()
        main.pageStarted("https://www.example.com/news")
        assertEquals(View.VISIBLE, progress.visibility)
        assertNotNull(lock.drawable)
        // An https page without errors shows the lock icon with no colour filter.
        assertNull(lock.drawable.colorFilter)

        // Reports an expired certificate for the current page; the handler is made through
        // Robolectric's Shadow.newInstanceOf rather than a constructor.
        shadowOf(main.webView).webViewClient.onReceivedSslError(main.webView, org.robolectric.shadow.api.Shadow.newInstanceOf(SslErrorHandler::class.java), SslError(SslError.SSL_EXPIRED, android.net.http.SslCertificate("example.com", "issuer", "2020-01-01", "2021-01-01"), "https://www.example.com/news"))
        Host.idleUntil { true }
        // After the SSL error the lock is tinted.
        assertNotNull(lock.drawable.colorFilter)

        main.pageFinished("https://www.example.com/news")
        assertEquals(View.GONE, progress.visibility)
        assertEquals("example.com", view.findViewById<android.widget.TextView>(R.id.compact_link_text_view).text.toString())
        // The recorded visit and the bookmark state are polled for rather than asserted at once.
        Host.idleUntil { VisitRepository.findVisits(app, "example.com/news").isNotEmpty() }
        Host.idleUntil { view.findViewById<CheckBox>(R.id.bookmark_button).isChecked }

        main.pageStarted("https://valid.example/")
        // Starting a new https page clears the error tint.
        assertNull(lock.drawable.colorFilter)

        main.pageStarted("http://plain.example/")
        // A plain http page is expected to leave the lock drawable with a null bitmap.
        assertNull((lock.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
    }

    @Test
    fun homePageGridOpensVisitsHereOrInANewTab() {
        VisitRepository.recordVisit("https://a.example/", "A", 1L)
        VisitRepository.recordVisit("https://b.example/", "B", 2L)
        val main = start()
        val grid = main.home.requireView().findViewById<FrequentlyVisitedView>(R.id.recently_visited_fragment).recyclerView
        Host.idleUntil { grid.adapter?.itemCount == 2 }
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 320, 400)
        // Position 0 is expected to hold B, recorded with time 2 against A's 1; a tap loads it in
        // the current tab.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.idleUntil { true }
        assertEquals(1, main.tabModel().tabCount())
        assertEquals("https://b.example/", shadowOf(main.webView).lastLoadedUrl)
        // A long press on A opens it in a new tab, which becomes current.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        Host.idleUntil { true }
        assertEquals(2, main.tabModel().tabCount())
        assertEquals("https://a.example/", shadowOf(main.webView).lastLoadedUrl)
    }

    @Test
    fun modesCompactLayoutFullscreenAndDarkModeFollowThePages() {
        // Set before start, so the screen is created with these modes already on.
        preferences.compactLayout = true
        preferences.fullscreen = true
        preferences.darkMode = 1
        val main = start()
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertNotNull(main.home.requireView().findViewById<ImageView>(R.id.empty_home_image).colorFilter)
        // The fragment's mode is expected to be 1 with no page and 2 once a page starts, with the
        // home container hidden.
        assertEquals(1, main.home.mode)

        main.pageStarted("https://example.com/")
        assertEquals(2, main.home.mode)
        assertEquals(View.INVISIBLE, main.home.homeContainer!!.visibility)

        // Scrolling down to 300 collapses the bottom bar to height 0 and shows the compact layout;
        // scrolling back to 100 restores the bar's height from its dimension resource.
        main.webView.scrollTo(0, 300)
        assertEquals(0, main.bottomNavigationBar.layoutParams.height)
        assertEquals(View.VISIBLE, main.home.requireView().findViewById<View>(R.id.compact_layout).visibility)
        main.webView.scrollTo(0, 100)
        assertEquals(app.resources.getDimensionPixelSize(R.dimen.bottom_navigation_bar_height), main.bottomNavigationBar.layoutParams.height)

        // With the tab at about:blank and the field unfocused, typing keeps mode 2, and clearing
        // the text returns to mode 1 with the home container shown again.
        main.tab.url = "about:blank"
        main.field.clearFocus()
        main.field.setText("x")
        Host.idleUntil { true }
        assertEquals(2, main.home.mode)
        main.field.setText("")
        Host.idleUntil { true }
        assertEquals(1, main.home.mode)
        assertEquals(View.VISIBLE, main.home.homeContainer!!.visibility)
    }

    /**
     * Registers a package with Robolectric's package manager, so the app sees it as installed.
     */
    private fun install(packageName: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = packageName })

    @Test
    fun torAndI2pPromptsStoreTheChoiceAndApplyTheProxy() {
        // With this package present and proxyChoice 1, starting the screen shows a prompt;
        // accepting it keeps choice 1 and sets the http proxy port to 8118.
        install("org.torproject.android")
        preferences.proxyChoice = 1
        start()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
        assertEquals(1, preferences.proxyChoice())
        assertEquals("8118", System.getProperty("http.proxyPort"))

        // Once the second package is also installed, the next start shows a list; picking item 2
        // and accepting stores choice 2 and sets the https proxy port to 4444.
        install("net.i2p.android")
        start()
        val list = ShadowDialog.getLatestDialog() as AlertDialog
        list.listView.performItemClick(null, 2, 2)
        list.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
        assertEquals(2, preferences.proxyChoice())
        assertEquals("4444", System.getProperty("https.proxyPort"))
    }

    @Test
    fun countryButtonChoosesALocationAndTheFlagFollows() {
        val main = start()
        main.pageStarted("https://example.com/")
        val country = main.home.requireView().findViewById<ImageButton>(R.id.country_button)
        country.performClick()
        Host.idleUntil { true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The location list sits inside the dialog's view tree, so it is found by type and laid
        // out to get view holders.
        val rows = Host.find(dialog.window!!.decorView, RecyclerView::class.java)!!
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 320, 800)
        // Six locations; tapping row 2 only shows a "Locked" toast and leaves proxyLocationHost
        // empty.
        assertEquals(6, rows.adapter!!.itemCount)

        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        Host.idleUntil { true }
        assertEquals("Locked", ShadowToast.getTextOfLatestToast())
        assertEquals("", preferences.proxyLocationHost)

        // Row 0 is applied: it sets the preference and the http proxy host to de.proxy.example,
        // and the country button switches to the flag_de drawable.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.idleUntil { true }
        assertEquals("de.proxy.example", preferences.proxyLocationHost)
        assertEquals("de.proxy.example", System.getProperty("http.proxyHost"))
        assertEquals(R.drawable.flag_de, shadowOf(country.drawable).createdFromResId)
    }


    @Test
    fun downloadCompleteBroadcastIsHeard() {
        val unhandled = ArrayList<Throwable>()
        // Collects errors that RxJava can't deliver to a subscriber; the IO scheduler is swapped
        // for trampoline, so the lookups run on the calling thread before the assertion.
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            start()
            // The screen is expected to register a receiver for the download-complete action.
            assertTrue(shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) })
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 42L))
            Host.idleUntil { true }
            // A lookup that fails in the database is handled by the app, not left to RxJava
            DownloadDatabase.database.execSQL("DROP TABLE download")
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 43L))
            Host.idleUntil { true }
            // An empty list means both broadcasts ended without an undelivered error, including
            // the one whose lookup fails.
            assertEquals(emptyList<Throwable>(), unhandled)
        } finally {
            // The plugins are global, so resetting them restores the default handler and scheduler
            // for later tests.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun proxyUpdatedBroadcastReloadsProxyFlagAndTab() {
        val main = start()
        main.pageStarted("https://example.com/")
        // Changes the stored location without using the dialog; the broadcast alone must re-apply
        // the proxy host, reload the tab once and update the flag.
        preferences.proxyLocationHost = "nl.proxy.example"
        app.sendBroadcast(Intent("OnProxyUpdated"))
        Host.idleUntil { true }
        assertEquals("nl.proxy.example", System.getProperty("https.proxyHost"))
        assertEquals(1, shadowOf(main.webView).reloadInvocations)
        val country = main.home.requireView().findViewById<ImageButton>(R.id.country_button)
        assertEquals(R.drawable.flag_nl, shadowOf(country.drawable).createdFromResId)
    }
}
