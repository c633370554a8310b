package app.browser.dialog

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.proxy.browser.core.dialog.DialogItem

import unnamed.DialogActionListener
import unnamed.DialogPositiveClickListener

object DialogUtils {

    /**
     * Dismisses the dialog when its activity is destroyed, so the dialog's window does not leak.
     */
    @JvmStatic
    fun track(activity: Activity, dialog: Dialog) {
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    dialog.dismiss()
                }
            }
        })
    }

    /**
     * A list of the items that are offered; choosing one runs its action, then [afterChoice].
     */
    @JvmStatic
    fun showListDialog(activity: Activity, title: Int, items: Array<DialogItem>, afterChoice: () -> Unit) {
        val offered = items.filter { it.isConditionMet }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(offered.map { activity.getString(it.title) }.toTypedArray()) { _, which ->
                offered[which].onClick()
                afterChoice()
            }
            .show()
        track(activity, dialog)
    }

    /**
     * A text field with a hint: the action button hands its text to [textInputListener];
     * cancelling runs [onCancel].
     */
    @JvmStatic
    fun showTextInputDialog(activity: Activity, title: Int, hint: Int, currentText: String?, action: Int,
                            textInputListener: (String) -> Unit, onCancel: () -> Unit) {
        val field = EditText(activity)
        field.setHint(hint)
        field.setText(currentText)
        field.setSingleLine()
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(field)
            .setPositiveButton(action, DialogActionListener(0, textInputListener, field, activity))
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
        track(activity, dialog)
    }

    /** Makes the shown dialog nine tenths of the screen's width. */
    @JvmStatic
    fun resizeDialog(activity: Activity, dialog: Dialog) {
        val width = activity.resources.displayMetrics.widthPixels * 9 / 10
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** A question whose two buttons run [positive]'s or [negative]'s action. */
    @JvmStatic
    fun showPositiveNegativeDialog(activity: Activity, title: Int, message: Int, positive: DialogItem, negative: DialogItem) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positive.title, DialogPositiveClickListener(0, 0, activity, null, positive, negative))
            .setNegativeButton(negative.title, DialogPositiveClickListener(1, 0, activity, null, positive, negative))
            .show()
        track(activity, dialog)
    }
}
