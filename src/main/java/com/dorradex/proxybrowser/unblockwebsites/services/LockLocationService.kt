/*
 * Schedules a delayed lock of a proxy location and carries it out when the alarm fires.
 * scheduleLock flattens the ProxyLocation into bytes through a Parcel, stores them in an Intent
 * extra and sets a wake-up alarm that starts this service. onStartCommand rebuilds the location
 * from those bytes, passes it to proxyUtils.lockProxy, removes the preference keyed by its host
 * and stops the service. The extra key "ProxyToLock" links the two halves, and proxyUtils is
 * filled in onCreate, which Android runs before any start command.
 */
package com.dorradex.proxybrowser.unblockwebsites.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Parcel

import androidx.preference.PreferenceManager

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.model.ProxyLocation

import app.browser.utils.ProxyUtils
import com.dorradex.proxybrowser.unblockwebsites.preferences.PreferencesHolder

/**
 * A service that locks a proxy location once the alarm scheduled for it goes off
 */
class LockLocationService : Service() {

    private lateinit var proxyUtils: ProxyUtils

    companion object {
        @JvmStatic
        fun scheduleLock(context: Context, proxyLocation: ProxyLocation) {
            val intent = Intent(context, LockLocationService::class.java)
            // The extra holds the marshalled bytes, not the Parcelable itself; onStartCommand
            // rebuilds them with ProxyLocation.CREATOR, so writeToParcel and the creator must
            // agree on the field layout.
            val parcel = Parcel.obtain()
            proxyLocation.writeToParcel(parcel, 0)
            val byteArray = parcel.marshall()
            parcel.recycle()
            intent.putExtra("ProxyToLock", byteArray)
            // Every call uses the same request code and target, and FLAG_UPDATE_CURRENT swaps in
            // the new extras, so scheduling a second location replaces the earlier alarm instead
            // of adding one.
            val pendingIntent =
                    PendingIntent.getService(context, 234, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP reads its trigger as an absolute wall-clock time in milliseconds, and it
            // wakes the device when that time comes.
            alarmManager[AlarmManager.RTC_WAKEUP, proxyLocation.getRemainingTime()] =
                    pendingIntent
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        proxyUtils = BrowserApp.appComponent.proxyUtilsProvider.get()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { intent ->
            PreferencesHolder.preferences = PreferenceManager.getDefaultSharedPreferences(this)
            intent.getByteArrayExtra("ProxyToLock")?.apply {
                val parcel = Parcel.obtain()
                // unmarshall leaves the read position at the end of the data, so the position must
                // go back to 0 before the creator reads.
                parcel.unmarshall(this, 0, size)
                parcel.setDataPosition(0)
                val proxyToLock = ProxyLocation.CREATOR.createFromParcel(parcel)
                parcel.recycle()
                proxyToLock?.let { proxyLocation ->
                    proxyUtils.lockProxy(this@LockLocationService, proxyLocation)
                    // Drop the preference stored under this proxy's host
                    val host = proxyLocation.host
                    PreferencesHolder.preferences?.edit()?.remove(host)?.apply()
                }
            }
        }
        // The service stops after every start, even when the intent or the extra is missing, so it
        // lives only for one alarm.
        stopSelf()
        return super.onStartCommand(intent, flags, startId)
    }
}
