package app.browser.client.core.ui.settings

/**
 * The options screen's managed choice (the proxy app): [callback] gets the chosen name.
 */
class ManagedChoice(@JvmField val fragment: OptionsSettingsFragment, @JvmField val callback: (String) -> Unit)

/**
 * The browser screen's search engine choice.
 */
class SearchEngineChoice(@JvmField val fragment: BrowserSettingsFragment, @JvmField val summaryUpdater: SummaryUpdater)
