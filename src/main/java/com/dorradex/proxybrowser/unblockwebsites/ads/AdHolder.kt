package com.dorradex.proxybrowser.unblockwebsites.ads

import com.google.android.gms.ads.InterstitialAd

/**
 * The interstitial loaded at start-up for the first new tab.
 */
object AdHolder {
    var newTabAd: InterstitialAd? = null
}
