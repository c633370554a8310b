package com.app.proxy.browser.activity.splash

import com.dorradex.proxybrowser.unblockwebsites.activity.spash.SplashActivity

/**
 * The splash screen that its delayed ads step (DelayedActionRunner kind 0) runs on.
 */
class SplashHolder(@JvmField val activity: SplashActivity)
