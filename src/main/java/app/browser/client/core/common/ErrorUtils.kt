package app.browser.client.core.common

import io.reactivex.exceptions.Exceptions

object ErrorUtils {
    /** Rethrows the errors that must not be caught (virtual machine errors and the like). */
    @JvmStatic
    fun throwIfFatal(throwable: Throwable) = Exceptions.throwIfFatal(throwable)
}
