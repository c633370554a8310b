/*
 * Holds the app's singletons. Each is created lazily on first request and then reused, and its
 * provider hands out that same instance. The view-model factory provider is the exception: it
 * builds a new factory on each call.
 */
package com.dorradex.proxybrowser.unblockwebsites.di

import android.app.Application

import androidx.lifecycle.ViewModelProvider

import com.dorradex.proxybrowser.unblockwebsites.di.module.AppModule
import com.dorradex.proxybrowser.unblockwebsites.manager.AdblockManager
import com.dorradex.proxybrowser.unblockwebsites.manager.ExplicitBookmarkManager
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

import app.browser.utils.ProxyUtils

import javax.inject.Provider

import okhttp3.OkHttpClient

/**
 * The app's shared objects, each made once and handed out by its provider.
 */
class AppComponent(private val application: Application) {
    val appModule = AppModule(application)

    private val userPreferences by lazy { appModule.provideUserPreferences() }
    /**
     * Creating proxyUtils reads userPreferences, so a first request for it also creates the
     * preferences.
     */
    private val proxyUtils by lazy { ProxyUtils(userPreferences, application) }
    private val adblockManager by lazy { AdblockManager() }
    private val explicitBookmarkManager by lazy { ExplicitBookmarkManager() }
    private val httpClient by lazy { appModule.provideHttpClient() }

    val userPreferencesProvider = Provider<UserPreferences> { userPreferences }
    val proxyUtilsProvider = Provider<ProxyUtils> { proxyUtils }
    val adblockManagerProvider = Provider<AdblockManager> { adblockManager }
    val explicitBookmarkManagerProvider = Provider<ExplicitBookmarkManager> { explicitBookmarkManager }
    val httpClientProvider = Provider<OkHttpClient> { httpClient }
    /**
     * Each factory shares appModule, but its view models get fresh UserPreferences objects from it
     * rather than the lazy instance above.
     */
    val viewModelFactoryProvider = Provider<ViewModelProvider.Factory> { ViewModelFactory(appModule) }
}
