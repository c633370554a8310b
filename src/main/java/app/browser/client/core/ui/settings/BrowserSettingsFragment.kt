/*
 * Binds the browser settings screen. The search engine row shows the current engine's name, or its
 * URL when it is the custom one. A click on that row opens a list of eleven engines, the last
 * being a CustomSearchEngine built from userPreferences.customSearch. The choice is handed to an
 * OptionClickListener of kind 3 together with a SearchEngineChoice and that same list. Three
 * switches follow, each tied to a BooleanPreferenceSetter of kind 0, 1 or 2.
 */
package app.browser.client.core.ui.settings

import androidx.appcompat.app.AlertDialog

import app.browser.client.core.search.engine.BaseSearchEngine
import app.browser.client.core.search.engine.CustomSearchEngine
import app.browser.client.core.search.engine.EighthSearchEngine
import app.browser.client.core.search.engine.FifthSearchEngine
import app.browser.client.core.search.engine.FirstSearchEngine
import app.browser.client.core.search.engine.FourthSearchEngine
import app.browser.client.core.search.engine.NinthSearchEngine
import app.browser.client.core.search.engine.SecondSearchEngine
import app.browser.client.core.search.engine.SeventhSearchEngine
import app.browser.client.core.search.engine.SixthSearchEngine
import app.browser.client.core.search.engine.TenthSearchEngine
import app.browser.client.core.search.engine.ThirdSearchEngine
import app.browser.search.SearchEngineProvider

import com.dorradex.proxybrowser.unblockwebsites.R

import unnamed.BooleanPreferenceSetter
import unnamed.NoOpClickListener2
import unnamed.OptionClickListener

/**
 * The browser screen: the search engine (a listed one, or a custom URL) and the browser's options.
 */
class BrowserSettingsFragment : SettingsScreen(R.xml.preferences_browser) {

    /**
     * SettingsScreen calls this after userPreferences is set and the XML is inflated, so both are
     * ready here.
     */
    override fun bind() {
        // The summary is worked out once, at bind time. Later changes reach the row only through
        // the summaryUpdater passed to the click.
        entry("search_engine", getSearchEngineSummary(SearchEngineProvider.current())) { summaryUpdater ->
            val engines = listOf(FirstSearchEngine(), SecondSearchEngine(), ThirdSearchEngine(), FourthSearchEngine(),
                FifthSearchEngine(), SixthSearchEngine(), SeventhSearchEngine(), EighthSearchEngine(), NinthSearchEngine(),
                TenthSearchEngine(), CustomSearchEngine(userPreferences.customSearch))
            // The engine list is rebuilt on every click, so the custom entry carries the current
            // customSearch. The names shown and the list given to the listener share one order, so
            // index 10 is the custom engine.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.search_engine)
                .setItems(engines.map { it.title }.toTypedArray(), OptionClickListener(3, SearchEngineChoice(this, summaryUpdater), engines))
                .setNegativeButton(android.R.string.cancel, NoOpClickListener2.NO_OP_0)
                .show()
        }
        // The stored value sets the switch. Its changes go to a setter told apart from the other
        // two only by its first argument.
        switch("first_toggle", userPreferences.firstToggle, BooleanPreferenceSetter(0, this))
        switch("second_toggle", userPreferences.secondToggle, BooleanPreferenceSetter(1, this))
        switch("eighth_toggle", userPreferences.eighthToggle, BooleanPreferenceSetter(2, this))
    }

    /** A listed engine's name, or the custom engine's URL. */
    fun getSearchEngineSummary(engine: BaseSearchEngine): String =
        if (engine is CustomSearchEngine) engine.queryUrl else engine.title
}
