/*
 * Binds the general, display and privacy settings screens to UserPreferences. Each bind call pairs
 * a preference key with the stored value and with a handler that writes the change back. Several
 * of these values, such as text reflow, overview mode, location, cookies and third-party cookies,
 * are the ones BrowserTab.applySettings reads, so a tab picks up a change on its next loadUrl.
 */
package com.app.proxy.browser.ui.settings

import app.browser.client.core.dialog.DialogHelper
import app.browser.client.core.search.engine.CustomSearchEngine
import app.browser.client.core.ui.settings.SettingsScreen

import com.app.proxy.browser.search.engine.SearchEngine
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

import unnamed.FlagSetter
import unnamed.PreferenceSetter
import unnamed.SearchUrlSetter
import unnamed.SharedLambdas

/**
 * The general screen: the custom search URL and the user agent.
 */
class GeneralSettingsFragment : SettingsScreen(R.xml.preferences_general) {

    /**
     * Exposes the screen's preferences as a public method.
     */
    fun getPreferences(): UserPreferences = userPreferences

    override fun bind() {
        // The summary shows the stored search URL. A click opens an input dialog filled with that
        // URL, and the result goes to SearchUrlSetter, which also gets the summaryUpdater and the
        // current custom engine.
        entry("search_url", userPreferences.searchUrl) { summaryUpdater ->
            DialogHelper.showInputDialog(requireActivity(), R.string.search_engine_custom, R.string.search_engine_custom,
                userPreferences.searchUrl, R.string.action_ok,
                SearchUrlSetter(0, this, summaryUpdater, CustomSearchEngine(userPreferences.searchUrl)), SharedLambdas.SEARCH_DIALOG_ACTION)
        }
        // An empty user agent is given to the summary as null. The dialog is still filled with the
        // stored string, even when it is empty.
        entry("user_agent", userPreferences.userAgentString.ifEmpty { null }) { summaryUpdater ->
            DialogHelper.showInputDialog(requireActivity(), R.string.agent_custom, R.string.agent_custom,
                userPreferences.userAgentString, R.string.action_ok,
                SearchUrlSetter(1, requireActivity(), this, summaryUpdater), SharedLambdas.SEARCH_DIALOG_ACTION)
        }
    }

    /** An engine's name; for the custom one, the URL now stored. */
    fun getSearchEngineSummary(engine: SearchEngine): String =
        if (engine is CustomSearchEngine) userPreferences.searchUrl else engine.title
}

/**
 * The display screen: status bar, full screen, text reflow, overview mode and tabs in a drawer.
 */
class DisplaySettingsFragment : SettingsScreen(R.xml.preferences_display) {
    /**
     * Each switch starts from the stored flag. Its change goes to a FlagSetter of its own kind,
     * bound to this screen.
     */
    override fun bind() {
        switch("hide_status_bar", userPreferences.hideStatusBarEnabled, FlagSetter(0, this))
        switch("full_screen", userPreferences.fullScreenEnabled, FlagSetter(1, this))
        switch("text_reflow", userPreferences.textReflowEnabled, FlagSetter(2, this))
        switch("overview_mode", userPreferences.overviewModeEnabled, FlagSetter(3, this))
        // Stores the choice of showing the tab list in a drawer.
        switch("tabs_in_drawer", userPreferences.showTabsInDrawer, FlagSetter(4, this))
    }
}

/**
 * The privacy screen: location requests, cookies and third-party cookies.
 */
class PrivacySettingsFragment : SettingsScreen(R.xml.preferences_privacy) {
    /**
     * These three flags feed applySettings: location through setGeolocationEnabled, and the two
     * cookie flags through CookieManager.
     */
    override fun bind() {
        switch("location", userPreferences.locationEnabled, PreferenceSetter(0, this))
        switch("cookies", userPreferences.cookiesEnabled, PreferenceSetter(1, this))
        // The third-party setting takes effect per WebView, while the cookies switch above applies
        // to the whole app.
        switch("third_party_cookies", userPreferences.thirdPartyCookiesEnabled, PreferenceSetter(2, this))
    }
}
