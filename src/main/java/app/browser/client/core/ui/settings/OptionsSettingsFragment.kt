/*
 * Binds the options screen. bind creates a SettingsManager, then binds nine switches whose
 * BooleanSettingSetter kind is their position in one list. It also binds three rows, each opening
 * a list dialog with an OptionClickListener of kind 0, 1 or 2. The proxy row passes a
 * ManagedChoice whose callback writes the chosen name back as that row's summary.
 */
package app.browser.client.core.ui.settings

import androidx.appcompat.app.AlertDialog

import app.browser.client.core.manager.SettingsManager
import app.browser.client.core.values.OptionValues

import com.dorradex.proxybrowser.unblockwebsites.R

import unnamed.BooleanSettingSetter
import unnamed.NoOpClickListener2
import unnamed.OptionClickListener

/**
 * The options screen: its toggles, the text encoding, what the URL bar shows, and the proxy app.
 */
class OptionsSettingsFragment : SettingsScreen(R.xml.preferences_options) {
    /**
     * Assigned in bind, so it is usable only once the preferences have been created.
     */
    lateinit var settingsManager: SettingsManager

    override fun bind() {
        settingsManager = SettingsManager()
        // The list order is the contract: each pair's index becomes its setter kind, so
        // bubble_minimized is 0 and limit_connections is 8. Reordering the list changes which
        // setting each switch writes.
        val toggles = listOf("bubble_minimized" to userPreferences.bubbleMinimized, "dark_theme" to userPreferences.darkTheme,
            "start_page" to userPreferences.startPageEnabled, "homepage" to userPreferences.homepageEnabled,
            "save_bookmarks" to userPreferences.saveBookmarks, "save_history" to userPreferences.saveHistory,
            "print_marker" to userPreferences.printMarker, "after_web_proxy" to userPreferences.afterWebProxy,
            "limit_connections" to userPreferences.limitConnections)
        // Destructuring gives each pair's key and stored value, and forEachIndexed supplies the
        // kind.
        toggles.forEachIndexed { kind, (key, checked) -> switch(key, checked, BooleanSettingSetter(kind, this)) }
        // The stored encoding name is itself the summary. The dialog lists OptionValues.ENTRIES.
        entry("text_encoding", userPreferences.optionText) { summaryUpdater ->
            list(R.string.text_encoding, OptionValues.ENTRIES, OptionClickListener(0, this, summaryUpdater))
        }
        // Index 0 shows the domain, 1 the URL and 2 the title. Any other stored index makes
        // getOptionSummary throw IndexOutOfBoundsException.
        entry("url_box", getOptionSummary(userPreferences.optionIndex)) { summaryUpdater ->
            list(R.string.url_box, Array(3) { getOptionSummary(it) }, OptionClickListener(1, this, summaryUpdater))
        }
        // proxyChoice indexes proxy_choices_array, so it must stay within that array's bounds. The
        // same array supplies the dialog's items, so the tapped index and the stored choice agree.
        entry("proxy_app", resources.getStringArray(R.array.proxy_choices_array)[userPreferences.proxyChoice]) { summaryUpdater ->
            list(R.string.http_proxy, resources.getStringArray(R.array.proxy_choices_array),
                OptionClickListener(2, ManagedChoice(this) { summaryUpdater.updateSummary(it) }, requireActivity()))
        }
    }

    /**
     * All three list dialogs share this form: the listener gets the tapped index, and Cancel only
     * closes the dialog.
     */
    private fun list(title: Int, items: Array<String>, listener: OptionClickListener) {
        AlertDialog.Builder(requireContext()).setTitle(title).setItems(items, listener)
            .setNegativeButton(android.R.string.cancel, NoOpClickListener2.NO_OP_1).show()
    }

    /** What the URL bar shows for choice [index]. */
    fun getOptionSummary(index: Int): String =
        getString(listOf(R.string.url_box_domain, R.string.url_box_url, R.string.url_box_title)[index])
}
