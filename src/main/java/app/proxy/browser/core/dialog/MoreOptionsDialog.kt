/*
 * Inflates the options layout and sets the enabled state of find and share from the arguments. The
 * proxy checkbox also comes from the arguments, while the night-mode checkbox comes from the
 * preferences. Each entry is then wired to a click listener. optionsHandler is lateinit and is
 * read while the dialog is built, so it must be set before creation.
 */
package app.proxy.browser.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import app.browser.ui.MenuPopup
import app.proxy.browser.core.common.MoreOptionsHandler

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.view.moreoptions.MoreOptionCheckBox

import unnamed.MenuActionClickListener

/** The main menu's entries, in MenuActionClickListener's order. */
private val ENTRIES = listOf(R.id.option_settings, R.id.option_invite, R.id.option_rate, R.id.option_find, R.id.option_proxy,
    R.id.option_share, R.id.option_bookmarks, R.id.option_history, R.id.option_downloads, R.id.option_night_mode)

/**
 * The main menu's entries as option buttons. Its arguments say whether the entries about the
 * page shown (find, share) are disabled, and whether a proxy is in force.
 */
class MoreOptionsDialog : BaseDialog(), MenuPopup {
    @JvmField
    var listener: MainActivity? = null

    lateinit var optionsHandler: MoreOptionsHandler

    // Returns the lateinit handler, so calling this before optionsHandler is set throws.
    override fun getMenuContext(): Any = optionsHandler

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_more_options, null)
        // requireArguments throws when no arguments were set. A missing boolean key reads as
        // false, which leaves find and share enabled and the proxy box unchecked.
        val siteSpecificDisabled = requireArguments().getBoolean("disableSiteSpecificButtons")
        view.findViewById<View>(R.id.option_find).isEnabled = !siteSpecificDisabled
        view.findViewById<View>(R.id.option_share).isEnabled = !siteSpecificDisabled
        view.findViewById<MoreOptionCheckBox>(R.id.option_proxy).setChecked(requireArguments().getBoolean("isProxyEnabled"))
        // Night mode counts as on for any non-zero darkMode value.
        view.findViewById<MoreOptionCheckBox>(R.id.option_night_mode).setChecked(optionsHandler.activity.userPrefs().darkMode() != 0)
        // An entry's index in ENTRIES becomes its listener kind, so option_proxy gets 4.
        ENTRIES.forEachIndexed { kind, id -> view.findViewById<View>(id).setOnClickListener(MenuActionClickListener(kind, this)) }
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }
}
