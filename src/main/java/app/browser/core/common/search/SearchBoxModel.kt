package app.browser.core.common.search

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

/**
 * The search box's settings: what the URL bar shows of a page.
 */
class SearchBoxModel(val userPreferences: UserPreferences)
