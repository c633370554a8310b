/*
 * Builds a plain AlertDialog whose view is a vertical column of three buttons. The three callbacks
 * are lateinit, and reading one before it is set throws.
 */
package app.proxy.browser.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.dorradex.proxybrowser.unblockwebsites.R

import unnamed.MenuClickListener

/**
 * The home page's menu: bookmarks, history and a new tab.
 */
class HomeMenuDialog : BaseDialog() {
    lateinit var onBookmarksClicked: () -> Unit
    lateinit var onHistoryClicked: () -> Unit
    lateinit var onNewTabClicked: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        // The list index becomes the listener's kind (0 bookmarks, 1 history, 2 new tab), so
        // reordering this list changes the kind each button carries.
        listOf(R.string.action_bookmarks, R.string.action_history, R.string.action_new_tab).forEachIndexed { kind, title ->
            layout.addView(Button(context).apply {
                setText(title)
                setOnClickListener(MenuClickListener(kind, this@HomeMenuDialog))
            })
        }
        return AlertDialog.Builder(context).setView(layout).create()
    }
}
