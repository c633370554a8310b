package app.browser.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import java.net.URLEncoder

/**
 * The browser's URL rules: the home page, search text against addresses, and the forms the
 * search bar shows.
 */
object UrlUtils {
    private val SCHEME = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://|^(about|javascript|data|file|mailto|content):", RegexOption.IGNORE_CASE)
    private val HOST = Regex("^[^\\s/]+\\.[^\\s/.]{2,}(:\\d+)?(/.*)?$|^localhost(:\\d+)?(/.*)?$")
    private val SPECIAL_SCHEMES = listOf("about:", "file:", "data:", "javascript:", "content:")

    /** The blank page of a tab at home, or none at all. */
    @JvmStatic
    fun isHomeUrl(url: String?): Boolean = url.isNullOrBlank() || url == "about:blank" || url == "about:home"

    /**
     * An address stays an address (a bare host gets "http://"); other text, when [canBeSearch],
     * becomes the search URL with the encoded text in place of "%s".
     */
    @JvmStatic
    fun buildSearchUrl(text: String, canBeSearch: Boolean, searchUrl: String): String {
        val trimmed = text.trim()
        return when {
            !trimmed.contains(' ') && SCHEME.containsMatchIn(trimmed) -> trimmed
            !trimmed.contains(' ') && HOST.matches(trimmed) -> "http://$trimmed"
            canBeSearch -> searchUrl.replace("%s", URLEncoder.encode(trimmed, "UTF-8"))
            else -> trimmed
        }
    }

    /** The URL without "http://", "https://", a leading "www." and a trailing "/". */
    @JvmStatic
    fun stripUrl(url: String?): String? {
        url ?: return null
        return url.removePrefix("https://").removePrefix("http://").removePrefix("www.").removeSuffix("/")
    }

    /** The URL as the search bar shows it outside editing: stripped, and empty for home. */
    @JvmStatic
    fun displayUrl(url: String?): String = if (isHomeUrl(url)) "" else stripUrl(url) ?: ""

    /** The form of the URL the bar shows for the page loaded through the proxy. */
    @JvmStatic
    fun urlWithProxy(url: String?): String = displayUrl(url)

    /** Pages that are not web addresses: home, about:, file:, data:, javascript: and content:. */
    @JvmStatic
    fun isSpecialUrl(url: String?): Boolean =
        isHomeUrl(url) || SPECIAL_SCHEMES.any { url!!.startsWith(it, ignoreCase = true) }

    /** The URL's host without "www."; text that is no URL, stripped. */
    @JvmStatic
    fun shortenUrl(url: String): String {
        val host = Uri.parse(if (SCHEME.containsMatchIn(url)) url else "http://$url").host
        return host?.removePrefix("www.") ?: stripUrl(url) ?: url
    }

    /** Hands the URL to the app that opens it, if there is one. */
    @JvmStatic
    fun handleUrl(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
