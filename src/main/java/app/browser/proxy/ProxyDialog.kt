/*
 * Shows one of two proxy dialogs, picked by type. The list dialog checks the stored choice and
 * saves each row tapped through ProxyChoiceListener before OK is pressed; OK then applies it
 * through ProxyOkListener. show works with the activity passed to it, not the one given to the
 * constructor.
 */
package app.browser.proxy

import android.app.Activity

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import app.browser.utils.ProxyChoiceListener
import app.browser.utils.ProxyOkListener
import app.proxy.browser.core.dialog.SelectLocationDialog

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

/**
 * The proxy settings: type 4 the location list, type 0 the choice of Tor or I2P (or neither).
 */
class ProxyDialog(private val activity: Activity, private val preferences: UserPreferences) {

    fun show(type: Int, activity: Activity, onDismiss: (() -> Unit)?) {
        // Only 4 is tested, so every other type value gets the Tor/I2P list, not just 0.
        if (type == 4) {
            // The cast needs a FragmentActivity; any other Activity throws ClassCastException.
            // onDismiss is not called on this path.
            SelectLocationDialog().show((activity as FragmentActivity).supportFragmentManager, "SelectLocationDialog")
        } else {
            val proxyUtils = BrowserApp.appComponent.proxyUtilsProvider.get()
            AlertDialog.Builder(activity)
                .setTitle(R.string.http_proxy)
                .setSingleChoiceItems(activity.resources.getStringArray(R.array.proxy_choices_array), preferences.proxyChoice(),
                    ProxyChoiceListener(proxyUtils))
                .setPositiveButton(R.string.action_ok, ProxyOkListener(proxyUtils, activity))
                .setOnDismissListener { onDismiss?.invoke() }
                .show()
        }
    }
}
