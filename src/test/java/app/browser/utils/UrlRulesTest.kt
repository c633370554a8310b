/*
 * Checks the URL helpers. Typed text becomes either a search URL for the engine chosen in
 * preferences or a normalised address, and addresses are shortened for display. The first test
 * changes preferences partway through, so its search helper asks for the current engine on every
 * call.
 */
package app.browser.utils

import app.browser.search.SearchEngineProvider
import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlRulesTest {

    @Test
    fun searchTextBecomesTheChosenEnginesQueryUrl() {
        val preferences = BrowserApp.appComponent.userPreferencesProvider.get()
        // Appends the %s placeholder to the engine's query URL, which buildSearchUrl fills with
        // the encoded text. The engine is read on each call, so the preference changes below take
        // effect.
        fun search(text: String) = UrlUtils.buildSearchUrl(text, true, SearchEngineProvider.current().queryUrl + "%s")
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=two+words", search("two words"))
        preferences.searchChoice = 3
        // A literal plus must be percent-encoded as %2B, unlike the space above, which becomes +.
        assertEquals("https://duckduckgo.com/?q=c%2B%2B", search("c++"))
        preferences.searchChoice = 0
        preferences.customSearch = "https://search.example/find?term="
        // The surrounding spaces are trimmed before the text goes into the custom URL.
        assertEquals("https://search.example/find?term=proxy", search(" proxy "))
    }

    @Test
    fun addressesStayAddresses() {
        assertEquals("https://a.example/path?x=1", UrlUtils.buildSearchUrl("https://a.example/path?x=1", true, "s=%s"))
        assertEquals("http://example.com/page", UrlUtils.buildSearchUrl("example.com/page", true, "s=%s"))
        assertEquals("http://localhost:8080", UrlUtils.buildSearchUrl("localhost:8080", true, "s=%s"))
        assertEquals("about:blank", UrlUtils.buildSearchUrl("about:blank", true, "s=%s"))
        assertEquals("s=example.com+page", UrlUtils.buildSearchUrl("example.com page", true, "s=%s"))
    }

    @Test
    fun urlsAreStrippedAndShortenedForDisplay() {
        assertEquals("example.com/news", UrlUtils.stripUrl("https://www.example.com/news/"))
        assertEquals("example.com", UrlUtils.shortenUrl("https://www.example.com/news/today"))
        assertEquals("example.com/news", UrlUtils.urlWithProxy("http://example.com/news"))
        assertEquals("", UrlUtils.displayUrl("about:blank"))
        assertTrue(UrlUtils.isHomeUrl("") && UrlUtils.isHomeUrl("about:home"))
        assertTrue(UrlUtils.isSpecialUrl("file:///sdcard/a.html") && UrlUtils.isSpecialUrl(""))
        assertFalse(UrlUtils.isSpecialUrl("https://example.com"))
    }
}
