package com.dorradex.proxybrowser.unblockwebsites.di.module

import android.app.Application

import androidx.preference.PreferenceManager

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

/**
 * Makes the app-wide objects from the application.
 */
class AppModule(val application: Application) {

    fun provideUserPreferences(): UserPreferences =
        UserPreferences(PreferenceManager.getDefaultSharedPreferences(application))
}
