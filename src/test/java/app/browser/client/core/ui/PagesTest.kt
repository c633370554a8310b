/*
 * Drives the main activity under Robolectric through the bookmarks, history and downloads pages,
 * bookmark export and import, and the link long-press menu. The tests assert on database contents,
 * the web view's last loaded URL, tab counts and started intents. Each test starts the activity
 * through Host and acts on real views and dialogs. It passes a condition to Host.idleUntil before
 * asserting, so asynchronous work has settled. Shared helpers load a page into the current tab,
 * find a page fragment once it has a view, reach laid-out list rows, pick an item in the latest
 * list dialog and press the back key.
 */
package app.browser.client.core.ui

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.browser.client.core.ui.history.HistoryFragment
import app.browser.database.bookmark.BookmarkDatabase
import app.browser.database.downloads.DownloadDatabase
import app.browser.database.history.VisitRepository
import app.browser.home.DownloadsFragment
import app.browser.ui.pages.TabPageItem
import app.proxy.browser.core.fragment.settings.BookmarkExportFragment
import app.proxy.browser.core.fragment.settings.BookmarkImportFragment
import com.dorradex.proxybrowser.unblockwebsites.Host
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity = Host.startMain()

    /**
     * The home fragment held by the pager adapter; the star button and the search field are read
     * from its view.
     */
    private val MainActivity.home get() = pagerAdapter.homeFragment
    /**
     * The current tab's WebView; either non-null assertion throws if there is no current tab or
     * the tab has no view yet.
     */
    private val MainActivity.webView get() = tabModel().currentTab()!!.webView!!

    /**
     * Loads through the home fragment, then calls the shadow's web view client onPageStarted by
     * hand so that the page-start handling runs. The title is set afterwards, so a later bookmark
     * stores this title.
     */
    private fun MainActivity.load(url: String, title: String = "") {
        home.loadUrl(url, false)
        Host.idleUntil { true }
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        tabModel().currentTab()!!.title = title
        Host.idleUntil { true }
    }

    /**
     * Waits until a fragment of type T is attached and has a view, then returns the first one;
     * reified T lets the is check work at run time.
     */
    private inline fun <reified T : Fragment> MainActivity.page(): T {
        Host.idleUntil { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.first { it is T } as T
    }

    /**
     * The first RecyclerView under the view, passed through Host.laidOut so that row has view
     * holders to return.
     */
    private fun rows(view: View): RecyclerView = Host.laidOut(Host.find(view, RecyclerView::class.java)!!)


    /**
     * The non-null assertion throws when the position has no holder, as in a stale or unlaid list.
     * That is why the tests call rows again after the adapter's contents change.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Clicks an item of the newest AlertDialog's list, passing the position as the id too, then
     * idles so the choice takes effect.
     */
    private fun chooseInLatestList(position: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, position.toLong())
        Host.idleUntil { true }
    }

    /**
     * Sends both halves of a key press, a down and then an up event, through the activity's key
     * dispatch.
     */
    private fun MainActivity.pressBack() {
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        Host.idleUntil { true }
    }

    /**
     * Reads every bookmark row ordered by id, so list comparisons follow insertion order; use
     * closes the cursor afterwards.
     */
    private fun bookmarks() = BookmarkDatabase.database.query("bookmark", null, null, null, null, null, "id").use { BookmarkDatabase.readBookmarks(it, app) }

    /**
     * The first star tap stores one bookmark and a second tap still leaves exactly that one. On an
     * ad link the star stays unchecked and nothing is added.
     */
    @Test
    fun starBookmarksThePageOnceAndNeverAnAd() {
        val main = start()
        Host.menu(main, R.id.option_bookmarks)
        val page = main.page<BookmarksFragment>()
        // Tab 0 is selected again after the bookmarks page opened; the star is then taken from the
        // home fragment's view.
        main.tabLayout.getTabAt(0)!!.select()
        val star = main.home.requireView().findViewById<CheckBox>(R.id.bookmark_button)
        main.load("https://news.example/", "News")
        star.performClick()
        // Waits for both the checked state and the stored row, since the insert can finish after
        // the click returns.
        Host.idleUntil { star.isChecked && bookmarks().size == 1 }
        star.performClick()
        Host.idleUntil { true }
        assertEquals(listOf(HistoryItem("https://news.example/", "News")), bookmarks())

        main.load("https://googleads.example/click")
        star.performClick()
        Host.idleUntil { !star.isChecked }
        assertEquals(1, bookmarks().size)

        // Opening the bookmarks entry again must leave the page's adapter with only the one
        // bookmark.
        Host.menu(main, R.id.option_bookmarks)
        Host.idleUntil { page.adapter.itemCount == 1 }
        assertEquals("News", page.adapter.items[0].title)
    }

    /**
     * One bookmark is inserted in folder Work and one at the root. The root list therefore shows
     * the folder row at 0 and the loose bookmark at 1.
     */
    @Test
    fun bookmarksPageOpensEditsRenamesAndDeletes() {
        listOf(HistoryItem("https://a.example/", "A", "Work"), HistoryItem("https://b.example/", "B"))
            .forEach { BookmarkDatabase.database.insert("bookmark", null, BookmarkDatabase.toContentValues(it)) }
        val main = start()
        main.openBookmarks()
        val page = main.page<BookmarksFragment>()
        var list = rows(page.requireView())
        Host.idleUntil { list.adapter!!.itemCount == 2 }
        list = rows(page.requireView())
        assertEquals("Work", page.adapter.items[0].title)
        assertTrue(page.adapter.items[0].isFolder)

        // Tapping row 1 loads that bookmark in the current tab and moves the pager back to item 0.
        row(list, 1).performClick()
        Host.idleUntil { true }
        assertEquals("https://b.example/", shadowOf(main.webView).lastLoadedUrl)
        assertEquals(0, main.viewPager.currentItem)

        // Child 1 of a row opens its menu. Item 0 opens the bookmark in a new tab, so there are
        // two tabs, and item 2 opens the edit dialog.
        main.openBookmarks()
        (row(list, 1) as ViewGroup).getChildAt(1).performClick()
        chooseInLatestList(0)
        assertEquals(2, main.tabModel().tabCount())
        assertEquals("https://b.example/", shadowOf(main.webView).lastLoadedUrl)

        main.openBookmarks()
        (row(list, 1) as ViewGroup).getChildAt(1).performClick()
        // The edit dialog's folder suggestions hold the one folder, Work. Saving B2 into Work
        // leaves only the folder row at the root, so itemCount drops to one.
        chooseInLatestList(2)
        Host.idleUntil { ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.bookmark_folder) != null }
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        val folder = edit.findViewById<AutoCompleteTextView>(R.id.bookmark_folder)!!
        assertEquals(1, folder.adapter.count)
        edit.findViewById<EditText>(R.id.bookmark_title)!!.setText("B2")
        folder.setText("Work")
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { page.adapter.itemCount == 1 }
        // Both bookmarks now sit in Work, with A first.
        assertEquals(listOf("A", "B2"), BookmarkDatabase.entries("Work").map { it.title })

        // On the folder row, menu item 0 renames the folder. The wait checks the stored folder
        // list and the shown row title together.
        list = rows(page.requireView())
        (row(list, 0) as ViewGroup).getChildAt(1).performClick()
        chooseInLatestList(0)
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        (Host.find(rename.window!!.decorView, EditText::class.java))!!.setText("Jobs")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { BookmarkDatabase.folders() == listOf("Jobs") && page.adapter.items.firstOrNull()?.title == "Jobs" }

        list = rows(page.requireView())
        // Tapping the folder row enters it, and item 3 of A's menu deletes it, leaving only B2 in
        // the database.
        row(list, 0).performClick()
        Host.idleUntil { page.folder == "Jobs" && page.adapter.itemCount == 2 }
        list = rows(page.requireView())
        (row(list, 0) as ViewGroup).getChildAt(1).performClick()
        chooseInLatestList(3)
        Host.idleUntil { page.adapter.itemCount == 1 }
        assertEquals(listOf("B2"), bookmarks().map { it.title })

        // Back inside a folder returns to the root list, with folder set to the empty string, and
        // leaves the activity running.
        main.pressBack()
        Host.idleUntil { page.adapter.items.firstOrNull()?.isFolder == true }
        assertEquals("", page.folder)
        assertFalse(main.isFinishing)
    }


    /**
     * Visits at times 1 and 2 are listed newest first, so row 0 is New and row 1 is Old.
     */
    @Test
    fun historyPageOpensDeletesSharesAndCopies() {
        VisitRepository.recordVisit("https://old.example/", "Old", 1L)
        VisitRepository.recordVisit("https://new.example/", "New", 2L)
        val main = start()
        // The history menu entry shows a dialog whose positive button leads to the
        // HistoryFragment.
        Host.menu(main, R.id.option_history)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val page = main.page<HistoryFragment>()
        Host.idleUntil { page.adapter.itemCount == 2 }
        var list = rows(page.requireView())
        assertEquals("New", page.adapter.items[0].title)

        row(list, 1).performClick()
        Host.idleUntil { true }
        assertEquals("https://old.example/", shadowOf(main.webView).lastLoadedUrl)
        assertEquals(0, main.viewPager.currentItem)

        // A long press shows a list where 0 opens the visit in a new tab, 2 deletes it, 3 shares
        // it and 4 copies its URL.
        row(list, 0).performLongClick()
        chooseInLatestList(0)
        assertEquals(2, main.tabModel().tabCount())
        assertEquals("https://new.example/", shadowOf(main.webView).lastLoadedUrl)

        row(list, 0).performLongClick()
        chooseInLatestList(3)
        // The started activity wraps the share intent, so the text is read from the intent in
        // EXTRA_INTENT.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://new.example/", shared.getStringExtra(Intent.EXTRA_TEXT))
        row(list, 0).performLongClick()
        chooseInLatestList(4)
        assertEquals("https://new.example/", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString())

        // Deleting row 0 removes the New visit from the repository, leaving one row and one stored
        // visit.
        row(list, 0).performLongClick()
        chooseInLatestList(2)
        Host.idleUntil { page.adapter.itemCount == 1 }
        assertEquals(listOf("https://old.example/"), VisitRepository.allVisits().map { it.url })
    }

    /**
     * The home grid of frequently visited pages starts with one visit. A second visit recorded
     * later is expected there after a visit is opened from the history dialog, which must also
     * close the dialog.
     */
    @Test
    fun historyDialogOpensAVisitAndTheHomeHistoryReloads() {
        VisitRepository.recordVisit("https://a.example/", "A", 1L)
        val main = start()
        val grid = main.home.historyFragment!!.frequentlyVisitedView!!.recyclerView
        Host.idleUntil { grid.adapter?.itemCount == 1 }
        VisitRepository.recordVisit("https://b.example/", "B", 2L)
        main.openHistory()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog lists newest first, so row 0 is the visit recorded at time 2.
        val list = rows(dialog.window!!.decorView)
        row(list, 0).performClick()
        Host.idleUntil { true }
        assertFalse(dialog.isShowing)
        assertEquals("https://b.example/", shadowOf(main.webView).lastLoadedUrl)
        Host.idleUntil { grid.adapter?.itemCount == 2 }
    }

    /**
     * The same download is started twice with identical arguments, and exactly one database row
     * must result.
     */
    @Test
    fun startedDownloadIsRecordedOnceListedAndOpened() {
        val main = start()
        main.load("https://files.example/")
        val listener = shadowOf(main.webView).downloadListener
        repeat(2) { listener.onDownloadStart("https://files.example/report.pdf", "agent", null, "application/pdf", 2048L) }
        Host.idleUntil { DownloadDatabase.allDownloads().size == 1 }
        // Sleeps after the first row appears, so a late second insert would have landed before the
        // count is checked again.
        Thread.sleep(200)
        assertEquals(1, DownloadDatabase.allDownloads().size)

        // The downloads page opens as a tab page, and tapping its one row starts the system
        // downloads view.
        main.openTab(TabPageItem("Downloads", DownloadsFragment::class.java))
        val page = main.page<DownloadsFragment>()
        Host.idleUntil { page.adapter.itemCount == 1 }
        row(rows(page.requireView()), 0).performClick()
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(main).nextStartedActivity.action)
    }

    /**
     * One bookmark in a folder is exported to a file, removed, then imported back, and must return
     * with its title and folder.
     */
    @Test
    fun bookmarksExportAndImportBackAndTheirErrorsShow() {
        BookmarkDatabase.database.insert("bookmark", null, BookmarkDatabase.toContentValues(HistoryItem("https://a.example/", "A", "Work")))
        val main = start()
        main.openBookmarks()
        val page = main.page<BookmarksFragment>()
        val file = File(app.filesDir, "bookmarks.json")
        BookmarkExportFragment(page).exportBookmarks(file)
        Host.idleUntil { file.exists() && file.length() > 0 }
        BookmarkDatabase.remove(HistoryItem("https://a.example/"))
        BookmarkImportFragment(page, main).importBookmarks(file)
        Host.idleUntil { bookmarks() == listOf(HistoryItem("https://a.example/", "A", "Work")) }

        // Exporting to the files directory itself rather than a file must show the export failure
        // message in a dialog.
        BookmarkExportFragment(page).exportBookmarks(app.filesDir)
        Host.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(app.getString(R.string.bookmark_export_failure),
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())

        // The page is removed from the fragment manager before a missing file is imported, and the
        // import error is expected as a toast.
        main.supportFragmentManager.beginTransaction().remove(page).commitNow()
        BookmarkImportFragment(page, main).importBookmarks(File(app.filesDir, "missing.json"))
        Host.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.import_bookmark_error) }
    }

    /**
     * A long press on a link gives a list where item 1 opens the link in a new tab. Item 0 loads
     * the text, and text with a space becomes a search query with plus for the space.
     */
    @Test
    fun linkMenuSearchesAndOpensTheLink() {
        val main = start()
        main.load("https://page.example/")
        // The shadow's hit test result makes the long-press handler see an anchor with this text
        // as its extra.
        shadowOf(main.webView).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://link.example/"))
        shadowOf(main.webView as View).onLongClickListener.onLongClick(main.webView)
        chooseInLatestList(1)
        assertEquals(2, main.tabModel().tabCount())
        assertEquals("https://link.example/", shadowOf(main.webView).lastLoadedUrl)

        shadowOf(main.webView).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "two words"))
        shadowOf(main.webView as View).onLongClickListener.onLongClick(main.webView)
        chooseInLatestList(0)
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=two+words", shadowOf(main.webView).lastLoadedUrl)
    }
}
