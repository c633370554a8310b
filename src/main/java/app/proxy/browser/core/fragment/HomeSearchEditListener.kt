package app.proxy.browser.core.fragment

import app.browser.core.common.searchview.CloseableEditTextListener
import app.browser.home.HomeFragment

/**
 * The search field's listener on the home page: the field reaches the home page through
 * [homeFragment]; focus changes go to [onFocus].
 */
class HomeSearchEditListener(val homeFragment: HomeFragment, private val onFocus: (Boolean) -> Unit) :
    CloseableEditTextListener {

    override fun onFocusChanged(focusing: Boolean) {
        onFocus(focusing)
    }
}
