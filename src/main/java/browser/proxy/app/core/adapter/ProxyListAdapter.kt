/*
 * Binds suggestion HistoryItems to plain TextView rows built in code. The caller fills items
 * directly; a click goes through ItemClickListener to the adapter's onItemClick, and a long press
 * goes to onItemLongClick.
 */
package browser.proxy.app.core.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.proxy.browser.core.adapter.SuggestionsAdapter

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import unnamed.ItemClickListener

/**
 * The search bar's suggestion rows: each shows an item's title and URL, and a click hands the
 * item to [onItemClick].
 */
class ProxyListAdapter(
    private val context: Context,
    onItemClick: (HistoryItem) -> Unit
) : SuggestionsAdapter<ProxyListAdapter.ViewHolder>(onItemClick) {

    /**
     * Filled from outside this class. Whoever changes it must notify the adapter.
     */
    val items: MutableList<HistoryItem> = ArrayList()

    /**
     * Does nothing until the owner assigns a handler.
     */
    var onItemLongClick: (HistoryItem) -> Unit = {}

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * The padding values are in pixels.
         */
        textView.setPadding(32, 24, 32, 24)
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A titled item shows its title and URL on two lines. An item with an empty title shows
        // only its URL.
        holder.textView.text = if (item.title.isEmpty()) item.url else item.title + "\n" + item.url
        holder.textView.setOnClickListener(ItemClickListener(6, this, item))
        holder.textView.setOnLongClickListener {
            onItemLongClick(item)
            // Consumes the long press, so no click follows it.
            true
        }
    }

    override fun getItemCount(): Int = items.size
}
