package com.app.proxy.browser.ui

import android.app.Activity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import app.browser.home.HomeFragment

/**
 * Runs after a close option of the tab at [position]: with no tab left, the tabs dialog closes
 * (the tabs manager brings the home page back); otherwise the bars follow the new current tab.
 */
class TabCloseConfirm(private val activity: Activity, private val fragment: HomeFragment, private val position: Int) :
    () -> Unit {

    override fun invoke() {
        if (fragment.tabModel().tabCount() == 0) {
            ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("TabsDialog") as DialogFragment?)?.dismiss()
        } else if (!activity.isFinishing) {
            fragment.onTabChanged()
        }
    }
}
