/*
 * Describes one proxy endpoint: flag and country resources, host, port, premium flag, country code
 * and an unlock duration in milliseconds held in time. Lock state comes from a start timestamp
 * saved in the shared preferences under the host as key. A premium location stays locked until a
 * positive timestamp exists, and locks again once time has passed since it. Parcel writing and
 * reading use one fixed field order. Equality ignores imageResource, and the hash also skips time,
 * so equal objects still hash alike.
 */
package com.dorradex.proxybrowser.unblockwebsites.model

import android.os.Parcel
import android.os.Parcelable
import com.dorradex.proxybrowser.unblockwebsites.preferences.PreferencesHolder

class ProxyLocation(
    var imageResource: Int,
    var countryResource: Int,
    var host: String,
    var port: String,
    val isPremium: Boolean = true,
    val countryCode: String,
    var time: Long
) : Parcelable {


    override fun equals(other: Any?): Boolean {
        val loc = other as? ProxyLocation
        // A null or non-ProxyLocation argument makes loc null, so the host comparison fails and
        // false is returned.
        return host == loc?.host && port == loc.port
                && countryResource == loc.countryResource
                && isPremium == loc.isPremium
                && countryCode == loc.countryCode
                && time == loc.time
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + countryResource
        result = 31 * result + host.hashCode()
        result = 31 * result + port.hashCode()
        result = 31 * result + isPremium.hashCode()
        result = 31 * result + countryCode.hashCode()
        return result
    }

    // Seconds left of the unlock period started at the timestamp stored under the host
    fun getRemaining() =
        ((time - (System.currentTimeMillis() - (PreferencesHolder.preferences?.getLong(
            host,
            0
        ) ?: 0))) / 1000).toInt()

    // Moment at which the unlock period ends, or 0 if it was never started
    fun getRemainingTime(): Long =
        PreferencesHolder.preferences?.getLong(host, 0).let {
            if (it != null && it > 0) {
                val translateTime =
                    System.currentTimeMillis() - it

                // Start 1000, now 5000 and time 60000 give 60000 - 4000 + 5000 = 61000, which is
                // the start plus time.
                return@let time - translateTime + System.currentTimeMillis()
            } else
                return@let 0L
        }


    fun isLocked(): Boolean {
        if (!isPremium) {
            return false
        }

        PreferencesHolder.preferences?.getLong(host, 0)?.let {
            if (it > 0) {
                // With time 3600000 and a start ten minutes ago, this returns false and the
                // location stays unlocked.
                return System.currentTimeMillis() - it >= time
            }
        }

        // A missing preferences store or a zero stored start keeps a premium location locked.
        return true
    }

    /**
     * Write order must match proxyFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(imageResource)
        dest.writeInt(countryResource)
        dest.writeString(host)
        dest.writeString(port)
        // proxyFromParcel turns any nonzero int back into true.
        dest.writeInt(if (isPremium) 1 else 0)
        dest.writeString(countryCode)
        dest.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProxyLocation> = object : Parcelable.Creator<ProxyLocation> {
            override fun createFromParcel(source: Parcel): ProxyLocation {
                return proxyFromParcel(source)
            }

            override fun newArray(size: Int): Array<ProxyLocation?> {
                return arrayOfNulls<ProxyLocation?>(size)
            }
        }

        private fun proxyFromParcel(parcelIn: Parcel): ProxyLocation {
            return parcelIn.run {
                return@run ProxyLocation(
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt() != 0,
                    countryCode = readString()!!,
                    time = readLong()
                )
            }
        }
    }

}
