package app.browser.core.common.utils

import android.content.res.Resources

object DensityUtils {

    /** Density-independent pixels in the display's pixels. */
    @JvmStatic
    fun dp(value: Float): Int = Math.round(value * Resources.getSystem().displayMetrics.density)
}

fun dpToPx(value: Float): Int = DensityUtils.dp(value)
