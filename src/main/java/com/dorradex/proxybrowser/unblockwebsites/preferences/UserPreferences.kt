package com.dorradex.proxybrowser.unblockwebsites.preferences

import android.content.SharedPreferences

/**
 * The user's settings, kept in [preferences].
 */
class UserPreferences(val preferences: SharedPreferences) {

    /** The account the user server made for this install. */
    var user: String?
        get() = preferences.getString(USER, "")
        set(value) = preferences.edit().putString(USER, value).apply()

    var password: String?
        get() = preferences.getString(PASSWORD, "")
        set(value) = preferences.edit().putString(PASSWORD, value).apply()

    /** The Google id token of the signed-in account. */
    var idToken: String?
        get() = preferences.getString(ID_TOKEN, "")
        set(value) = preferences.edit().putString(ID_TOKEN, value).apply()

    /** Set when the stored credentials are to be wiped at the next start. */
    var shouldClearAuth: Boolean
        get() = preferences.getBoolean(SHOULD_CLEAR_AUTH, false)
        set(value) = preferences.edit().putBoolean(SHOULD_CLEAR_AUTH, value).apply()

    /** The host of the chosen proxy location, empty for none. */
    var proxyLocationHost: String
        get() = preferences.getString(PROXY_LOCATION_HOST, "") ?: ""
        set(value) = preferences.edit().putString(PROXY_LOCATION_HOST, value).apply()

    /** The search engine: 0 the custom one, 1 to 10 the listed ones. */
    var searchChoice: Int
        get() = preferences.getInt(SEARCH_CHOICE, 1)
        set(value) = preferences.edit().putInt(SEARCH_CHOICE, value).apply()

    /** The custom search engine's query URL. */
    var customSearch: String
        get() = preferences.getString(CUSTOM_SEARCH, "") ?: ""
        set(value) = preferences.edit().putString(CUSTOM_SEARCH, value).apply()

    /** The suggestion provider: 0 none, 1 to 3 the providers. */
    var suggestionChoice: Int
        get() = preferences.getInt(SUGGESTION_CHOICE, 1)
        set(value) = preferences.edit().putInt(SUGGESTION_CHOICE, value).apply()

    /** Tor or I2P: 0 neither, 1 Tor, 2 I2P. */
    var proxyChoice: Int
        get() = preferences.getInt(PROXY_CHOICE, 0)
        set(value) = preferences.edit().putInt(PROXY_CHOICE, value).apply()

    fun proxyChoice(): Int = proxyChoice

    /** The proxy in force: 0 none, 1 a location, 2 Tor or I2P. */
    val proxyMode: Int
        get() = when {
            proxyChoice != 0 -> 2
            proxyLocationHost.isNotEmpty() -> 1
            else -> 0
        }

    /** The theme: 0 light, any other value dark. */
    var darkMode: Int
        get() = preferences.getInt(DARK_MODE, 0)
        set(value) = preferences.edit().putInt(DARK_MODE, value).apply()

    fun darkMode(): Int = darkMode

    /** The night mode is the dark theme: 0 off, 1 on. */
    var nightMode: Int
        get() = darkMode
        set(value) {
            darkMode = value
        }

    /** The kind of proxy the user set up: 0 a location, 1 Tor, 2 I2P. */
    val proxyType: Int
        get() = proxyChoice

    var fullscreen: Boolean
        get() = preferences.getBoolean(FULLSCREEN, false)
        set(value) = preferences.edit().putBoolean(FULLSCREEN, value).apply()

    fun fullscreenEnabled(): Boolean = fullscreen

    /** Collapses the bars while a page is read. */
    var compactLayout: Boolean
        get() = preferences.getBoolean(COMPACT_LAYOUT, false)
        set(value) = preferences.edit().putBoolean(COMPACT_LAYOUT, value).apply()

    /** What the URL bar shows of a page: 0 its domain, 1 the full URL, 2 its title. */
    var urlBoxContentChoice: Int
        get() = preferences.getInt(URL_BOX_CONTENT_CHOICE, 0)
        set(value) = preferences.edit().putInt(URL_BOX_CONTENT_CHOICE, value).apply()

    /** Whether the search bar shows the proxy location's flag: 0 no. */
    fun getFlagMode(): Int = preferences.getInt(FLAG_MODE, 1)

    var lastUrl: String
        get() = preferences.getString(LAST_URL, "about:blank") ?: "about:blank"
        set(value) = preferences.edit().putString(LAST_URL, value).apply()

    fun lastUrl(): String = lastUrl

    /** The page a new tab starts on. */
    var startUrl: String
        get() = preferences.getString(START_URL, "about:home") ?: "about:home"
        set(value) = preferences.edit().putString(START_URL, value).apply()

    fun startUrl(): String = startUrl

    companion object {
        private const val USER = "user"
        private const val PASSWORD = "password"
        private const val ID_TOKEN = "idToken"
        private const val SHOULD_CLEAR_AUTH = "shouldClearAuth"
        private const val PROXY_LOCATION_HOST = "proxyLocationHost"
        private const val SEARCH_CHOICE = "searchChoice"
        private const val CUSTOM_SEARCH = "customSearch"
        private const val SUGGESTION_CHOICE = "suggestionChoice"
        private const val PROXY_CHOICE = "proxyChoice"
        private const val DARK_MODE = "darkMode"
        private const val FULLSCREEN = "fullscreen"
        private const val COMPACT_LAYOUT = "compactLayout"
        private const val URL_BOX_CONTENT_CHOICE = "urlBoxContentChoice"
        private const val FLAG_MODE = "flagMode"
        private const val LAST_URL = "lastUrl"
        private const val START_URL = "startUrl"
    }
}
