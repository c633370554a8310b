/*
 * Returns a new UserPreferences from the given module on each call.
 */
package com.dorradex.proxybrowser.unblockwebsites.di.module

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

object AppModuleFactory {

    @JvmStatic
    fun provide(module: AppModule): UserPreferences = module.provideUserPreferences()
}
