/*
 * Robolectric tests of how the browser answers a page's requests through the WebChromeClient and
 * WebViewClient set on the current tab's WebView. Each test starts MainActivity and loads a page
 * so that a tab with a WebView exists. It then reads the clients off the Robolectric shadow and
 * calls their callbacks directly, as the WebView would. Prompts are answered by clicking a button
 * on the latest dialog, and the assertions check what reached the page's callbacks, the messages
 * sent, or the window state.
 */
package com.dorradex.proxybrowser.unblockwebsites.view.webview

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import com.dorradex.proxybrowser.unblockwebsites.Host
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboWebSettings
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebContentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds and resumes MainActivity, then loads a page into the current tab with newTab false;
     * the webView and chrome getters below need that tab to have a WebView.
     */
    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        Host.idleUntil { true }
        main.pagerAdapter.homeFragment.loadUrl("https://page.example/", false)
        Host.idleUntil { true }
        return main
    }

    /**
     * Both !! throw when there is no current tab or it has no WebView, so use these only after
     * start().
     */
    private val MainActivity.webView get() = tabModel().currentTab()!!.webView!!
    private val MainActivity.chrome get() = shadowOf(webView).webChromeClient

    /**
     * The cast throws if the newest dialog is not an androidx AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * button is an AlertDialog constant such as BUTTON_POSITIVE.
     */
    private fun click(button: Int) {
        latestDialog().getButton(button).performClick()
        Host.idleUntil { true }
    }

    @Test
    fun locationPromptAnswersThePageAndIsRemembered() {
        val main = start()
        val answers = ArrayList<Triple<String, Boolean, Boolean>>()
        val callback = GeolocationPermissions.Callback { origin, allow, retain -> answers.add(Triple(origin, allow, retain)) }
        main.chrome.onGeolocationPermissionsShowPrompt("https://maps.example", callback)
        click(AlertDialog.BUTTON_POSITIVE)
        main.chrome.onGeolocationPermissionsShowPrompt("https://maps.example", callback)
        click(AlertDialog.BUTTON_NEGATIVE)
        // Accepting gives (origin, true, true) and declining gives (origin, false, true); retain
        // is true both times, so either answer is kept for the origin.
        assertEquals(listOf(Triple("https://maps.example", true, true), Triple("https://maps.example", false, true)), answers)
    }

    @Test
    fun fileChooserHandsThePickedFileOrNullToThePage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = start()
        val picked = ArrayList<Array<Uri>?>()
        main.chrome.onShowFileChooser(main.webView, { picked.add(it) }, null)
        // The app must launch an ACTION_CHOOSER for result; passing that same intent to
        // receiveResult routes the answer back to the request.
        var chooser = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://files/1")))
        // RESULT_OK with a data Uri reaches the page as a one-element array holding that Uri.
        assertEquals("content://files/1", picked.single()!!.single().toString())

        main.chrome.onShowFileChooser(main.webView, { picked.add(it) }, null)
        chooser = shadowOf(main).nextStartedActivityForResult
        // Cancelling still answers the callback, with null.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        assertNull(picked[1])
    }

    @Test
    fun fullscreenVideoShowsAndHidesTellingTheCallbackOnce() {
        val main = start()
        var told = 0
        val callback = WebChromeClient.CustomViewCallback { told++ }
        // The completion listener read later exists only if the app found this focused VideoView
        // inside the frame and set a listener on it.
        val frame = FrameLayout(main)
        val video = VideoView(main)
        frame.addView(video)
        video.isFocusableInTouchMode = true
        video.requestFocus()
        // Showing attaches the frame to the window, hides the WebView and sets FLAG_FULLSCREEN.
        main.chrome.onShowCustomView(frame, callback)
        assertTrue(frame.isAttachedToWindow)
        assertEquals(View.GONE, main.webView.visibility)
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)

        // The end of playback alone undoes fullscreen: the frame is detached and the WebView is
        // visible again.
        shadowOf(video).onCompletionListener.onCompletion(android.media.MediaPlayer())
        assertFalse(frame.isAttachedToWindow)
        assertEquals(View.VISIBLE, main.webView.visibility)
        main.chrome.onHideCustomView()
        // Across completion and the later onHideCustomView, the callback ran exactly once.
        assertEquals(1, told)

        // A frame without a VideoView is closed only by onHideCustomView, which reports once more,
        // bringing the count to 2.
        main.chrome.onShowCustomView(FrameLayout(main), callback)
        main.chrome.onHideCustomView()
        assertEquals(2, told)
    }

    @Test
    fun newTabsGetTheirStorageDirectories() {
        val main = start()
        main.pagerAdapter.homeFragment.loadUrl("https://other.example/", true)
        // Waits until the new tab's geolocation path is set instead of reading it straight after
        // loadUrl.
        Host.idleUntil { (main.webView.settings as RoboWebSettings).geolocationDatabasePath != null }
        val settings = main.webView.settings as RoboWebSettings
        assertTrue(settings.geolocationDatabasePath.endsWith("geolocation"))
        assertTrue(settings.appCachePath.endsWith("appcache"))
    }

    @Test
    fun newWindowAndResubmitDialogsSendOrDropTheirMessage() {
        val main = start()
        val sent = ArrayList<Int>()
        val handler = Handler(Looper.getMainLooper()) { sent.add(it.what); true }

        // obj must be a WebViewTransport, the carrier in which onCreateWindow hands over the new
        // window's WebView.
        val window = handler.obtainMessage(1).apply { obj = main.webView.WebViewTransport() }
        main.chrome.onCreateWindow(main.webView, false, true, window)
        // Declining drops message 1 and opens no tab.
        click(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(1, main.tabModel().tabCount())
        main.chrome.onCreateWindow(main.webView, false, true, handler.obtainMessage(2).apply { obj = main.webView.WebViewTransport() })
        // Captured while it is still the first tab's WebView; its client is the one whose
        // resubmission dialog is tested.
        val transportOwner = main.webView
        click(AlertDialog.BUTTON_POSITIVE)
        assertEquals(2, main.tabModel().tabCount())

        val client = shadowOf(transportOwner).webViewClient
        // Arguments are (dontResend, resend): positive sends 4, and negative with 5 and 6 sends 5.
        client.onFormResubmission(transportOwner, handler.obtainMessage(3), handler.obtainMessage(4))
        click(AlertDialog.BUTTON_POSITIVE)
        client.onFormResubmission(transportOwner, handler.obtainMessage(5), handler.obtainMessage(6))
        click(AlertDialog.BUTTON_NEGATIVE)
        // Every dialog sent exactly one message except the declined new window.
        assertEquals(listOf(2, 4, 5), sent)
    }
}
