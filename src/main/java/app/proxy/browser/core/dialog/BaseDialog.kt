package app.proxy.browser.core.dialog

import androidx.fragment.app.DialogFragment

/**
 * The app's dialogs shown as fragments.
 */
abstract class BaseDialog : DialogFragment()
