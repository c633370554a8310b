package app.browser.client.core.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose items may still be loading: while [footerShown], a footer row follows the items
 * (and the header rows, if any).
 */
abstract class LoadingListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    @JvmField
    val items: MutableList<T> = ArrayList()

    @JvmField
    var footerShown = false

    @JvmField
    var loading = false

    open fun hasHeader(): Boolean = false

    /** How many header rows precede [itemCount] items. */
    open fun headerCount(itemCount: Int): Int = 0

    override fun getItemCount(): Int =
        items.size + (if (hasHeader()) headerCount(items.size) else 0) + (if (footerShown) 1 else 0)

    /** Whether the position is the footer row. */
    protected fun isFooter(position: Int): Boolean = footerShown && position == itemCount - 1
}
