package app.browser.ads

import com.google.android.gms.ads.InterstitialAd

/**
 * The interstitial for new tabs, loaded at start-up and shown when a new tab opens.
 */
object InterstitialHolder {
    var interstitialAd: InterstitialAd? = null
}
