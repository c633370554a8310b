package com.dorradex.proxybrowser.unblockwebsites.preferences

import android.content.SharedPreferences

/**
 * The app's default shared preferences, where proxy locations keep their unlock start.
 */
object PreferencesHolder {
    @JvmStatic
    var preferences: SharedPreferences? = null
}
