package com.dorradex.proxybrowser.unblockwebsites.preferences

import android.content.SharedPreferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The user's settings, kept in [preferences] under their property's name.
 */
class UserPreferences(val preferences: SharedPreferences) {

    /** The account the user server made for this install. */
    var user: String by string("")
    var password: String by string("")

    /** The Google id token of the signed-in account. */
    var idToken: String by string("")

    /** Set when the stored credentials are to be wiped at the next start. */
    var shouldClearAuth by boolean(false)

    /** The host of the chosen proxy location, empty for none. */
    var proxyLocationHost: String by string("")

    /** The search engine: 0 the custom one, 1 to 10 the listed ones. */
    var searchChoice by int(1)

    /** The custom search engine's query URL. */
    var customSearch: String by string("")

    /** The settings' name for [customSearch]. */
    var searchUrl: String
        get() = customSearch
        set(value) {
            customSearch = value
        }

    /** The suggestion provider: 0 none, 1 to 3 the providers. */
    var suggestionChoice by int(1)

    /** Tor or I2P: 0 neither, 1 Tor, 2 I2P. */
    var proxyChoice by int(0)

    fun proxyChoice(): Int = proxyChoice

    /** The proxy in force: 0 none, 1 a location, 2 Tor or I2P. */
    val proxyMode: Int
        get() = when {
            proxyChoice != 0 -> 2
            proxyLocationHost.isNotEmpty() -> 1
            else -> 0
        }

    /** The kind of proxy the user set up: 0 a location, 1 Tor, 2 I2P. */
    val proxyType: Int
        get() = proxyChoice

    /** The theme: 0 light, any other value dark. */
    var darkMode by int(0)

    fun darkMode(): Int = darkMode

    /** The night mode is the dark theme: 0 off, 1 on. */
    var nightMode: Int
        get() = darkMode
        set(value) {
            darkMode = value
        }

    /** The options screen's name for the dark theme. */
    var darkTheme: Boolean
        get() = darkMode != 0
        set(value) {
            darkMode = if (value) 1 else 0
        }

    var fullscreen by boolean(false)

    fun fullscreenEnabled(): Boolean = fullscreen

    /** The display screen's name for [fullscreen]. */
    var fullScreenEnabled: Boolean
        get() = fullscreen
        set(value) {
            fullscreen = value
        }

    /** Collapses the bars while a page is read. */
    var compactLayout by boolean(false)

    /** What the URL bar shows of a page: 0 its domain, 1 the full URL, 2 its title. */
    var urlBoxContentChoice by int(0)

    /** The options screen's name for [urlBoxContentChoice]. */
    var optionIndex: Int
        get() = urlBoxContentChoice
        set(value) {
            urlBoxContentChoice = value
        }

    /** Whether the search bar shows the proxy location's flag: 0 no. */
    fun getFlagMode(): Int = preferences.getInt("flagMode", 1)

    var lastUrl by string("about:blank")

    fun lastUrl(): String = lastUrl

    /** The page a new tab starts on. */
    var startUrl by string("about:home")

    fun startUrl(): String = startUrl

    /** The browser screen's options. */
    var firstToggle by boolean(false)
    var secondToggle by boolean(false)
    var eighthToggle by boolean(false)

    /** The options screen's options. */
    var bubbleMinimized by boolean(false)
    var startPageEnabled by boolean(true)
    var homepageEnabled by boolean(true)
    var saveBookmarks by boolean(true)
    var saveHistory by boolean(true)
    var printMarker by boolean(false)
    var afterWebProxy by boolean(false)
    var limitConnections by boolean(false)

    /** The text encoding pages are read in. */
    var optionText by string("UTF-8")

    /** The display screen's options; text reflow and overview mode take effect on the WebViews. */
    var hideStatusBarEnabled by boolean(false)
    var textReflowEnabled by boolean(false)
    var overviewModeEnabled by boolean(true)
    var showTabsInDrawer by boolean(false)

    /** How pages are drawn: 0 normal, 1 inverted, 2 grayscale, 3 inverted grayscale, 4 more contrast. */
    var renderingMode by int(0)

    /** Privacy: pages may ask for the location, keep cookies and third-party cookies. */
    var locationEnabled by boolean(false)
    var cookiesEnabled by boolean(true)
    var thirdPartyCookiesEnabled by boolean(false)

    /** The user agent the WebViews send, empty for their own. */
    var userAgentString by string("")

    private fun boolean(default: Boolean) = preference({ key -> preferences.getBoolean(key, default) },
        { key, value -> preferences.edit().putBoolean(key, value).apply() })

    private fun int(default: Int) = preference({ key -> preferences.getInt(key, default) },
        { key, value -> preferences.edit().putInt(key, value).apply() })

    private fun string(default: String) = preference({ key -> preferences.getString(key, default) ?: default },
        { key, value: String -> preferences.edit().putString(key, value).apply() })

    private fun <T> preference(read: (String) -> T, write: (String, T) -> Unit) = object : ReadWriteProperty<UserPreferences, T> {
        override fun getValue(thisRef: UserPreferences, property: KProperty<*>): T = read(property.name)

        override fun setValue(thisRef: UserPreferences, property: KProperty<*>, value: T) = write(property.name, value)
    }
}
