package com.dorradex.proxybrowser.unblockwebsites.activity

import android.app.Activity

/**
 * Runs a start-up step for an activity on its main thread.
 */
class ActivityChecker {

    fun check(activity: Activity, onChecked: () -> Unit) {
        activity.runOnUiThread(onChecked)
    }
}
