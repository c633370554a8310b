package app.browser.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.ActivityUtils
import com.dorradex.proxybrowser.unblockwebsites.model.AuthData
import com.dorradex.proxybrowser.unblockwebsites.model.ProxyLocation
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

/**
 * The proxy the browser's traffic goes through: Tor or I2P when the user chose one and it is
 * installed, else the location the user chose (with the stored account), else none.
 */
class ProxyUtils(val preferences: UserPreferences, private val application: Application) {

    val i2pHelper = I2PHelper(application)

    /** The locations shipped with the app (res/xml/proxy_locations.xml). */
    val locations: List<ProxyLocation> by lazy { readLocations(application) }

    /** The chosen location, or null for none. */
    fun getProxyLocation(context: Context?): ProxyLocation? =
        locations.firstOrNull { it.host == preferences.proxyLocationHost }

    /**
     * Makes an unlocked location the chosen one and tells the browser; a locked one is refused.
     */
    fun chooseLocation(context: Context, location: ProxyLocation): Boolean {
        if (location.isLocked()) return false
        preferences.proxyLocationHost = location.host
        context.sendBroadcast(Intent("OnProxyUpdated"))
        return true
    }

    /** Points the browser's HTTP and HTTPS traffic at the proxy now in force. */
    fun reloadProxy(activity: Activity) {
        val choice = preferences.proxyChoice()
        val (host, port) = when {
            choice == 1 && ActivityUtils.isTorInstalled(activity) -> "localhost" to "8118"
            choice == 2 && i2pHelper.isInstalled() -> "localhost" to "4444"
            else -> getProxyLocation(activity)?.let { it.host to it.port } ?: (null to null)
        }
        for (scheme in listOf("http", "https")) {
            if (host != null) {
                System.setProperty("$scheme.proxyHost", host)
                System.setProperty("$scheme.proxyPort", port!!)
            } else {
                System.clearProperty("$scheme.proxyHost")
                System.clearProperty("$scheme.proxyPort")
            }
        }
    }

    /** The stored account, when [host] is the chosen location's proxy. */
    fun proxyCredentials(host: String): AuthData? {
        val user = preferences.user
        val password = preferences.password
        return if (host == getProxyLocation(application)?.host && !user.isNullOrEmpty() && !password.isNullOrEmpty()) {
            AuthData(user, password)
        } else null
    }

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

    /**
     * The page that used the proxy goes away. The proxy stays in force for the app's other
     * pages, and nothing here is held per page, so there is nothing to give back.
     */
    fun release() {}

    private fun readLocations(context: Context): List<ProxyLocation> {
        val locations = ArrayList<ProxyLocation>()
        val parser = context.resources.getXml(R.xml.proxy_locations)
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            if (parser.eventType == XmlResourceParser.START_TAG && parser.name == "location") {
                locations.add(ProxyLocation(
                    parser.getAttributeResourceValue(null, "flag", R.drawable.flag_random),
                    parser.getAttributeResourceValue(null, "country", 0),
                    parser.getAttributeValue(null, "host"),
                    parser.getAttributeValue(null, "port"),
                    parser.getAttributeBooleanValue(null, "premium", false),
                    parser.getAttributeValue(null, "code"),
                    parser.getAttributeIntValue(null, "time", 0).toLong()
                ))
            }
        }
        parser.close()
        return locations
    }
}
