/*
 * Creates view models by reflection through a no-argument constructor. It fills in
 * SplashViewModel's lateinit dependency, which must be set before use.
 */
package com.dorradex.proxybrowser.unblockwebsites.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dorradex.proxybrowser.unblockwebsites.activity.spash.SplashViewModel
import com.dorradex.proxybrowser.unblockwebsites.di.module.AppModule
import com.dorradex.proxybrowser.unblockwebsites.di.module.AppModuleFactory

/**
 * Makes the app's view models with their dependency from the app module.
 */
class ViewModelFactory(private val appModule: AppModule) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A model class lacking an accessible no-argument constructor throws here.
        val model = modelClass.getDeclaredConstructor().newInstance()
        if (model is SplashViewModel) {
            model.dependency = AppModuleFactory.provide(appModule)
        }
        return model
    }
}
