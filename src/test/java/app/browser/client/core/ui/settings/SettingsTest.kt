/*
 * Opens each settings screen the way a user would, from the main menu through SettingsActivity. It
 * then changes switches, list choices and text entries. It checks the stored preferences, the
 * summaries shown and their effect on the web view, the cookie manager and the window. open builds
 * a new MainActivity each time and stores it in main. The helpers toggle, choose and type act on
 * the real preference rows and dialogs and idle afterwards.
 */
package app.browser.client.core.ui.settings

import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.Preference
import androidx.preference.PreferenceGroupAdapter
import com.dorradex.proxybrowser.unblockwebsites.Host
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.activity.SettingsActivity
import com.dorradex.proxybrowser.unblockwebsites.view.CustomPreferenceSwitch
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
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    /**
     * Read through main on each access, so it follows whichever activity open built last.
     */
    private val preferences get() = main.proxyPreferences

    /** The main menu's Settings entry, then the screen [key] of the settings list. */
    private fun open(key: String): SettingsScreen {
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Host.idleUntil { true }
        Host.menu(main, R.id.option_settings)
        // The settings activity is built from the intent MainActivity started for a result, so it
        // gets whatever that intent carries.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        Host.idleUntil { true }
        screen(settings).findPreference<Preference>(key)!!.performClick()
        // Waits until the container holds a screen other than the root list, which the preference
        // click replaces.
        Host.idleUntil { screen(settings) !is com.dorradex.proxybrowser.unblockwebsites.activity.SettingsRootFragment }
        return screen(settings)
    }

    private fun screen(settings: SettingsActivity) = settings.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsScreen

    /** Taps the switch of the row [key], or with [onTitle] the row's title. */
    private fun SettingsScreen.toggle(key: String, onTitle: Boolean = false) {
        val list = listView
        // The list is measured and laid out at 320 by 2000 pixels by hand so that its rows get
        // view holders. A row outside that area would have none, and the non-null assertion would
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 2000)
        val position = (list.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(findPreference<CustomPreferenceSwitch>(key)!!)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // By default the row's switch widget is clicked. With onTitle, a down and an up touch are
        // sent at the title's centre, so the row's own click handling does the toggle.
        if (!onTitle) {
            row.findViewById<SwitchCompat>(android.R.id.switchInputMethod).performClick()
            return
        }
        val title = row.findViewById<View>(android.R.id.title)
        // The title's rectangle is mapped into the list's coordinates because the touch events are
        // dispatched to the list.
        val at = Rect().also { title.getDrawingRect(it); list.offsetDescendantRectToMyCoords(title, it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at.exactCenterX(), at.exactCenterY(), 0))
        }
        Host.idleUntil { true }
    }

    /**
     * Clicks the list preference, then picks the item at position in the dialog it shows, passing
     * the position as the id too.
     */
    private fun SettingsScreen.choose(key: String, position: Int) {
        findPreference<Preference>(key)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, position.toLong())
        Host.idleUntil { true }
    }

    /**
     * Fills the first EditText of the dialog the preference opens and confirms with the positive
     * button.
     */
    private fun SettingsScreen.type(key: String, text: String) {
        findPreference<Preference>(key)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        Host.find(dialog.window!!.decorView, EditText::class.java)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
    }


    /**
     * Submits text from the home page's field with the search action and returns the URL the
     * current tab last loaded.
     */
    private fun searchAndLoad(text: String): String {
        val field = main.pagerAdapter.homeFragment.requireView().findViewById<EditText>(R.id.edit_text)
        field.requestFocus()
        field.setText(text)
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        Host.idleUntil { true }
        return shadowOf(main.tabModel().currentTab()!!.webView).lastLoadedUrl
    }

    /**
     * List position 2 stores choice 3. Position 10 asks for a custom URL, stores choice 0 and
     * shows that URL as the summary. A later search appends the query with plus for the space.
     */
    @Test
    fun searchEngineAndUserAgentAreStoredAndUsed() {
        var screen = open("browser")
        screen.choose("search_engine", 2)
        assertEquals(3, preferences.searchChoice)
        assertEquals("DuckDuckGo", screen.findPreference<Preference>("search_engine")!!.summary)

        screen.choose("search_engine", 10)
        Host.find(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java)!!.setText("https://find.example/?q=")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
        assertEquals(0, preferences.searchChoice)
        assertEquals("https://find.example/?q=", screen.findPreference<Preference>("search_engine")!!.summary)

        // open replaces main, so the user agent and search checks below run on a fresh activity
        // that reads the stored preferences.
        screen = open("general")
        screen.type("user_agent", "TestAgent/1.0")
        assertEquals("TestAgent/1.0", preferences.userAgentString)
        assertEquals(app.getString(R.string.agent_custom), screen.findPreference<Preference>("user_agent")!!.summary)

        assertEquals("https://find.example/?q=proxy+sites", searchAndLoad("proxy sites"))
        assertEquals("TestAgent/1.0", main.tabModel().currentTab()!!.webView!!.settings.userAgentString)
    }

    /**
     * Three switches are tapped directly and two by their titles; all but overview_mode are
     * expected on. A reopened screen must show the same states. A loaded page must use text
     * autosizing without overview mode.
     */
    @Test
    fun displaySettingsAreStoredAndApplied() {
        val screen = open("display")
        listOf("hide_status_bar", "full_screen", "tabs_in_drawer").forEach { screen.toggle(it) }
        listOf("text_reflow", "overview_mode").forEach { screen.toggle(it, onTitle = true) }
        assertTrue(preferences.hideStatusBarEnabled && preferences.fullScreenEnabled && preferences.textReflowEnabled && preferences.showTabsInDrawer)
        assertFalse(preferences.overviewModeEnabled)
        open("display").run {
            assertTrue(findPreference<CustomPreferenceSwitch>("text_reflow")!!.isChecked)
            assertFalse(findPreference<CustomPreferenceSwitch>("overview_mode")!!.isChecked)
        }
        searchAndLoad("example.com")
        val settings = main.tabModel().currentTab()!!.webView!!.settings
        assertEquals(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING, settings.layoutAlgorithm)
        assertFalse(settings.loadWithOverviewMode)
        // A new activity is built because the fullscreen flag is checked on a window created after
        // the preference was stored.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get().also {
            assertTrue(it.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        }

        // Rendering list position 2 is stored as mode 2 and shown with the grayscale summary.
        val rendering = open("rendering")
        rendering.choose("rendering_mode", 2)
        assertEquals(2, preferences.renderingMode)
        assertEquals(app.getString(R.string.rendering_grayscale), rendering.findPreference<Preference>("rendering_mode")!!.summary)
    }

    /**
     * Location and third-party cookies are switched on and cookies off. After a page load, this
     * must reach the global cookie manager and the tab's geolocation setting.
     */
    @Test
    fun privacySettingsReachTheCookieManagerAndTheWebView() {
        val screen = open("privacy")
        listOf("location", "cookies", "third_party_cookies").forEach { screen.toggle(it) }
        assertTrue(preferences.locationEnabled && preferences.thirdPartyCookiesEnabled)
        assertFalse(preferences.cookiesEnabled)
        searchAndLoad("example.com")
        assertFalse(CookieManager.getInstance().acceptCookie())
        assertTrue((main.tabModel().currentTab()!!.webView!!.settings as org.robolectric.fakes.RoboWebSettings).geolocationEnabled)
    }

    /**
     * After one tap each, five of the nine option switches end on. The start page, homepage,
     * bookmark saving and history saving end off.
     */
    @Test
    fun browserAndOptionSettingsAreStoredWithTheirSummaries() {
        var screen = open("browser")
        listOf("first_toggle", "second_toggle", "eighth_toggle").forEach { screen.toggle(it) }
        assertTrue(preferences.firstToggle && preferences.secondToggle && preferences.eighthToggle)

        screen = open("options")
        listOf("bubble_minimized", "dark_theme", "start_page", "homepage", "save_bookmarks", "save_history", "print_marker",
            "after_web_proxy", "limit_connections").forEach { screen.toggle(it) }
        assertTrue(preferences.bubbleMinimized && preferences.darkTheme && preferences.printMarker && preferences.afterWebProxy && preferences.limitConnections)
        assertFalse(preferences.startPageEnabled || preferences.homepageEnabled || preferences.saveBookmarks || preferences.saveHistory)

        // Each list choice stores its value and shows a matching summary: encoding item 0, URL box
        // item 1 and proxy app item 1.
        screen.choose("text_encoding", 0)
        assertEquals("ISO-8859-1", preferences.optionText)
        assertEquals("ISO-8859-1", screen.findPreference<Preference>("text_encoding")!!.summary)
        screen.choose("url_box", 1)
        assertEquals(1, preferences.urlBoxContentChoice)
        assertEquals(app.getString(R.string.url_box_url), screen.findPreference<Preference>("url_box")!!.summary)
        screen.choose("proxy_app", 1)
        assertEquals(1, preferences.proxyChoice)
        assertEquals("Tor", screen.findPreference<Preference>("proxy_app")!!.summary)
    }
}
