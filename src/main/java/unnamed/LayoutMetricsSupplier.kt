/*
 * Returns a layout or icon integer taken from a HomeFragment, chosen by mode: mode 0 gives the
 * root view's measured height and mode 1 gives the flag drawable for the current proxy location.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import app.browser.home.HomeFragment
import com.dorradex.proxybrowser.unblockwebsites.R

class LayoutMetricsSupplier(private val mode: Int, private val owner: Any?) : () -> Int {

    override fun invoke(): Int = when (mode) {
        0 -> {
            (owner as HomeFragment).context?.let { context ->
                val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val screenSize = Point()
                windowManager.defaultDisplay.getSize(screenSize)
                context.resources.getDimension(R.dimen.bottom_navigation_bar_height)
            }
            // Yields 0 when the root view is null.
            owner.rootView?.measuredHeight ?: 0
        }
        1 -> {
            // A flag mode of 0 returns -1 in place of a drawable id; otherwise a null proxy
            // location falls back to the random flag.
            if (((owner as HomeFragment).userPreferences.getFlagMode() != 0)) {
                ((owner as HomeFragment).proxyUtils).getProxyLocation(owner.context)?.imageResource ?: R.drawable.flag_random
            } else {
                -1
            }
        }
        else -> throw NullPointerException()
    }
}
