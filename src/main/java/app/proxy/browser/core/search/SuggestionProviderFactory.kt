package app.proxy.browser.core.search

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

/**
 * Where the search bar reads which suggestion provider the user chose.
 */
object SuggestionProviderFactory {
    val userPreferences: UserPreferences
        get() = BrowserApp.appComponent.userPreferencesProvider.get()
}
