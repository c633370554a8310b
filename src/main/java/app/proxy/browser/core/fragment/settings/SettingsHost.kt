package app.proxy.browser.core.fragment.settings

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

/**
 * A settings screen, which writes the user's preferences.
 */
interface SettingsHost {
    val userPreferences: UserPreferences
}
