package com.dorradex.proxybrowser.unblockwebsites

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the Android host's part in tests: runs the main looper while other threads work, and
 * answers the screens an activity starts for a result (the agreement and sign-in screens).
 */
object Host {

    fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /**
     * Opens the screen [activity] started for a result, clicks the button labelled [label] and
     * hands the screen's result back. Returns the request code.
     */
    fun answer(activity: Activity, label: String): Int {
        val started = shadowOf(activity).nextStartedActivityForResult
        // Robolectric records a start for a result among the plain starts too
        shadowOf(activity).nextStartedActivity
        val screenClass = Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(screenClass, started.intent).setup().get()
        findButton(screen.window.decorView, label)!!.performClick()
        val result = shadowOf(screen)
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)
        return started.requestCode
    }

    fun findButton(view: View, label: String): Button? {
        if (view is Button && view.text.toString() == label) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findButton(view.getChildAt(i), label)?.let { return it }
            }
        }
        return null
    }

    /** The main screen, started as the splash starts it, with its looper run. */
    fun startMain(): com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity::class.java,
            Intent(app, com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity::class.java)).setup().get()
        idleUntil { true }
        return main
    }

    /** Taps the bottom bar's menu button, then the entry [entry] of the more-options dialog. */
    fun menu(main: com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity, entry: Int) {
        main.findViewById<View>(R.id.more_button).performClick()
        idleUntil { true }
        (main.supportFragmentManager.findFragmentByTag("MoreOptionsDialog") as app.proxy.browser.core.dialog.MoreOptionsDialog).dialog!!.findViewById<View>(entry).performClick()
        idleUntil { true }
    }

    /** The first view of [type] in [view]'s tree. */
    fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    /** The list laid out on a screen of 320 by 800 pixels, so its rows exist. */
    fun laidOut(list: androidx.recyclerview.widget.RecyclerView): androidx.recyclerview.widget.RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 800)
        return list
    }

    /** The activity [activity] started last, launched as the system would. */
    fun <T : Activity> launchStarted(activity: Activity, type: Class<T>): T {
        val intent: Intent = shadowOf(activity).nextStartedActivity
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
