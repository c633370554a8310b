package app.browser.common

import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity

/**
 * What the main menu's entries act on: the main screen.
 */
open class MainMenuContext(@JvmField val activity: MainActivity)
