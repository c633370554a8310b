package app.browser.client.core.ui.settings

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import app.browser.proxy.core.home.settings.SummaryTarget
import app.proxy.browser.core.fragment.settings.SettingsHost

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences
import com.dorradex.proxybrowser.unblockwebsites.view.CustomPreferenceSwitch

/**
 * A settings screen: its XML, the user's preferences, and its switches bound to their setters.
 */
abstract class SettingsScreen(private val xml: Int) : PreferenceFragmentCompat(), SettingsHost {
    override lateinit var userPreferences: UserPreferences

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        userPreferences = BrowserApp.appComponent.userPreferencesProvider.get()
        setPreferencesFromResource(xml, rootKey)
        bind()
    }

    /** Binds the screen's entries. */
    protected abstract fun bind()

    /** The switch [key] shows [checked] and hands its changes to [onChanged]. */
    protected fun switch(key: String, checked: Boolean, onChanged: (Boolean) -> Unit) {
        val preference = findPreference<CustomPreferenceSwitch>(key)!!
        preference.isChecked = checked
        preference.checkedChangeCallback = onChanged
        // A tap on the row's title flips the preference itself, not the switch.
        preference.setOnPreferenceChangeListener { _, value -> onChanged(value as Boolean); true }
    }

    /** The entry [key] shows [summary]; a click runs [onClick] with the entry's summary updater. */
    protected fun entry(key: String, summary: CharSequence?, onClick: (SummaryUpdater) -> Unit) {
        val preference = findPreference<Preference>(key)!!
        preference.summary = summary
        preference.setOnPreferenceClickListener {
            onClick(SummaryUpdater(it))
            true
        }
    }
}

/**
 * Shows a setting's new value as its preference's summary.
 */
class SummaryUpdater(private val preference: Preference) : SummaryTarget {
    fun updateSummary(summary: CharSequence) = setSummary(summary)

    override fun setSummary(summary: CharSequence) {
        preference.summary = summary
    }
}
