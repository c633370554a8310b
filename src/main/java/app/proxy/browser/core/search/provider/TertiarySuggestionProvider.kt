/*
 * Fetches search suggestions from an OpenSearch-style endpoint. SuggestionsClient calls buildUrl
 * for the request and parse to read the answer. The answer's second element holds the suggested
 * words.
 */
package app.proxy.browser.core.search.provider

import android.app.Application

import com.app.proxy.browser.search.suggestions.SuggestionsClient
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray

/**
 * Suggestions as an OpenSearch JSON array: GET /osjson.aspx?query=<query>&language=<language>
 * answers ["query", ["...", ...]].
 */
class TertiarySuggestionProvider(httpClient: OkHttpClient, cacheControl: CacheControl, application: Application) :
    SuggestionsClient(httpClient, cacheControl, application, "UTF-8") {

    override val providerIndex = 3

    /**
     * The host can be replaced by the "suggestionServer" property. The query keeps its percent
     * escapes, while the language is encoded.
     */
    override fun buildUrl(query: String, language: String): HttpUrl =
        baseUrl("https://api.bing.com").newBuilder()
            .addPathSegments("osjson.aspx")
            .addEncodedQueryParameter("query", query)
            .addQueryParameter("language", language)
            .build()

    override fun parse(body: ResponseBody): List<HistoryItem> {
        // Element 0 echoes the query and element 1 is the list of suggestions. For
        // ["cat",["cats","catalog"]] the result is two items. A response shorter than two elements
        // throws.
        val words = JSONArray(body.string()).getJSONArray(1)
        return (0 until words.length()).map {
            val text = words.getString(it)
            // The suggestion text serves as both title and URL, so picking it searches for that
            // text.
            HistoryItem(text, text)
        }
    }
}
