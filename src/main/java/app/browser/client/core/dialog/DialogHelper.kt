/*
 * Passes every argument unchanged to DialogUtils.showTextInputDialog, so Java and Kotlin callers
 * in this package reach it through one static entry point.
 */
package app.browser.client.core.dialog

import android.app.Activity

import app.browser.dialog.DialogUtils

object DialogHelper {
    /** DialogUtils' text input dialog. */
    @JvmStatic
    fun showInputDialog(activity: Activity, title: Int, hint: Int, currentText: String?, action: Int,
                        textInputListener: (String) -> Unit, onCancel: () -> Unit) =
        DialogUtils.showTextInputDialog(activity, title, hint, currentText, action, textInputListener, onCancel)
}
