/*
 * Sets up process-wide state once at start-up. It stores the default shared preferences in
 * PreferencesHolder, initialises consent and opens the bookmark, visit and download stores. Then
 * it builds the AppComponent, which other code reaches through the companion.
 */
package com.dorradex.proxybrowser.unblockwebsites

import android.app.Application

import androidx.preference.PreferenceManager

import app.browser.database.bookmark.BookmarkDatabase
import app.browser.database.downloads.DownloadDatabase
import app.browser.database.history.VisitRepository

import com.dorradex.consentagreementlibrary.ConsentChecker
import com.dorradex.proxybrowser.unblockwebsites.di.AppComponent
import com.dorradex.proxybrowser.unblockwebsites.preferences.PreferencesHolder

/**
 * The application named in the manifest: it creates the app component once.
 */
class BrowserApp : Application() {

    override fun onCreate() {
        super.onCreate()
        PreferencesHolder.preferences = PreferenceManager.getDefaultSharedPreferences(this)
        ConsentChecker.init(this)
        BookmarkDatabase.open(this)
        VisitRepository.open(this)
        DownloadDatabase.open(this)
        // Assigned last; reading appComponent before this line throws, since it is lateinit.
        appComponent = AppComponent(this)
    }

    companion object {
        @JvmStatic
        lateinit var appComponent: AppComponent
    }
}
