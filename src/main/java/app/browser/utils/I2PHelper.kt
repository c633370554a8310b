package app.browser.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the I2P app, whose proxy I2P pages go through, is installed.
 */
class I2PHelper(private val context: Context) {

    fun isInstalled(): Boolean = try {
        context.packageManager.getPackageInfo("net.i2p.android", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
