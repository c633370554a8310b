/*
 * Builds a list row in code: a horizontal LinearLayout with a vertical title-and-detail block that
 * takes the spare width. A button sits at the end only when a label resource is given.
 */
package app.proxy.browser.core.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * A list row: a title over a line of detail, and an optional button at its end.
 */
class TextRow(context: Context, buttonLabel: Int?) : RecyclerView.ViewHolder(LinearLayout(context)) {
    val title = TextView(context)
    val detail = TextView(context)
    /**
     * A null label means no button at all, so callers that pass a label can rely on button being
     * non-null.
     */
    val button: Button? = buttonLabel?.let { Button(context).apply { setText(it) } }

    init {
        val row = itemView as LinearLayout
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(32, 16, 16, 16)
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        // Each text is cut to one line, so long titles or URLs do not make the row taller.
        title.maxLines = 1
        detail.maxLines = 1
        texts.addView(title)
        texts.addView(detail)
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        button?.let { row.addView(it) }
    }

    fun bind(title: String, detail: String) {
        this.title.text = title
        this.detail.text = detail
    }
}
