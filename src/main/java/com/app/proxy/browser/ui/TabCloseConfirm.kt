package com.app.proxy.browser.ui

import android.app.Activity
import android.os.Handler
import android.os.Looper

import app.browser.home.HomeFragment

import unnamed.DelayedActionRunner
import unnamed.HomeActionHolder

/**
 * Runs after a close option of the tab at [position]: with no tab left, the home page comes back
 * (every tab closed, home mode); otherwise the bars follow the new current tab.
 */
class TabCloseConfirm(private val activity: Activity, private val fragment: HomeFragment, private val position: Int) :
    () -> Unit {

    override fun invoke() {
        if (fragment.tabModel().tabCount() == 0) {
            Handler(Looper.getMainLooper()).post(DelayedActionRunner(1, HomeActionHolder(fragment)))
        } else if (!activity.isFinishing) {
            fragment.onTabChanged()
        }
    }
}
