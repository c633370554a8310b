package app.proxy.browser.core.common

import app.browser.common.MainMenuContext

import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity

/**
 * What the more-options dialog's entries act on: the main screen (the main menu's context).
 */
class MoreOptionsHandler(activity: MainActivity) : MainMenuContext(activity)
