package app.proxy.browser.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.proxy.browser.core.adapter.ProxyLocationAdapter

import com.dorradex.proxybrowser.unblockwebsites.model.ProxyLocation
import com.dorradex.proxybrowser.unblockwebsites.preferences.PreferencesHolder
import com.dorradex.proxybrowser.unblockwebsites.services.LockLocationService
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.R

/**
 * The proxy locations with their flags: choosing an unlocked one applies it (a premium one until
 * its unlock runs out); a locked one stays unapplied. A locked one's status asks for an ad, whose
 * end would start its unlock.
 */
class SelectLocationDialog : BaseDialog() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val proxyUtils = BrowserApp.appComponent.proxyUtilsProvider.get()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = ProxyLocationAdapter(context, proxyUtils.locations, { location ->
            if (proxyUtils.chooseLocation(context, location)) {
                if (location.isPremium) LockLocationService.scheduleLock(context, location)
                dismiss()
            } else {
                Toast.makeText(context, R.string.location_locked, Toast.LENGTH_SHORT).show()
            }
        }, { location -> if (location.isLocked()) unlockWithAd(location) })
        return AlertDialog.Builder(context)
            .setTitle(R.string.select_location)
            .setView(list)
            .create()
    }

    /** The unlock an ad grants: once the ad closes, the location's unlock starts. */
    private fun unlockWithAd(location: ProxyLocation) {
        val context = requireContext().applicationContext
        InterstitialAd(context).apply {
            adUnitId = context.getString(R.string.interstitial_ad_unit_id)
            adListener = object : AdListener() {
                override fun onAdLoaded() = show()

                override fun onAdClosed() {
                    PreferencesHolder.preferences?.edit()?.putLong(location.host, System.currentTimeMillis())?.apply()
                }
            }
            loadAd(AdRequest.Builder().build())
        }
    }
}
