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

    companion object {
        private const val USER = "user"
        private const val PASSWORD = "password"
        private const val ID_TOKEN = "idToken"
        private const val SHOULD_CLEAR_AUTH = "shouldClearAuth"
        private const val PROXY_LOCATION_HOST = "proxyLocationHost"
        private const val SEARCH_CHOICE = "searchChoice"
        private const val CUSTOM_SEARCH = "customSearch"
        private const val SUGGESTION_CHOICE = "suggestionChoice"
    }
}
