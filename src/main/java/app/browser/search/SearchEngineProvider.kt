/*
 * Turns the stored searchChoice into a search engine object. Each call reads the preferences again
 * and builds a new engine, so a changed choice takes effect on the next call without any cache to
 * clear.
 */
package app.browser.search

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

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp

object SearchEngineProvider {

    /**
     * The engine the user chose: 0 the custom one, 1 to 10 the listed ones, the first otherwise.
     */
    @JvmStatic
    fun current(): BaseSearchEngine {
        // Fetched from the app component on every call rather than kept.
        val preferences = BrowserApp.appComponent.userPreferencesProvider.get()
        return when (preferences.searchChoice) {
            // The custom engine receives preferences.customSearch exactly as stored.
            0 -> CustomSearchEngine(preferences.customSearch)
            2 -> SecondSearchEngine()
            3 -> ThirdSearchEngine()
            4 -> FourthSearchEngine()
            5 -> FifthSearchEngine()
            6 -> SixthSearchEngine()
            7 -> SeventhSearchEngine()
            8 -> EighthSearchEngine()
            9 -> NinthSearchEngine()
            // No branch handles 1: a choice of 1, like 11 or -1, falls through to else and gives
            // FirstSearchEngine.
            10 -> TenthSearchEngine()
            else -> FirstSearchEngine()
        }
    }
}
