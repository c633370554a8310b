package app.browser.ui.pages

import androidx.fragment.app.Fragment

/**
 * A page the main screen shows as a tab beside the browser: its title and its fragment.
 */
class TabPageItem(val title: String, val fragmentClass: Class<out Fragment>)
