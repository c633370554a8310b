/*
 * Runs the splash screen: it starts the remote config step, passes the agreement and consent
 * checks, signs the user in (silently first, then through a sign-in screen), registers the account
 * with the user server and Firebase, and loads interstitial ads. The view model's retryCount
 * LiveData ties these steps together. loadAds' checker callback and the error dialog's retry
 * button both increment it, and navigateToMain opens MainActivity only once it is at least 2.
 * onCreate must run first, because it builds googleSignInClient, firebaseAuth and the views that
 * the later callbacks use. Results from the agreement screen and from the sign-in screen both
 * arrive in onActivityResult and lead to the same branches as onConsentChecked.
 */
package com.dorradex.proxybrowser.unblockwebsites.activity.spash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthCredential
import com.protection.ProtectionUtils
import com.dorradex.consentagreementlibrary.AgreementChecker
import com.dorradex.consentagreementlibrary.ConsentChecker
import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.ActivityContext
import com.dorradex.proxybrowser.unblockwebsites.activity.ActivityUtils
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import app.browser.ads.InterstitialHolder
import app.browser.ads.AdEventListener
import com.dorradex.proxybrowser.unblockwebsites.config.RemoteConfigCompleteListener
import com.dorradex.proxybrowser.unblockwebsites.di.module.AppModuleFactory
import com.dorradex.proxybrowser.unblockwebsites.model.UserCreateResponse

import com.google.gson.Gson

import androidx.appcompat.app.AlertDialog

import f1.j.b.b.b.a.k.c
import f1.j.b.b.b.a.k.e.h
import f1.j.b.b.b.a.k.j
import f1.j.b.b.p.f0
import f1.j.b.b.p.g
import f1.j.e.g0.e

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

class SplashActivity: ActivityContext() {

    /**
     * Not private, so ErrorDialogRunnable can reach retryCount; onCreate replaces the first
     * instance with the one from ViewModelProvider.
     */
    lateinit var viewModel: SplashViewModel
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    private var interstitialAd: InterstitialAd? = null
    /**
     * Set only when onCreate opens the agreement screen, so cancelling that screen finishes the
     * activity; onActivityResult clears it after any result.
     */
    private var agreementPending = false
    private lateinit var googleSignInClient: c
    private lateinit var firebaseAuth: FirebaseAuth

    /**
     * Created on first use by findViewCached and maps view ids to the views already found.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ConsentChecker.agreementResultCode) {
            // Agreement activity result
            when (resultCode) {
                // Cancelling closes the app only for the agreement opened from onCreate. Any other
                // result code reuses stored credentials when both user and password are set and
                // otherwise tries sign-in without UI.
                RESULT_CANCELED -> if (agreementPending) {
                    finish()
                }
                else -> if (!userPrefs().user.isNullOrEmpty() && !userPrefs().password.isNullOrEmpty()) {
                    loadAds()
                } else {
                    silentSignIn()
                }
            }
        } else if (requestCode == RC_SIGN_IN) {
            // Google sign in result
            if (resultCode == RESULT_CANCELED) {
                // Cancelling sign-in is not accepted: the dialog cannot be dismissed, and its only
                // button starts sign-in again.
                val dialog = AlertDialog.Builder(this)
                dialog.setMessage(R.string.must_be_auth_message)
                dialog.setCancelable(false)
                dialog.setPositiveButton(R.string.retry) { _,_ ->
                    startSignIn()
                }
                dialog.show()
            } else {
                // Builds the result from the returned extras: no data gives Status.j with no
                // account, a missing account keeps the returned status (or Status.j when it is
                // absent), and a present account is paired with Status.h.
                val signInResult = if (data == null) {
                    f1.j.b.b.b.a.k.d(null, Status.j)
                } else {
                    val status: Status? = data.getParcelableExtra("googleSignInStatus")
                    val account: GoogleSignInAccount? = data.getParcelableExtra(
                        "googleSignInAccount"
                    )
                    if (account == null) {
                        f1.j.b.b.b.a.k.d(null, status ?: Status.j)
                    } else {
                        f1.j.b.b.b.a.k.d(account, Status.h)
                    }
                }

                // Only when signInResult.d.M() holds and an account is present does
                // handleSignInResult get a value built from the account; otherwise it gets one
                // built from the status through f1.j.b.b.c.a.o.
                val completedTask: g<GoogleSignInAccount> = if (signInResult.d.M() && signInResult.e != null) {
                    f1.j.b.b.e.m.a0.a.M(
                        signInResult.e as GoogleSignInAccount
                    )
                } else {
                    f1.j.b.b.e.m.a0.a.L(
                        f1.j.b.b.c.a.o(signInResult.d)
                    )
                }
                handleSignInResult(completedTask)
            }
        }
        // Cleared after any result, so only the answer to the agreement opened from onCreate
        // finishes the app.
        agreementPending = false
    }

    /**
     * Order matters: the view model and factory exist before the observers attach, the observers
     * attach before any startup step can change retryCount, and the sign-in client is built before
     * the consent path can call silentSignIn.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchCount++

        val appComponent = BrowserApp.appComponent
        adblockManager = appComponent.adblockManagerProvider.get()
        explicitBookmarkManager = appComponent.explicitBookmarkManagerProvider.get()
        viewModel = SplashViewModel().apply {
            dependency = AppModuleFactory.provide(appComponent.appModule)
        }
        viewModelFactory = appComponent.viewModelFactoryProvider.get()

        setContentView(R.layout.activity_splash)

        // Look up the view model in the store, creating it with the factory when missing
        viewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)

        // Every adTrigger event calls navigateToMain and then shows the splash interstitial, but
        // only if it has finished loading.
        viewModel.loginState.observe(this, LoginStateObserver(this))
        viewModel.retryCount.observe(this, RetryCountObserver(this))
        viewModel.adTrigger.observe(this, Observer {
            navigateToMain(null)
            interstitialAd?.let { if (it.isLoaded) interstitialAd?.show() }
        })

        // Defaults come from R.xml.remote_config_defaults; the b(0L) result gets a
        // RemoteConfigCompleteListener that holds both the config and a SplashConfigListener
        // wrapping the view model.
        val configListener = SplashConfigListener(viewModel)
        val config = e.c()
        config.f(R.xml.remote_config_defaults)
        (config.b(0L) as f0<Void>)
                .o(f1.j.b.b.p.j.a, RemoteConfigCompleteListener(config, configListener))


        // Each id is looked up once through findViewCached; a cast throws if the layout lacks the
        // id or holds another view type.
        messageText = findViewCached(R.id.message_text) as TextView
        bgLogo = findViewCached(R.id.splash_image) as ImageView
        splashLogo = findViewCached(R.id.splash_logo) as ImageView

        // A failure to set an image is passed to f1.j.e.t.d.a().b and does not stop startup.
        try {
            bgLogo.setImageResource(R.drawable.splash_bg)
        } catch (e: Exception) {
            f1.j.e.t.d.a().b(e)
        }

        try {
            splashLogo.setImageResource(R.drawable.splash_logo)
        } catch (e: Exception) {
            f1.j.e.t.d.a().b(e)
        }

        // Default sign-in options extended with the server client id
        val gso = GoogleSignInOptions.s
        Objects.requireNonNull(gso, "null reference")
        // The scopes are copied into a new set, so adding scope o and dropping scope q (when scope
        // r is present) does not touch gso.e.
        val scopeSet = HashSet(gso.e)
        val serverClientId = getString(R.string.server_client_id)
        f1.j.b.b.c.a.f(serverClientId)
        // Fails with the given message if the default options already carry a different server
        // client id.
        f1.j.b.b.c.a.b(gso.j == null || gso.j == serverClientId, "two different server client ids provided")
        scopeSet.add(GoogleSignInOptions.o)
        if (scopeSet.contains(GoogleSignInOptions.r)) {
            val scopeWithoutExtraScopes = GoogleSignInOptions.q
            if (scopeSet.contains(scopeWithoutExtraScopes)) {
                scopeSet.remove(scopeWithoutExtraScopes)
            }
        }

        // Scope p is added when gso.f is null or the set holds any scope.
        if (gso.f == null || !scopeSet.isEmpty()) {
            scopeSet.add(GoogleSignInOptions.p)
        }
        // The rebuilt options keep the other default fields and swap in the collected scopes and
        // serverClientId.
        val gsoNew = GoogleSignInOptions(3, ArrayList(scopeSet), gso.f, true, gso.h, gso.i, serverClientId,
            gso.k, GoogleSignInOptions.N(gso.l), gso.m)
        googleSignInClient = c(this, gsoNew)
        firebaseAuth = FirebaseAuth.getInstance()

        // A pending clear wipes the stored credentials and id token before consent runs, so the
        // later checks find them empty and go to silentSignIn.
        if (userPrefs().shouldClearAuth) {
            userPrefs().user = ""
            userPrefs().password = ""
            userPrefs().idToken = ""
            userPrefs().shouldClearAuth = false
        }

        // With the agreement already accepted, consent is checked with callbacks bound to this
        // activity; otherwise the agreement screen opens without animation and its answer returns
        // in onActivityResult.
        if (ConsentChecker.isAgreementAccepted()) {
            ActivityUtils.shouldLoadAds(this)
            ConsentChecker.checkConsent(
                    this,
                    ConsentResultCallback(this),
                    ConsentFailureCallback
            )
        } else {
            agreementPending = true
            AgreementChecker.openAgreement(this)
            this.overridePendingTransition(0, 0)
        }
    }

    override fun onDestroy() {
        // Clearing the listener stops SplashAdListener from calling into this destroyed activity,
        // and the background drawable is released.
        interstitialAd?.adListener = null
        bgLogo.setImageDrawable(null)
        super.onDestroy()
    }

    /**
     * Does nothing when isTransparent is false; when it is true, a stored user and password lead
     * straight to loadAds, and otherwise silent sign-in runs.
     */
    override fun onConsentChecked(isTransparent: Boolean) {
        if (isTransparent) {
            when {
                !userPrefs().user.isNullOrEmpty() &&
                        !userPrefs().password.isNullOrEmpty() -> {
                    loadAds()
                }
                else -> {
                    silentSignIn()
                }
            }
        }
    }

    /**
     * The account's f value is stored as the id token and posted with a package-based hash to the
     * user-create endpoint. A 200 response stores the returned user and password and signs in to
     * Firebase; every other outcome goes to onError, which shows the retry dialog.
     */
    private fun handleSignInResult(completedTask: g<GoogleSignInAccount>) {
        try {
            // An ApiException is printed below and shows the retry dialog through onError.
            val account = completedTask.j(ApiException::class.java)!!
            account.f?.let {
                userPrefs().idToken = it
            }
            val map = HashMap<String, String>()
            // The ProtectionUtils key is hashed with ActivityUtils.toHash; a null key sends an
            // empty hash.
            val hash = ProtectionUtils(this).generateKey("", applicationContext.packageName)
                    ?.let { ActivityUtils.toHash(it) } ?: ""
            map["hash"] = hash
            map["token"] = account.f ?: ""
            // The server base comes from the userServer system property and falls back to the
            // built-in default.
            f1.d.a.b.a(System.getProperty("userServer", "https://api.example:8443") + "/api/v1/user/create", map, { _, response ->
                if (response != null && response.code == 200) {
                    val authData = response.body?.string()
                    // A null authData leaves user and password empty, so the next start goes
                    // through sign-in again.
                    val user = Gson().fromJson(authData, UserCreateResponse::class.java).authData
                    userPrefs().user = user?.user ?: ""
                    userPrefs().password = user?.password ?: ""
                    val credential = GoogleAuthCredential(
                            userPrefs().idToken, null)
                    firebaseAuth.a(credential)
                            .b(this, FirebaseSignInListener(this))
                } else {
                    onError(response?.message)
                }

            }, { _, e ->
                onError(e?.message)
                e?.printStackTrace()
            })
        } catch (e: ApiException) {
            e.printStackTrace()
            onError(e.message)
        }

    }

    fun loadAds() {
        // Each callback counts toward the 2 that navigateToMain needs; a null retryCount stays
        // null, because inc runs through a safe call.
        checker().check(this) {
            viewModel.retryCount.value = viewModel.retryCount.value?.inc()
        }

        // The new-tab interstitial is parked in InterstitialHolder for later use. The splash interstitial
        // stays here for adTrigger.
        if (ActivityUtils.shouldLoadAds(this)) {
            MobileAds.initialize(applicationContext)
            val context = applicationContext
            // This ad is stored in InterstitialHolder with the shared AdEventListener, so it
            // outlives the activity; the splash ad below keeps a SplashAdListener bound to this
            // activity until onDestroy.
            InterstitialAd(context).apply {
                adUnitId = context.getString(R.string.interstitial_ad_unit_id_newtab)
                loadAd(AdRequest.Builder().build())
                adListener = AdEventListener()
                InterstitialHolder.interstitialAd = this
            }
            interstitialAd = InterstitialAd(applicationContext).apply {
                adUnitId = getString(R.string.interstitial_ad_unit_id)
                loadAd(AdRequest.Builder().build())
                adListener = SplashAdListener(this@SplashActivity)
            }
        }
    }

    /**
     * Does nothing while the activity is finishing; runOnUiThread lets callers on any thread show
     * the dialog.
     */
    fun onError(error: String?) {
        if (!isFinishing) {
            runOnUiThread(ErrorDialogRunnable(this, error))
        }
    }

    /**
     * When the task's l() holds, its result goes to handleSignInResult; otherwise the interactive
     * sign-in screen opens.
     */
    private fun silentSignIn() {
        (googleSignInClient.c() as f0<GoogleSignInAccount>).o(f1.j.b.b.p.j.a) { task ->
            if (task.l()) {
                handleSignInResult(task)
            } else
                startSignIn()
        }
    }

    private fun startSignIn() {
        // Pick the sign-in intent that matches the client's implementation
        val context = googleSignInClient.applicationContext
        val intent: Intent
        // The value d() minus one indexes j.a. Branch 1 sets the APPAUTH_SIGN_IN action, branch 2
        // uses h.a's intent as it is returned, and any other value sets NO_IMPL; an index outside
        // j.a throws.
        when (j.a[googleSignInClient.d() - 1]) {
            1 -> {
                val options = googleSignInClient.apiOptions as GoogleSignInOptions
                h.a.a("getFallbackSignInIntent()")
                intent = h.a(context, options)
                intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
            }
            2 -> intent = h.a(context, googleSignInClient.apiOptions as GoogleSignInOptions)
            else -> {
                val options = googleSignInClient.apiOptions as GoogleSignInOptions
                h.a.a("getNoImplementationSignInIntent()")
                intent = h.a(context, options)
                intent.action = "com.google.android.gms.auth.NO_IMPL"
            }
        }
        // The answer returns to onActivityResult under RC_SIGN_IN.
        startActivityForResult(intent, RC_SIGN_IN)
    }

    // Opens the main screen once at least two startup steps have completed
    fun navigateToMain(action: String?) {
        // A null count is treated as not ready. After one increment the count is 1 and nothing
        // opens; after the second, MainActivity starts with the action extra (null from
        // adTrigger), and the splash activity is not finished here.
        val count = viewModel.retryCount.value
        if (count != null && count >= 2) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("action", action)
            startActivity(intent)
        }
    }

    private lateinit var messageText: TextView
    private lateinit var bgLogo: ImageView
    private lateinit var splashLogo: ImageView

    /**
     * getOrPut treats a stored null as absent, so an id that is missing from the layout is looked
     * up again on every call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        return viewCache?.getOrPut(id) { findViewById(id) }
    }

    companion object {
        /** How many times the splash screen was created in this process. */
        @JvmField
        var launchCount = 0

        /**
         * Sends to the support mailbox with the message as the subject; no chooser is used, so
         * startActivity throws when no app handles message/rfc822.
         */
        fun sendSupportEmail(activity: SplashActivity, message: String?) {
            activity.startActivity(Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                .putExtra(Intent.EXTRA_TEXT, null as String?)
                .putExtra(Intent.EXTRA_SUBJECT, message)
                .putExtra(Intent.EXTRA_CC, null as String?)
                .setType("message/rfc822"))
        }
    }

    /**
     * Lets onActivityResult tell sign-in results apart from agreement results.
     */
    private val RC_SIGN_IN = 1022
    private val DEFAULT_STATE = 0
}
