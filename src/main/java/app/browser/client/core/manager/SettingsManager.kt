package app.browser.client.core.manager

import android.app.Activity

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.R

/**
 * Applies the settings that act at once: the proxy app (0 none, 1 Tor, 2 I2P) is stored and put
 * in force, and the callback gets its name.
 */
class SettingsManager {

    fun applyChoice(choice: Int, activity: Activity, callback: (String) -> Unit) {
        val proxyUtils = BrowserApp.appComponent.proxyUtilsProvider.get()
        proxyUtils.preferences.proxyChoice = choice
        proxyUtils.reloadProxy(activity)
        callback(activity.resources.getStringArray(R.array.proxy_choices_array)[choice])
    }
}
