package com.dorradex.proxybrowser.unblockwebsites.activity.spash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences

/**
 * The splash's state: whether the user signed in, how many start-up steps are done (the main
 * screen opens at two), and when the splash ad is ready.
 */
class SplashViewModel : ViewModel() {
    lateinit var dependency: UserPreferences

    val loginState = MutableLiveData<Boolean>()
    val retryCount = MutableLiveData(0)
    val adTrigger = MutableLiveData<Unit>()
}
