package app.browser.ads

import com.google.android.gms.ads.AdListener

/**
 * A new-tab ad that could not load, or was shown, is dropped, so the next new tab asks for
 * another.
 */
class AdEventListener : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        InterstitialHolder.interstitialAd = null
    }

    override fun onAdClosed() {
        InterstitialHolder.interstitialAd = null
    }
}
