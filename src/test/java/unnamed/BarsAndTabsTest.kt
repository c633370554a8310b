/*
 * Robolectric tests of MainActivity's browsing controls: the back, forward and home buttons, the
 * tabs dialog, the reload button, the more-options dialog, the find-in-page control and the
 * suggestion list's long-press menu. Each test clicks the real views, then checks the tab model,
 * view state and the home fragment's mode, which the assertions show as 1 at the home page and 2
 * with a page loaded. Robolectric's WebView loads nothing, so load calls the client's page-start
 * and page-finish callbacks itself. Dialogs are found by fragment tag or as the latest shown
 * dialog, and their rows are clicked by position.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.browser.common.FindTextListener
import app.proxy.browser.core.common.MoreOptionsHandler
import app.proxy.browser.core.dialog.MoreOptionsDialog
import app.proxy.browser.core.dialog.TabsDialog
import com.dorradex.proxybrowser.unblockwebsites.Host
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import com.dorradex.proxybrowser.unblockwebsites.view.moreoptions.MoreOptionCheckBox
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

@RunWith(RobolectricTestRunner::class)
class BarsAndTabsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity = Host.startMain()

    private val MainActivity.home get() = pagerAdapter.homeFragment
    private val MainActivity.webView get() = tabModel().currentTab()!!.webView!!

    /**
     * Asks the home fragment to load url, into a new tab when newTab is true. It then calls
     * onPageStarted and onPageFinished on the current WebView's client itself, so the activity
     * reacts as it would to a finished load.
     */
    private fun MainActivity.load(url: String, newTab: Boolean = false) {
        home.loadUrl(url, newTab)
        Host.idleUntil { true }
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        Host.idleUntil { true }
    }



    /**
     * Opens the tabs dialog through the tab button and returns its RecyclerView, passed through
     * Host.laidOut first because findViewHolderForAdapterPosition returns null for rows that are
     * not laid out.
     */
    private fun MainActivity.openTabsDialog(): RecyclerView {
        findViewById<View>(R.id.tab_button_layout).performClick()
        Host.idleUntil { true }
        val dialog = supportFragmentManager.findFragmentByTag("TabsDialog") as TabsDialog
        return Host.laidOut(Host.find(dialog.dialog!!.window!!.decorView, RecyclerView::class.java)!!)
    }

    @Test
    fun backAndForwardNavigateWhenTheyCanAndOtherwiseDisable() {
        val main = start()
        main.load("https://a.example/")
        // Pushing a and then b leaves b current, so back can go to a and forward can return to b.
        shadowOf(main.webView).pushEntryToHistory("https://a.example/")
        shadowOf(main.webView).pushEntryToHistory("https://b.example/")
        val back = main.findViewById<View>(R.id.back_button)
        val forward = main.findViewById<View>(R.id.forward_button)
        back.isEnabled = true
        back.performClick()
        assertEquals("https://a.example/", main.webView.url)
        forward.isEnabled = true
        forward.performClick()
        assertEquals("https://b.example/", main.webView.url)
        // At the end of the history, a further forward click leaves the forward button disabled.
        forward.performClick()
        assertFalse(forward.isEnabled)
    }

    @Test
    fun homeButtonOpensTheHomePageAndDisablesBack() {
        val main = start()
        main.load("https://a.example/")
        shadowOf(main.webView).pushEntryToHistory("https://a.example/")
        shadowOf(main.webView).pushEntryToHistory("https://b.example/")
        main.load("https://b.example/")
        // Mode 2 shows a page; back is enabled because the history has an earlier entry.
        assertEquals(2, main.home.mode)
        assertTrue(main.findViewById<View>(R.id.back_button).isEnabled)
        main.findViewById<View>(R.id.home_button).performClick()
        Host.idleUntil { true }
        // The home button returns the fragment to mode 1 and disables back.
        assertEquals(1, main.home.mode)
        assertFalse(main.findViewById<View>(R.id.back_button).isEnabled)
    }

    @Test
    fun tabsDialogSwitchesClosesAndOffersCloseOptions() {
        val main = start()
        main.load("https://a.example/", newTab = true)
        main.load("https://b.example/", newTab = true)
        // The tab from start plus two new tabs makes 3.
        assertEquals(3, main.tabModel().tabCount())

        var rows = main.openTabsDialog()
        assertEquals(3, rows.adapter!!.itemCount)
        // Row 0 is the first tab, which never loaded a page, so selecting it shows home (mode 1).
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.idleUntil { true }
        assertEquals(0, main.tabModel().currentIndex())
        assertEquals(1, main.home.mode)

        // Reopens the dialog and closes row 2's tab through the row's child at index 1; the open
        // dialog's adapter shrinks along with the tab model.
        rows = main.openTabsDialog()
        (rows.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).getChildAt(1).performClick()
        Host.idleUntil { true }
        assertEquals(2, main.tabModel().tabCount())
        assertEquals(2, rows.adapter!!.itemCount)

        // In the long-press menu, item 1 leaves only the blank first tab, whose url is the empty
        // string.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        Host.idleUntil { true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        Host.idleUntil { true }
        assertEquals(1, main.tabModel().tabCount())
        assertEquals("", main.tabModel().currentTab()!!.url())
    }

    @Test
    fun closingEveryTabReturnsHomeAndClosesTheDialog() {
        var main = start()
        main.load("https://a.example/", newTab = true)
        var rows = main.openTabsDialog()
        // Item 2 of this menu closes every tab: the model empties, home shows, the tab counter
        // text is empty and the tabs dialog is gone.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        Host.idleUntil { true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        Host.idleUntil { true }
        assertEquals(0, main.tabModel().tabCount())
        assertEquals(1, main.home.mode)
        assertEquals(View.VISIBLE, main.home.homeContainer!!.visibility)
        assertEquals("", main.findViewById<android.widget.TextView>(R.id.tabs_button).text.toString())
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("TabsDialog"))

        // A fresh activity with two tabs, closed one at a time through row 0's close control, ends
        // in the same home state.
        main = start()
        main.load("https://b.example/", newTab = true)
        repeat(2) {
            rows = main.openTabsDialog()
            (rows.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(1).performClick()
            Host.idleUntil { true }
        }
        assertEquals(0, main.tabModel().tabCount())
        assertEquals(1, main.home.mode)
        assertEquals(View.VISIBLE, main.home.homeContainer!!.visibility)
    }

    @Test
    fun newTabActionOpensATab() {
        val main = start()
        main.openTabsDialog()
        val dialog = (main.supportFragmentManager.findFragmentByTag("TabsDialog") as TabsDialog).dialog as AlertDialog
        // The positive button adds a tab and makes it current, at index 1 after the starting tab.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
        assertEquals(2, main.tabModel().tabCount())
        assertEquals(1, main.tabModel().currentIndex())
    }

    @Test
    fun searchBarReloadsALoadedPageAndStopsALoadingOne() {
        val main = start()
        main.load("https://a.example/")
        val reload = main.home.requireView().findViewById<View>(R.id.reload_button)
        // With the page finished, the button reloads once.
        reload.performClick()
        assertEquals(1, shadowOf(main.webView).reloadInvocations)
        // Progress below 100 marks the tab as loading; the same button then stops the load
        // instead, so reloads stay at 1 and progress is set to 100.
        main.tabModel().currentTab()!!.progress = 40
        reload.performClick()
        assertEquals(1, shadowOf(main.webView).reloadInvocations)
        assertEquals(100, main.tabModel().currentTab()!!.progress())
    }

    @Test
    fun moreOptionsDisableSiteButtonsAtHomeAndShowTheProxy() {
        val main = start()
        // With a proxy location host set, the proxy option's title is drawn in blue_accent_color.
        main.proxyPreferences.proxyLocationHost = "de.proxy.example"
        main.findViewById<View>(R.id.more_button).performClick()
        Host.idleUntil { true }
        var dialog = (main.supportFragmentManager.findFragmentByTag("MoreOptionsDialog") as MoreOptionsDialog).dialog!!
        // At the home page, find and share are disabled while settings stays enabled.
        assertFalse(dialog.findViewById<View>(R.id.option_find).isEnabled)
        assertFalse(dialog.findViewById<View>(R.id.option_share).isEnabled)
        assertTrue(dialog.findViewById<View>(R.id.option_settings).isEnabled)
        val proxyTitle = dialog.findViewById<MoreOptionCheckBox>(R.id.option_proxy).findViewById<android.widget.TextView>(R.id.more_option_title)
        assertEquals(app.getColor(R.color.blue_accent_color), proxyTitle.currentTextColor)
        dialog.dismiss()

        main.load("https://a.example/")
        main.findViewById<View>(R.id.more_button).performClick()
        Host.idleUntil { true }
        dialog = (main.supportFragmentManager.findFragmentByTag("MoreOptionsDialog") as MoreOptionsDialog).dialog!!
        // Once a page has loaded, find is enabled.
        assertTrue(dialog.findViewById<View>(R.id.option_find).isEnabled)
    }

    @Test
    fun findInPageUnfoldsMovesAndFolds() {
        val main = start()
        main.load("https://a.example/")
        // Running the find listener with "news" unfolds the control to WRAP_CONTENT height and
        // fills in the query.
        FindTextListener(MoreOptionsHandler(main)).invoke("news")
        val control = main.findInPageControl
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, control.layoutParams.height)
        assertEquals("news", control.findViewById<android.widget.TextView>(R.id.search_query).text.toString())
        control.findViewById<View>(R.id.button_next).performClick()
        control.findViewById<View>(R.id.button_back).performClick()
        // Next and back are clicked but not checked; quit folds the control to height 0 and marks
        // it collapsed.
        control.findViewById<View>(R.id.button_quit).performClick()
        assertEquals(0, control.layoutParams.height)
        assertTrue(control.collapsed)
    }

    @Test
    fun suggestionMenuSharesAndCopiesTheUrl() {
        val main = start()
        main.home.suggestionResultsList.showSuggestions(listOf(HistoryItem("https://news.example/", "News")), 0)
        val list = Host.laidOut(main.home.requireView().findViewById(R.id.suggestion_list))
        // Menu item 2 shares: the started activity is a chooser whose EXTRA_INTENT carries the url
        // as text and the title as subject.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        val chooser = shadowOf(main).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://news.example/", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("News", shared.getStringExtra(Intent.EXTRA_SUBJECT))

        // Menu item 3 copies the url as the clipboard's first item.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://news.example/", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
