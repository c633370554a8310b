package com.dorradex.proxybrowser.unblockwebsites.preferences

import android.content.SharedPreferences

/**
 * The user's settings, kept in [preferences].
 */
class UserPreferences(val preferences: SharedPreferences)
