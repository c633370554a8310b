package com.dorradex.proxybrowser.unblockwebsites.activity

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import com.dorradex.consentagreementlibrary.ConsentChecker

import java.security.MessageDigest

object ActivityUtils {

    /**
     * Ads load only once the user accepted the agreement.
     */
    @JvmStatic
    fun shouldLoadAds(context: Context): Boolean = ConsentChecker.isAgreementAccepted()

    /**
     * The SHA-256 of the key as lower-case hex.
     */
    @JvmStatic
    fun toHash(key: String): String =
        MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The activity is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed

    /** The activity can show a dialog: alive, with its window. */
    @JvmStatic
    fun isUsable(activity: Activity?): Boolean = isAlive(activity) && activity!!.window != null

    @JvmStatic
    fun isTorInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("org.torproject.android", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
