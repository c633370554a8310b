/*
 * Queries Google's suggestion service with the language and the query. Each suggestion element in
 * the XML reply becomes one HistoryItem, with the suggested text passed as both constructor
 * arguments.
 */
package app.proxy.browser.core.search.provider

import android.app.Application
import android.util.Xml

import com.app.proxy.browser.search.suggestions.SuggestionsClient
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.xmlpull.v1.XmlPullParser

/**
 * Suggestions as XML: GET /complete/search?output=toolbar&hl=<language>&q=<query> answers
 * <toplevel><CompleteSuggestion><suggestion data="..."/></CompleteSuggestion>...</toplevel>.
 */
class DefaultSuggestionProvider(httpClient: OkHttpClient, cacheControl: CacheControl, application: Application) :
    SuggestionsClient(httpClient, cacheControl, application, "UTF-8") {

    /**
     * Index 1 ties this provider to that value of the user's suggestion choice.
     */
    override val providerIndex = 1

    /**
     * The query is added as already encoded, so the caller must pass it URL-encoded; the language
     * goes through normal encoding.
     */
    override fun buildUrl(query: String, language: String): HttpUrl =
        baseUrl("https://suggestqueries.google.com").newBuilder()
            .addPathSegments("complete/search")
            .addQueryParameter("output", "toolbar")
            .addQueryParameter("hl", language)
            .addEncodedQueryParameter("q", query)
            .build()

    override fun parse(body: ResponseBody): List<HistoryItem> {
        val parser = Xml.newPullParser()
        parser.setInput(body.byteStream(), encoding)
        val suggestions = ArrayList<HistoryItem>()
        // The scan runs every event to the document's end, so a suggestion tag counts wherever it
        // sits. A tag without a data attribute gives null text.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "suggestion") {
                val text = parser.getAttributeValue(null, "data")
                suggestions.add(HistoryItem(text, text))
            }
        }
        return suggestions
    }
}
