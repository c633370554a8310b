package app.browser.utils

import android.app.Activity
import android.content.DialogInterface

/**
 * The proxy list's choice: 0 none, 1 Tor, 2 I2P.
 */
class ProxyChoiceListener(private val proxyUtils: ProxyUtils) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        proxyUtils.preferences.proxyChoice = which
    }
}

/**
 * OK puts the chosen proxy in force.
 */
class ProxyOkListener(private val proxyUtils: ProxyUtils, private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        proxyUtils.reloadProxy(activity)
    }
}

/**
 * Yes sends pages through the installed Tor (or I2P), No through neither; either is put in force.
 */
class ProxyPromptListener(
    private val proxyUtils: ProxyUtils,
    private val torInstalled: Boolean,
    private val activity: Activity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        proxyUtils.preferences.proxyChoice = when {
            which != DialogInterface.BUTTON_POSITIVE -> 0
            torInstalled -> 1
            else -> 2
        }
        proxyUtils.reloadProxy(activity)
    }
}
