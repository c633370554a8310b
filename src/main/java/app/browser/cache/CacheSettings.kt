package app.browser.cache

import java.util.concurrent.TimeUnit

/**
 * How long the app's HTTP cache keeps responses, in seconds.
 */
object CacheSettings {
    @JvmField
    var maxAge: Long = TimeUnit.DAYS.toSeconds(1)
}
