/*
 * Hosts the settings in one container whose id is set in code. The root list of screens goes in on
 * first creation. Each preference that names a fragment replaces it with a back-stack entry, so
 * back returns to the list. The root fragment also binds two entries: one exports bookmarks, the
 * other imports them after a yes/no dialog.
 */
package com.dorradex.proxybrowser.unblockwebsites.activity

import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import app.browser.client.core.ui.settings.SettingsScreen
import app.browser.dialog.DialogUtils
import app.proxy.browser.core.dialog.DialogItem
import app.proxy.browser.core.fragment.settings.BookmarkExportFragment
import app.proxy.browser.core.fragment.settings.BookmarkImportFragment

import com.dorradex.proxybrowser.unblockwebsites.R

import unnamed.ConstantUnitFunction

/**
 * The settings screen: the list of settings screens (each opens in its place) and the bookmarks'
 * export and import.
 */
class SettingsActivity : AppCompatActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.settings_container })
        // Only on a fresh start; after recreation the fragment manager restores the shown fragment
        // and its back stack, which a new root would replace.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, SettingsRootFragment()).commit()
        }
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // The preference must name a fragment class; one reaching this callback without a name
        // throws on the non-null assertion.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, pref.fragment!!)
        supportFragmentManager.beginTransaction().replace(R.id.settings_container, fragment).addToBackStack(pref.key).commit()
        return true
    }
}

/**
 * The list of settings screens, and the bookmarks' export and import.
 */
class SettingsRootFragment : SettingsScreen(R.xml.preferences_root) {
    override fun bind() {
        entry("export_bookmarks", null) { BookmarkExportFragment(this).exportBookmarks() }
        entry("import_bookmarks", null) {
            DialogUtils.showPositiveNegativeDialog(requireActivity(), R.string.import_bookmarks, R.string.import_bookmarks_question,
                DialogItem(R.string.yes, true) { BookmarkImportFragment(this, requireActivity()).importBookmarks() },
                DialogItem(R.string.no, true, ConstantUnitFunction.INSTANCE_2))
        }
    }
}
