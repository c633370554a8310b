/*
 * Tests each branch of the splash screen's start: a first run through the agreement and sign-in to
 * an account on the stub user server, a declined agreement, stored credentials, sign-in and server
 * failures with their retry dialog, a cancelled sign-in and a forced sign-out. JUnit builds a new
 * instance for each test, so each test gets its own server. That server's address is put in a
 * system property before the splash is built and removed afterwards. Preferences are read through
 * the app component, and the view model's retry counter counts finished steps.
 */
package com.dorradex.proxybrowser.unblockwebsites.activity.spash

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorradex.consentagreementlibrary.AgreementActivity
import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.Host
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.SignInActivity
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.UserServer

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private val server = UserServer(0)

    @Before
    fun pointAtServer() {
        System.setProperty("userServer", server.url())
    }

    @After
    fun stopServer() {
        server.close()
        // Cleared so that no later test reaches the closed server through an old address.
        System.clearProperty("userServer")
    }

    private val prefs get() = BrowserApp.appComponent.userPreferencesProvider.get()

    private fun acceptAgreementBefore() {
        // Accepting on a separately built agreement screen stores the choice. The tests below rely
        // on a splash built afterwards skipping the agreement.
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        Host.findButton(agreement.window.decorView, "Accept")!!.performClick()
    }

    /**
     * The cast holds only while the splash shows androidx AlertDialogs.
     */
    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun dialogMessage() = latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun firstRunSignsInCreatesTheAccountAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.answer(splash, "Accept")
        // Answering the agreement starts sign-in asynchronously, so the test waits until the start
        // is recorded. Peek leaves that start for Host.answer to consume.
        Host.idleUntil { shadowOf(splash).peekNextStartedActivityForResult() != null }
        assertEquals(SignInActivity::class.java.name, shadowOf(splash).peekNextStartedActivityForResult().intent.component!!.className)
        Host.answer(splash, "Sign in")

        Host.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // By the time the main screen's start is recorded, the account from the stub server is
        // already stored.
        assertEquals("user1", prefs.user)
        assertFalse(prefs.password.isNullOrEmpty())
        assertTrue(prefs.idToken!!.startsWith("id-token:"))
        assertEquals(true, splash.viewModel.loginState.value)
        // There are two counted steps: one from the remote config completion, as the last test
        // shows, and one more from the sign-in path.
        assertEquals(2, splash.viewModel.retryCount.value)
        Host.launchStarted(splash, MainActivity::class.java)
    }

    @Test
    fun declinedAgreementFinishesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.answer(splash, "Decline")
        // No waiting is needed, because the decline finishes the splash as soon as the result
        // comes back.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun storedCredentialsGoStraightToTheMainScreen() {
        acceptAgreementBefore()
        prefs.user = "user7"
        prefs.password = "secret"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // No agreement or sign-in screen is answered, so the next plain start is the main screen.
        Host.idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        Host.launchStarted(splash, MainActivity::class.java)
    }

    @Test
    fun signInAndUserServerErrorsShowTheRetryDialog() {
        acceptAgreementBefore()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.idleUntil { shadowOf(splash).peekNextStartedActivityForResult() != null }
        // The same sign-in intent is replayed three times below with different results, each time
        // as if sign-in had returned again.
        val signIn = shadowOf(splash).nextStartedActivityForResult

        // A failed sign-in: the failure's status
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInStatus", Status.j))
        Host.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals("status 8", dialogMessage())
        // A failed sign-in leaves the stored user empty.
        assertEquals("", prefs.user)
        // Reset so that the next wait sees only a dialog shown after this point.
        ShadowDialog.reset()

        // An account without an id token: the server answers 400
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount("a@example.com", null))
            .putExtra("googleSignInStatus", Status.h))
        Host.idleUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals("Bad Request", dialogMessage())
        // Pressing the positive button retries and adds one to the counter.
        val before = splash.viewModel.retryCount.value!!
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
        assertEquals(before + 1, splash.viewModel.retryCount.value)

        // The server unreachable: the failure's message
        ShadowDialog.reset()
        // The assertion below relies on the address being read again for this request, and the
        // test expects nothing to answer there.
        System.setProperty("userServer", "http://localhost:1")
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount("a@example.com", "token"))
            .putExtra("googleSignInStatus", Status.h))
        Host.idleUntil { ShadowDialog.getLatestDialog() != null }
        // Only a non-empty message is checked, since its text comes from the connection failure.
        assertTrue(dialogMessage().isNotEmpty())
        assertEquals("", prefs.user)
    }

    @Test
    fun cancelledSignInOffersOnlyRetry() {
        acceptAgreementBefore()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Host.idleUntil { shadowOf(splash).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(splash).nextStartedActivityForResult
        // The test reads the dialog at once after a cancel, without idling.
        shadowOf(splash).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)

        val dialog = latestDialog()
        // The dialog is not cancelable, so its only way out is the positive button, which starts
        // sign-in again.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idleUntil { true }
        assertEquals(SignInActivity::class.java.name, shadowOf(splash).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun clearAuthWipesTheCredentialsAndSignsInAgain() {
        acceptAgreementBefore()
        prefs.user = "user7"
        prefs.password = "secret"
        prefs.idToken = "old"
        prefs.shouldClearAuth = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // These checks run right after setup, before any idling, so the credentials are wiped
        // while the splash is created. The flag is reset, so the wipe happens only once.
        assertEquals("", prefs.user)
        assertEquals("", prefs.password)
        assertEquals("", prefs.idToken)
        assertFalse(prefs.shouldClearAuth)
        Host.idleUntil { shadowOf(splash).peekNextStartedActivityForResult() != null }
        assertEquals(SignInActivity::class.java.name, shadowOf(splash).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun remoteConfigCompletionCountsAStep() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no screen answered, the counter reaching 1 marks the remote config completion, and
        // the sign-in screen has been started by then.
        Host.idleUntil { splash.viewModel.retryCount.value == 1 }
        assertNotNull(shadowOf(splash).nextStartedActivityForResult)
    }
}
