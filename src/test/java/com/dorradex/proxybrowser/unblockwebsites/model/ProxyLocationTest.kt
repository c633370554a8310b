/*
 * Checks when a proxy location is locked. A premium location is open only while the start time
 * stored under its host in the shared preferences is less than its time old. Parcelling must keep
 * every field.
 */
package com.dorradex.proxybrowser.unblockwebsites.model

import android.content.Context
import android.os.Parcel
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.preferences.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyLocationTest {

    @Before
    fun setUp() {
        // ProxyLocation reads the start time through this holder, so the holder must point at real
        // preferences before any check.
        PreferencesHolder.preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    }

    private fun location(premium: Boolean, time: Long) =
        ProxyLocation(R.drawable.flag_random, R.string.app_name, "10.0.0.1", "3128", premium, "DE", time)

    @Test
    fun freeLocationIsNeverLocked() {
        assertFalse(location(false, 60_000).isLocked())
    }

    @Test
    fun premiumLocationIsUnlockedForItsTimeAfterTheStoredStart() {
        val premium = location(true, 60_000)
        assertTrue(premium.isLocked())
        // With no stored start, the location is locked and the remaining time is 0.
        assertEquals(0L, premium.getRemainingTime())

        // With time 60_000 ms and a start 20 s ago, 40 s remain, which getRemaining returns to
        // within 1. getRemainingTime returns the end instant, start + 60_000, to within 1 s.
        val start = System.currentTimeMillis() - 20_000
        PreferencesHolder.preferences!!.edit().putLong(premium.host, start).commit()
        assertFalse(premium.isLocked())
        assertEquals(40.0, premium.getRemaining().toDouble(), 1.0)
        assertEquals((start + 60_000).toDouble(), premium.getRemainingTime().toDouble(), 1000.0)

        // A start exactly 60 s ago leaves no time, so the location locks again.
        PreferencesHolder.preferences!!.edit().putLong(premium.host, System.currentTimeMillis() - 60_000).commit()
        assertTrue(premium.isLocked())
    }

    @Test
    fun parcelRoundTripKeepsEveryField() {
        val parcel = Parcel.obtain()
        location(false, 5_000).writeToParcel(parcel, 0)
        // Rewinds so that reading starts at the first written field.
        parcel.setDataPosition(0)
        val copy = ProxyLocation.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(R.drawable.flag_random, copy.imageResource)
        assertEquals(R.string.app_name, copy.countryResource)
        assertEquals("10.0.0.1", copy.host)
        assertEquals("3128", copy.port)
        assertEquals("DE", copy.countryCode)
        assertEquals(5_000L, copy.time)
        assertFalse(copy.isPremium)
    }
}
