/*
 * Shows a non-cancelable dialog with the given error text; its retry button increments the
 * activity view model's retryCount, which SplashActivity observes through RetryCountObserver.
 */
package com.dorradex.proxybrowser.unblockwebsites.activity.spash

import com.dorradex.proxybrowser.unblockwebsites.R

import androidx.appcompat.app.AlertDialog

class ErrorDialogRunnable(private val activity: SplashActivity, private val error: String?) : Runnable {
    override fun run() {
        val dialog = AlertDialog.Builder(activity)
        dialog.setMessage(error)
        dialog.setCancelable(false)
        dialog.setPositiveButton(R.string.retry) { _, _ ->
            activity.viewModel.retryCount.value = activity.viewModel.retryCount.value?.inc()
        }
        dialog.show()
    }

}
