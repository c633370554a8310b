/*
 * Handles dialog clicks with one listener class whose behavior is picked by an integer mode, each
 * mode giving its own meaning to the untyped callback, source and target slots. Mode 0 hands an
 * EditText's text to a callback and then hides the keyboard, mode 1 saves a rendering choice, and
 * modes 2 and 3 send a prepared Message; other modes throw.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Message
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.browser.proxy.core.home.settings.RenderingModeFragment
import app.browser.proxy.core.home.settings.SummaryTarget

class DialogActionListener(private val mode: Int,
                           private val callback: Any?,
                           private val source: Any?,
                           private val target: Any?)
    : DialogInterface.OnClickListener {

    /**
     * Slots are cast unchecked, so a listener built with the wrong types for its mode fails with
     * ClassCastException at click time.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                (callback as (String) -> Unit)((source as EditText).text.toString())
                val inputMethodManager = (target as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow((source as EditText).windowToken, 0)
            }
            // The clicked list index is saved as the rendering mode and also mapped to a string
            // resource for the summary.
            1 -> {
                (source as RenderingModeFragment).userPreferences.renderingMode = which
                (target as SummaryTarget).setSummary((source as RenderingModeFragment).getString(source.renderingModePreferenceToString(which)))
            }
            2 -> {
                val message = source as Message
                try {
                    message.sendToTarget()
                } catch (ignored: Exception) {
                }
            }

            // Same as mode 2, but the Message comes from target.
            3 -> {
                val message = target as Message
                try {
                    message.sendToTarget()
                } catch (ignored: Exception) {
                }
            }

            else -> throw NullPointerException()
        }
    }
}
