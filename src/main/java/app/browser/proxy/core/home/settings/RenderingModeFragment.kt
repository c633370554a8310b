/*
 * Binds the rendering_mode entry: its summary names the stored mode, and a click opens a list with
 * that mode checked. A choice goes to DialogActionListener together with the summaryUpdater.
 */
package app.browser.proxy.core.home.settings

import androidx.appcompat.app.AlertDialog

import app.browser.client.core.ui.settings.SettingsScreen

import com.dorradex.proxybrowser.unblockwebsites.R

import unnamed.DialogActionListener
import unnamed.NoOpClickListener2

/**
 * The rendering screen: how pages are drawn, chosen from a list.
 */
class RenderingModeFragment : SettingsScreen(R.xml.preferences_rendering) {

    override fun bind() {
        // The stored renderingMode is used as an index into MODES, so a value outside 0 to 4
        // throws when the screen is bound.
        entry("rendering_mode", getString(renderingModePreferenceToString(userPreferences.renderingMode))) { summaryUpdater ->
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.rendering_mode)
                .setSingleChoiceItems(MODES.map { getString(it) }.toTypedArray(), userPreferences.renderingMode,
                    DialogActionListener(1, null, this, summaryUpdater))
                .setPositiveButton(R.string.action_ok, NoOpClickListener2.NO_OP_2)
                .show()
        }
    }

    /** The name of rendering mode [mode]. */
    fun renderingModePreferenceToString(mode: Int): Int = MODES[mode]

    companion object {
        /**
         * A mode's position here is its stored value: mode 2, for example, names
         * rendering_grayscale. Reordering the list changes what every stored value means.
         */
        private val MODES = listOf(R.string.rendering_normal, R.string.rendering_inverted, R.string.rendering_grayscale,
            R.string.rendering_inverted_grayscale, R.string.rendering_contrast)
    }
}
