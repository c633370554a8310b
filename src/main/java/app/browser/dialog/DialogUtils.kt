package app.browser.dialog

import android.app.Activity
import android.app.Dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object DialogUtils {

    /**
     * Dismisses the dialog when its activity is destroyed, so the dialog's window does not leak.
     */
    @JvmStatic
    fun track(activity: Activity, dialog: Dialog) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    dialog.dismiss()
                }
            }
        })
    }
}
