// Stand-in for Google Mobile Ads (not served): an ad's events.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** No ad could be loaded. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
