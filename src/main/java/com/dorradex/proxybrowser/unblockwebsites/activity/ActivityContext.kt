package com.dorradex.proxybrowser.unblockwebsites.activity

import androidx.appcompat.app.AppCompatActivity

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.manager.AdblockManager
import com.dorradex.proxybrowser.unblockwebsites.manager.ExplicitBookmarkManager
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

/**
 * The app's base activity: the user's preferences, the start-up checker and the managers.
 */
abstract class ActivityContext : AppCompatActivity() {

    lateinit var adblockManager: AdblockManager
    lateinit var explicitBookmarkManager: ExplicitBookmarkManager

    private val checker = ActivityChecker()

    fun userPrefs(): UserPreferences = BrowserApp.appComponent.userPreferencesProvider.get()

    fun checker(): ActivityChecker = checker

    /**
     * The consent library answered; a transparent consent lets the activity go on.
     */
    open fun onConsentChecked(isTransparent: Boolean) {}
}
