package app.proxy.browser.core.common

import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity

/**
 * What the more-options dialog's entries act on: the main screen.
 */
class MoreOptionsHandler(@JvmField val activity: MainActivity)
