package com.dorradex.proxybrowser.unblockwebsites.ads

import com.google.android.gms.ads.AdListener

/**
 * A new-tab ad that could not load is dropped, so the next new tab asks for another.
 */
class NewTabAdListener : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        AdHolder.newTabAd = null
    }
}
