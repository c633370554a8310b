/*
 * Fetches search suggestions from a JSON autocomplete endpoint. SuggestionsClient calls buildUrl
 * to form the request for a query and language, and parse to turn the response body into
 * HistoryItems.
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
 * Suggestions as JSON objects: GET /ac/?q=<query>&kl=<language> answers [{"phrase": "..."}, ...].
 */
class SecondarySuggestionProvider(httpClient: OkHttpClient, cacheControl: CacheControl, application: Application) :
    SuggestionsClient(httpClient, cacheControl, application, "UTF-8") {

    override val providerIndex = 2

    /**
     * The base can be replaced through the "suggestionServer" property. The query is added as
     * already encoded, so percent escapes it carries are kept; the language is encoded here.
     */
    override fun buildUrl(query: String, language: String): HttpUrl =
        baseUrl("https://duckduckgo.com").newBuilder()
            .addPathSegments("ac/")
            .addEncodedQueryParameter("q", query)
            .addQueryParameter("kl", language)
            .build()

    /**
     * Reads the whole body as a JSON array of objects. Malformed JSON, or an element without
     * "phrase", throws. For [{"phrase":"cats"},{"phrase":"cat toys"}] the result is two items,
     * each with the phrase as both title and URL.
     */
    override fun parse(body: ResponseBody): List<HistoryItem> {
        val array = JSONArray(body.string())
        return (0 until array.length()).map {
            val text = array.getJSONObject(it).getString("phrase")
            HistoryItem(text, text)
        }
    }
}
