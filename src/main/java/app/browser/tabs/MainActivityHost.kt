package app.browser.tabs

import android.app.Activity

/**
 * The activity that hosts the browser's tabs.
 */
interface MainActivityHost {
    val activity: Activity

    fun tabModel(): TabModel
}
