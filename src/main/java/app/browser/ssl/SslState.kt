package app.browser.ssl

import android.net.http.SslError

/**
 * The security of the page a tab shows.
 */
sealed class SslState {
    /** Not a secure page. */
    object None : SslState()
}

/** A page loaded over HTTPS without certificate errors. */
object ValidSslState : SslState()

/** A page whose certificate failed: the error. */
class InvalidSslState(val sslError: SslError) : SslState()
