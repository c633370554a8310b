package com.dorradex.proxybrowser.unblockwebsites.di.module

import android.app.Application

import androidx.preference.PreferenceManager

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

import app.browser.cache.CacheSettings

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient

import unnamed.CacheControlInterceptor

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Makes the app-wide objects from the application.
 */
class AppModule(val application: Application) {

    fun provideUserPreferences(): UserPreferences =
        UserPreferences(PreferenceManager.getDefaultSharedPreferences(application))

    /**
     * The app's HTTP client: a disk cache, the JSON content type on requests and the cache
     * settings' max age on responses.
     */
    fun provideHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(File(application.cacheDir, "http"), 5L * 1024 * 1024))
        .addInterceptor(CacheControlInterceptor.INSTANCE)
        .addNetworkInterceptor(CacheControlInterceptor(1))
        .build()

    /** Requests may take cached answers up to the cache settings' max age. */
    fun provideCacheControl(): CacheControl =
        CacheControl.Builder().maxStale(CacheSettings.maxAge.toInt(), TimeUnit.SECONDS).build()
}
