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
import app.browser.database.history.VisitRepository
import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.Host
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import com.dorradex.proxybrowser.unblockwebsites.view.FrequentlyVisitedView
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
    private var suggestionServer: SuggestionServer? = null

    @After
    fun tearDown() {
        suggestionServer?.close()
        listOf("suggestionServer", "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort").forEach { System.clearProperty(it) }
    }

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Host.idleUntil { true }
        return main
    }

    private val MainActivity.home get() = pagerAdapter.homeFragment
    private val MainActivity.field get() = home.requireView().findViewById<EditText>(R.id.edit_text)
    private val MainActivity.tab get() = tabModel().currentTab()!!
    private val MainActivity.webView get() = tab.webView!!

    private fun MainActivity.submit(text: String) {
        field.requestFocus()
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Host.idleUntil { true }
    }

    private fun MainActivity.pageStarted(url: String) = shadowOf(webView).webViewClient.onPageStarted(webView, url, null).also { Host.idleUntil { true } }
    private fun MainActivity.pageFinished(url: String) = shadowOf(webView).webViewClient.onPageFinished(webView, url).also { Host.idleUntil { true } }

    @Test
    fun submittedAddressLoadsAndAnEmptyFieldRestoresIt() {
        val main = start()
        main.submit("example.com/page")
        assertEquals("http://example.com/page", shadowOf(main.webView).lastLoadedUrl)
        main.submit("")
        assertEquals("example.com/page", main.field.text.toString())
    }

    @Test
    fun submittedWordsLoadTheEnginesQuery() {
        val main = start()
        main.submit("proxy browser")
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=proxy+browser", shadowOf(main.webView).lastLoadedUrl)
    }

    @Test
    fun typingShowsSuggestionsBookmarksAndHistoryAndTheirActions() {
        suggestionServer = SuggestionServer(0).also { System.setProperty("suggestionServer", it.url()) }
        preferences.suggestionChoice = 2
        BookmarkDatabase.database.insert("bookmark", null, BookmarkDatabase.toContentValues(HistoryItem("https://forecast.example/", "Weather bookmark")))
        VisitRepository.recordVisit("https://radar.example/", "Weather radar page", 5L)
        val main = start()
        val list = main.home.requireView().findViewById<RecyclerView>(R.id.suggestion_list)
        main.field.requestFocus()
        main.field.setText("weather")
        Host.idleUntil { list.adapter!!.itemCount == 7 }
        assertEquals(View.VISIBLE, main.home.suggestionResultsList.visibility)

        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 800)
        val titles = (0 until 7).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as android.widget.TextView).text.toString() }
        assertTrue(titles.any { it.startsWith("Weather bookmark") } && titles.any { it.startsWith("Weather radar page") })
        val suggestion = list.findViewHolderForAdapterPosition(titles.indexOfFirst { it.startsWith("weather today") })!!.itemView

        suggestion.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        Host.idleUntil { true }
        assertEquals(2, main.tabModel().tabCount())
        assertEquals("weather today", shadowOf(main.webView).lastLoadedUrl)

        suggestion.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        Host.idleUntil { true }
        assertEquals(2, main.tabModel().tabCount())

        suggestion.performClick()
        Host.idleUntil { true }
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=weather+today", shadowOf(main.webView).lastLoadedUrl)
    }

    @Test
    fun pageEventsShowLoadingSecurityUrlHistoryAndBookmark() {
        BookmarkDatabase.database.insert("bookmark", null, BookmarkDatabase.toContentValues(HistoryItem("https://www.example.com/news", "News")))
        val main = start()
        val view = main.home.requireView()
        val progress = view.findViewById<ProgressBar>(R.id.url_progress_bar)
        val lock = view.findViewById<ImageView>(R.id.compact_link_image_view)

        main.tab.prepareForLoad()
        main.pageStarted("https://www.example.com/news")
        assertEquals(View.VISIBLE, progress.visibility)
        assertNotNull(lock.drawable)
        assertNull(lock.drawable.colorFilter)

        shadowOf(main.webView).webViewClient.onReceivedSslError(main.webView, org.robolectric.shadow.api.Shadow.newInstanceOf(SslErrorHandler::class.java), SslError(SslError.SSL_EXPIRED, android.net.http.SslCertificate("example.com", "issuer", "2020-01-01", "2021-01-01"), "https://www.example.com/news"))
        Host.idleUntil { true }
        assertNotNull(lock.drawable.colorFilter)

        main.pageFinished("https://www.example.com/news")
        assertEquals(View.GONE, progress.visibility)
        assertEquals("example.com", view.findViewById<android.widget.TextView>(R.id.compact_link_text_view).text.toString())
        Host.idleUntil { VisitRepository.findVisits(app, "example.com/news").isNotEmpty() }
        Host.idleUntil { view.findViewById<CheckBox>(R.id.bookmark_button).isChecked }

        main.pageStarted("http://plain.example/")
        assertNull((lock.drawable as android.graphics.drawable.BitmapDrawable).bitmap)
    }
}
