/*
 * Checks what entries of MainActivity's options menu do, along with the home button's long-press
 * menu and the proxy location dialog, under Robolectric. Host.menu triggers an entry by its id.
 * Results are read from the intents the activity started, the latest dialog, fragments found by
 * tag and the proxy preferences. load fakes a page: it asks the home fragment to load a URL, then
 * fires onPageStarted and sets the tab title, because the test WebView loads nothing.
 */
package app.browser.ui

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import app.browser.client.core.ui.BookmarksFragment
import app.browser.home.DownloadsFragment
import app.proxy.browser.core.dialog.HomeMenuDialog
import com.dorradex.proxybrowser.unblockwebsites.Host
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.activity.SettingsActivity
import com.dorradex.proxybrowser.unblockwebsites.preferences.PreferencesHolder
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class MenusTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity = Host.startMain()

    private val MainActivity.webView get() = tabModel().currentTab()!!.webView!!

    private fun MainActivity.load(url: String, title: String) {
        pagerAdapter.homeFragment.loadUrl(url, false)
        Host.idleUntil { true }
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        tabModel().currentTab()!!.title = title
        Host.idleUntil { true }
    }

    /**
     * Share entries may wrap their intent in a chooser; this unwraps EXTRA_INTENT so the text can
     * be read either way. nextStartedActivity removes the intent it returns, so each call reads
     * the next one.
     */
    private fun sharedText(main: MainActivity) = shadowOf(main).nextStartedActivity.let {
        if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else it
    }

    @Test
    fun settingsOpensForAResult() {
        val main = start()
        Host.menu(main, R.id.option_settings)
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, started.intent.component!!.className)
        // The result request must target SettingsActivity with request code 2222.
        assertEquals(2222, started.requestCode)
    }

    @Test
    fun inviteAndShareSendTheirText() {
        val main = start()
        Host.menu(main, R.id.option_invite)
        // The invite text is the three strings joined by single spaces.
        assertEquals(app.getString(R.string.pre_invitation_link_title) + " " + app.getString(R.string.invitation_link) + " " +
            app.getString(R.string.post_invitation_link_message), sharedText(main).getStringExtra(Intent.EXTRA_TEXT))

        main.load("https://news.example/", "News")
        Host.menu(main, R.id.option_share)
        val shared = sharedText(main)
        // Share sends the current page's URL as the text and its title as the subject.
        assertEquals("https://news.example/", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("News", shared.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun rateShowsTheRatingDialogWithTheStoreLink() {
        val main = start()
        Host.menu(main, R.id.option_rate)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The rating dialog is titled with the app name, and its positive button starts an
        // activity for the rate link from resources.
        assertEquals(app.getString(R.string.app_name), (dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle))!!.text.toString())
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
        assertEquals(app.getString(R.string.rate_app_link), shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun findOpensItsDialogOnlyOnAPage() {
        val main = start()
        Host.menu(main, R.id.option_find)
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it !is androidx.appcompat.app.AlertDialog || it.findViewById<View>(R.id.option_find) == null })
        main.load("https://news.example/", "News")
        Host.menu(main, R.id.option_find)
        val find = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The query typed into the find dialog must reach the find-in-page bar's search_query
        // view.
        Host.find(find.window!!.decorView, android.widget.EditText::class.java)!!.setText("world")
        find.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
        assertEquals("world", main.findInPageControl.findViewById<TextView>(R.id.search_query).text.toString())
    }



    @Test
    fun proxyOpensTheDialogOfTheProxyTypeAndRefreshes() {
        val main = start()
        Host.menu(main, R.id.option_proxy)
        // By default the proxy entry shows the location dialog fragment and broadcasts
        // OnProxyUpdated.
        assertNotNull(main.supportFragmentManager.findFragmentByTag("SelectLocationDialog"))
        assertEquals("OnProxyUpdated", shadowOf(app).broadcastIntents.last().action)

        // With proxyChoice 1 the same entry shows a list dialog of three choices instead.
        main.proxyPreferences.proxyChoice = 1
        Host.menu(main, R.id.option_proxy)
        val choices = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(3, choices.listView.adapter.count)
    }

    @Test
    fun pagesOpenFromTheMenu() {
        val main = start()
        Host.menu(main, R.id.option_bookmarks)
        Host.idleUntil { main.supportFragmentManager.fragments.any { it is BookmarksFragment } }
        Host.menu(main, R.id.option_downloads)
        Host.idleUntil { main.supportFragmentManager.fragments.any { it is DownloadsFragment } }
        // Once the downloads page is open, the pager is expected at item 2.
        assertEquals(2, main.viewPager.currentItem)
        Host.menu(main, R.id.option_history)
        // History opens as a dialog rather than a pager page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun nightModeFlipsAndTheThemeFollows() {
        val main = start()
        // The entry flips the stored night mode to 1 and the app default to MODE_NIGHT_YES.
        Host.menu(main, R.id.option_night_mode)
        assertEquals(1, main.proxyPreferences.nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The app starts again in a new process, where the system's light theme holds until the app sets one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Starting again must restore MODE_NIGHT_YES from the stored preference.
        start()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A second tap flips back to 0 and MODE_NIGHT_NO.
        Host.menu(main, R.id.option_night_mode)
        assertEquals(0, main.proxyPreferences.nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun homeMenuOpensBookmarksHistoryAndANewTab() {
        val main = start()
        main.findViewById<View>(R.id.home_button).performLongClick()
        Host.idleUntil { true }
        var menu = main.supportFragmentManager.findFragmentByTag("HomeMenuDialog") as HomeMenuDialog
        ((menu.dialog!!.window!!.decorView as ViewGroup).let { findButtons(it) })[2].performClick()
        Host.idleUntil { true }
        assertEquals(2, main.tabModel().tabCount())

        main.findViewById<View>(R.id.home_button).performLongClick()
        Host.idleUntil { true }
        menu = main.supportFragmentManager.findFragmentByTag("HomeMenuDialog") as HomeMenuDialog
        // The first button opens the bookmarks page.
        findButtons(menu.dialog!!.window!!.decorView)[0].performClick()
        Host.idleUntil { main.supportFragmentManager.fragments.any { it is BookmarksFragment } }
    }

    /**
     * Collects every Button in the tree depth-first, children in index order, so positions in the
     * result follow the layout; the children of a Button are not searched.
     */
    private fun findButtons(view: View): List<View> =
        if (view is android.widget.Button) listOf(view)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { findButtons(view.getChildAt(it)) } else emptyList()

    @Test
    fun locationDialogAppliesFreeAndUnlockedLocationsOnly() {
        val main = start()
        Host.menu(main, R.id.option_proxy)
        // The dialog is looked up again on each call, because reopening the entry builds a new
        // dialog with new rows.
        fun rows(): RecyclerView {
            val dialog = main.supportFragmentManager.findFragmentByTag("SelectLocationDialog") as androidx.fragment.app.DialogFragment
            return Host.laidOut(Host.find(dialog.dialog!!.window!!.decorView, RecyclerView::class.java)!!)
        }
        var list = rows()
        assertEquals(6, list.adapter!!.itemCount)
        val locked = list.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup
        // Tapping the row's third child and then the row itself still leaves it locked: a toast
        // and no host.
        locked.getChildAt(2).performClick()
        Host.idleUntil { true }
        locked.performClick()
        Host.idleUntil { true }
        assertEquals("Locked", ShadowToast.getTextOfLatestToast())
        assertEquals("", main.proxyPreferences.proxyLocationHost)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.idleUntil { true }
        assertEquals("de.proxy.example", main.proxyPreferences.proxyLocationHost)

        // Stores a time 600000 ms, ten minutes, before now under the locked location's host, after
        // which the row shows time left and can be picked; either text is accepted in case the
        // count crosses a minute boundary during the test.
        PreferencesHolder.preferences!!.edit().putLong("us.proxy.example", System.currentTimeMillis() - 600_000).commit()
        Host.menu(main, R.id.option_proxy)
        list = rows()
        val unlocked = list.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup
        assertTrue((unlocked.getChildAt(2) as TextView).text.toString() in listOf("49 min left", "50 min left"))
        unlocked.performClick()
        Host.idleUntil { true }
        assertEquals("us.proxy.example", main.proxyPreferences.proxyLocationHost)
        // Choosing that location also schedules an alarm.
        assertNotNull(shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm)
    }
}
