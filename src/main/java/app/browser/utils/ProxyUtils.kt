package app.browser.utils

import android.content.Context
import android.content.Intent

import com.dorradex.proxybrowser.unblockwebsites.model.ProxyLocation
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

/**
 * The proxy the browser's traffic goes through: the location the user chose.
 */
class ProxyUtils(val preferences: UserPreferences) {

    /**
     * A location whose unlock ran out stops being the chosen one; the browser hears of the change
     * through the "OnProxyUpdated" broadcast.
     */
    fun lockProxy(context: Context, proxyLocation: ProxyLocation) {
        if (preferences.proxyLocationHost == proxyLocation.host) {
            preferences.proxyLocationHost = ""
            context.sendBroadcast(Intent("OnProxyUpdated"))
        }
    }
}
