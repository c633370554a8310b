package app.browser.ui.pages

import androidx.fragment.app.Fragment

/**
 * A page the main screen shows as a tab beside the browser: its title, its fragment and whether
 * it can be closed; [factory] makes the fragment when one is given.
 */
class TabPageItem(val title: String, val fragmentClass: Class<out Fragment>, val closable: Boolean = true) {
    var factory: (() -> Fragment)? = null

    companion object {
        @JvmStatic
        fun create(title: String, fragmentClass: Class<out Fragment>, closable: Boolean) = TabPageItem(title, fragmentClass, closable)
    }
}
