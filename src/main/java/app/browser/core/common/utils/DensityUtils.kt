/*
 * Converts density-independent pixels to pixels and copies text to the clipboard. Conversion
 * multiplies by the system display density and rounds; for example, 16 dp at density 2.625 gives
 * 42 px.
 */
package app.browser.core.common.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources

object DensityUtils {

    /** Density-independent pixels in the display's pixels. */
    @JvmStatic
    fun dp(value: Float): Int = Math.round(value * Resources.getSystem().displayMetrics.density)

    /** Puts the text on the clipboard. */
    @JvmStatic
    fun copyToClipboard(activity: Activity, text: String) {
        // The ClipboardManager is taken from the activity's system services.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "URL" is only the clip's label; the text is the content pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText("URL", text))
    }
}

/**
 * A top-level shortcut to DensityUtils.dp with the same rounding.
 */
fun dpToPx(value: Float): Int = DensityUtils.dp(value)
