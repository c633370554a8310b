/*
 * Drives the whole launch path and saves a picture of the result. The agreement must be answered
 * before waiting for sign-in, because the splash starts the sign-in screen only after that answer.
 * The main screen is launched only once the splash has recorded its start.
 */
package com.dorradex.proxybrowser.unblockwebsites

import android.graphics.Bitmap
import android.graphics.Canvas
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.activity.spash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.SuggestionServer
import stubserver.UserServer
import java.io.File

/**
 * The app's start under Robolectric (README): the stub servers run, the launcher activity starts,
 * the host answers the agreement and sign-in screens, and the main screen is drawn to
 * target/main-screen.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        UserServer(0).use { userServer ->
            SuggestionServer(0).use { suggestionServer ->
                System.setProperty("userServer", userServer.url())
                System.setProperty("suggestionServer", suggestionServer.url())
                val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
                Host.answer(splash, "Accept")
                Host.idleUntil { shadowOf(splash).peekNextStartedActivityForResult() != null }
                Host.answer(splash, "Sign in")
                Host.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
                val main = Host.launchStarted(splash, MainActivity::class.java)
                Host.idleUntil { true }

                val root = main.window.decorView
                // The bitmap takes the decor view's size as it stands after setup and idling. With
                // NATIVE graphics mode the draw renders real pixels.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                val file = File("target/main-screen.png")
                // PNG is lossless, so the quality of 100 is ignored. The path is relative to the
                // working directory.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("main screen drawn to ${file.absolutePath}")
            }
        }
    }
}
