package app.browser.client.core.adapter.tab

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * A tab's row: its title and close button, marked while it is the current tab, and pending
 * while a switch to it is under way.
 */
class TabStateHolder(row: View, val title: TextView, val close: Button) : RecyclerView.ViewHolder(row) {
    @JvmField
    var pending = false

    fun setActive(active: Boolean) {
        itemView.setBackgroundColor(if (active) Color.rgb(0xBB, 0xDE, 0xFB) else Color.TRANSPARENT)
    }
}
