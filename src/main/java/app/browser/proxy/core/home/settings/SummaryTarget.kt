package app.browser.proxy.core.home.settings

/**
 * A setting whose summary shows its value.
 */
interface SummaryTarget {
    fun setSummary(summary: CharSequence)
}
