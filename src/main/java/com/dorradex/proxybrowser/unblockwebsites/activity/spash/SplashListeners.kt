package com.dorradex.proxybrowser.unblockwebsites.activity.spash

import android.util.Log

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Observer

import com.app.proxy.browser.activity.splash.SplashHolder

import com.dorradex.consentagreementlibrary.ConsentChecker
import com.dorradex.proxybrowser.unblockwebsites.config.RemoteConfigCompleteListener
import com.google.android.gms.ads.AdListener

import f1.j.b.b.p.OnCompleteListener
import f1.j.b.b.p.g
import f1.j.e.g0.e

import unnamed.DelayedActionRunner

private const val ADS_DELAY_MILLIS = 500L

/**
 * A signed-in user goes on to the ads step, a moment later.
 */
class LoginStateObserver(private val activity: SplashActivity) : Observer<Boolean> {
    override fun onChanged(loggedIn: Boolean?) {
        if (loggedIn == true) {
            Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunner(0, SplashHolder(activity)), ADS_DELAY_MILLIS)
        }
    }
}

/**
 * Each finished step may open the main screen; it opens once two are done.
 */
class RetryCountObserver(private val activity: SplashActivity) : Observer<Int> {
    override fun onChanged(count: Int?) {
        activity.navigateToMain(null)
    }
}

/**
 * The remote config's fetch counts as a start-up step.
 */
class SplashConfigListener(private val viewModel: SplashViewModel) : RemoteConfigCompleteListener.ConfigListener {
    override fun onConfigComplete(config: e) {
        viewModel.retryCount.value = viewModel.retryCount.value?.inc()
    }
}

class ConsentResultCallback(private val activity: SplashActivity) : ConsentChecker.ConsentListener {
    override fun onConsentChecked(isTransparent: Boolean) {
        activity.onConsentChecked(isTransparent)
    }
}

object ConsentFailureCallback : ConsentChecker.ConsentFailureListener {
    override fun onConsentFailed(reason: String?) {
        Log.w("Consent", "consent check failed: $reason")
    }
}

/**
 * A completed Firebase sign-in logs the user in; a failed one shows the retry dialog.
 */
class FirebaseSignInListener(private val activity: SplashActivity) : OnCompleteListener<String> {
    override fun onComplete(task: g<String>) {
        try {
            task.j(Exception::class.java)
            activity.viewModel.loginState.value = true
        } catch (e: Exception) {
            activity.onError(e.message)
        }
    }
}

/**
 * A loaded splash ad is ready to be shown.
 */
class SplashAdListener(private val activity: SplashActivity) : AdListener() {
    override fun onAdLoaded() {
        activity.viewModel.adTrigger.value = Unit
    }
}
