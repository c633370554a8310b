/*
 * Tests the three suggestion providers and the app's HTTP client against a local stub server,
 * whose address is passed in the suggestionServer system property before each test. The client is
 * the app's own OkHttpClient with an extra interceptor that records every request URL, so the
 * tests can read query parameters and count requests. The default locale is saved first and
 * restored after each test, because the tests change it.
 */
package app.browser.search

import android.app.Application
import app.browser.cache.CacheSettings
import app.proxy.browser.core.search.provider.DefaultSuggestionProvider
import app.proxy.browser.core.search.provider.SecondarySuggestionProvider
import app.proxy.browser.core.search.provider.TertiarySuggestionProvider
import com.app.proxy.browser.search.suggestions.SuggestionsClient
import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.SuggestionServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SuggestionsTest {
    private val server = SuggestionServer(0)
    private val app: Application = RuntimeEnvironment.getApplication()
    private val requested = ArrayList<HttpUrl>()
    private val client: OkHttpClient = BrowserApp.appComponent.httpClientProvider.get().newBuilder()
        .addInterceptor { chain -> requested.add(chain.request().url); chain.proceed(chain.request()) }
        .build()
    private val locale = Locale.getDefault()

    @Before
    fun pointAtServer() {
        System.setProperty("suggestionServer", server.url())
    }

    @After
    fun stop() {
        server.close()
        System.clearProperty("suggestionServer")
        Locale.setDefault(locale)
    }

    @Test
    fun eachProviderGivesFiveSuggestionsInTheLocalesLanguage() {
        // Under a French locale each provider must send "fr" under its own parameter name and
        // return five suggestions that start with the query and whose title equals the URL.
        Locale.setDefault(Locale.FRENCH)
        // FORCE_NETWORK keeps OkHttp's cache from answering, so every call reaches the server and
        // passes the interceptor.
        val cache = CacheControl.FORCE_NETWORK
        val providers = listOf(
            DefaultSuggestionProvider(client, cache, app) to "hl",
            SecondarySuggestionProvider(client, cache, app) to "kl",
            TertiarySuggestionProvider(client, cache, app) to "language")
        for ((provider, languageParameter) in providers) {
            val suggestions = provider.getSuggestions("weather").blockingGet()
            assertEquals(5, suggestions.size)
            assertTrue(suggestions.all { it.url.startsWith("weather") && it.title == it.url })
            assertEquals("fr", requested.last().queryParameter(languageParameter))
        }
        // A locale with an empty language is expected to fall back to "en".
        Locale.setDefault(Locale("", "DE"))
        DefaultSuggestionProvider(client, cache, app).getSuggestions("proxy").blockingGet()
        assertEquals("en", requested.last().queryParameter("hl"))
    }

    @Test
    fun failedRequestOrUnsupportedCharsetGivesNoSuggestions() {
        // With the server closed the request fails, and the provider gives an empty list instead
        // of an error.
        server.close()
        assertEquals(emptyList<HistoryItem>(),
            SecondarySuggestionProvider(client, CacheControl.FORCE_NETWORK, app).getSuggestions("weather").blockingGet())

        // Points a client at the stub server but names a charset that Java doesn't know.
        val badCharset = object : SuggestionsClient(client, CacheControl.FORCE_NETWORK, app, "no-such-charset") {
            override val providerIndex = 9
            override fun buildUrl(query: String, language: String) = server.url().toHttpUrl()
            override fun parse(body: ResponseBody) = listOf(HistoryItem("never"))
        }
        assertEquals(emptyList<HistoryItem>(), badCharset.getSuggestions("weather").blockingGet())
        // The interceptor records a request before sending it, so the failed one counts; a total
        // of one means the bad-charset client returned empty without sending anything.
        assertTrue(requested.size == 1)
    }

    @Test
    fun appClientSendsJsonContentTypeAndRewritesCacheControl() {
        // CacheSettings.maxAge is global, so it is set back in the finally block.
        CacheSettings.maxAge = 60
        try {
            val response = BrowserApp.appComponent.httpClientProvider.get().newCall(
                Request.Builder().url(server.url() + "/ac/?q=news").header("X-Client", "test").build()).execute()
            // networkResponse.request is the request as sent after the app's interceptors, so it
            // shows the added Content-Type next to the caller's own header.
            val sent = response.networkResponse!!.request
            assertEquals("application/json; charset=utf-8", sent.header("Content-Type"))
            assertEquals("test", sent.header("X-Client"))
            // The response's cache-control is rewritten from maxAge: 60 gives "max-age=60,
            // max-stale=60".
            assertEquals("max-age=60, max-stale=60", response.header("cache-control"))
            response.close()
        } finally {
            CacheSettings.maxAge = 86400
        }
    }
}
