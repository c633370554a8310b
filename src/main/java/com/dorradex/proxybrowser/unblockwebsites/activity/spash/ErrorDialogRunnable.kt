package com.dorradex.proxybrowser.unblockwebsites.activity.spash

import com.dorradex.proxybrowser.unblockwebsites.R

import e1.b.c.l

/**
 * The dialog cannot be cancelled. Retry increments retryCount, which RetryCountObserver watches.
 */
class ErrorDialogRunnable(private val activity: SplashActivity, private val error: String?) : Runnable {
    override fun run() {
        val dialog = l.a(activity)
        dialog.setMessage(error)
        dialog.setCancelable(false)
        dialog.setPositiveButton(R.string.retry) { _, _ ->
            activity.viewModel.retryCount.k(
                activity.viewModel.retryCount.d()?.inc()
            )
        }
        dialog.show()
    }

}
