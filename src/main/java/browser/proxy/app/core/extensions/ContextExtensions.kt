package browser.proxy.app.core.extensions

import android.content.Context

/**
 * The display's width in pixels.
 */
fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels
