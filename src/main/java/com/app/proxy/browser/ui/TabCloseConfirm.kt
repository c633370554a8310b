package com.app.proxy.browser.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import app.browser.home.HomeFragment

/**
 * Runs after a close option of the tabs dialog: with no tab left, the tabs dialog closes
 * (the tabs manager brings the home page back); otherwise the bars follow the new current tab.
 */
class TabCloseConfirm(private val activity: FragmentActivity, private val fragment: HomeFragment) :
    () -> Unit {

    override fun invoke() {
        if (fragment.tabModel().tabCount() == 0) {
            (activity.supportFragmentManager.findFragmentByTag("TabsDialog") as DialogFragment?)?.dismiss()
        } else if (!activity.isFinishing) {
            fragment.onTabChanged()
        }
    }
}
