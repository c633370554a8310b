/*
 * Runs the two services under Robolectric. The messaging service turns a push's title and body
 * into a notification that leads to the main screen. The lock service is woken by the alarm
 * scheduled for a premium location; it removes that location's start time, clears the chosen host,
 * broadcasts the change and stops itself.
 */
package com.dorradex.proxybrowser.unblockwebsites.services

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.model.ProxyLocation
import com.dorradex.proxybrowser.unblockwebsites.preferences.PreferencesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pushMessagePostsANotificationAndOpensTheMainScreen() {
        val message = Intent(app, MyFirebaseMessagingService::class.java)
            .putExtra("title", "New locations")
            .putExtra("body", "Three countries were added")
        // The title and body arrive as intent extras delivered through startCommand, not through a
        // real push.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)

        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        assertEquals("New locations", shadowOf(notification).contentTitle.toString())
        assertEquals("Three countries were added", shadowOf(notification).contentText.toString())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The notification's title reaches the main screen as its message extra.
        assertEquals("New locations", started.getStringExtra("message"))
    }

    @Test
    fun scheduledLockFiresAndLocksTheLocation() {
        val location = ProxyLocation(R.drawable.flag_random, R.string.app_name, "10.0.0.2", "8080", true, "FR", 60_000)
        // The start is 10 s ago and the time is 60_000 ms, so the lock falls about 50 s from now,
        // at start + 60_000.
        val start = System.currentTimeMillis() - 10_000
        PreferencesHolder.preferences!!.edit().putLong(location.host, start).commit()
        val preferences = BrowserApp.appComponent.userPreferencesProvider.get()
        // Set to this host so the service has a chosen location to clear.
        preferences.proxyLocationHost = location.host

        LockLocationService.scheduleLock(app, location)
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals((start + 60_000).toDouble(), alarm.triggerAtTime.toDouble(), 1000.0)

        // The alarm's pending intent is replayed directly instead of waiting for the alarm time.
        val intent = shadowOf(alarm.operation).savedIntent
        val service = Robolectric.buildService(LockLocationService::class.java, intent).create().startCommand(0, 1).get()
        assertFalse(PreferencesHolder.preferences!!.contains(location.host))
        // With its start time removed, the location counts as locked again, as in
        // ProxyLocationTest.
        assertTrue(location.isLocked())
        assertEquals("", preferences.proxyLocationHost)
        // Exactly one broadcast is sent, telling listeners that the proxy changed.
        assertEquals("OnProxyUpdated", shadowOf(app).broadcastIntents.single().action)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
