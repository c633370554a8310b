package browser.proxy.app.core.adapter.history

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import unnamed.HistoryLongClickListener
import unnamed.ItemClickListener

/**
 * The home page's recently visited sites: a cell per item with its title (its URL when it has
 * none), one line in compact mode. A click hands the item to [onItemClick] (with position 0, as
 * ItemClickListener passes it), a long click to [onItemLongClick].
 */
class HistoryAdapter(
    private val context: Context,
    private val items: List<HistoryItem>,
    @JvmField val onItemClick: (HistoryItem, Int) -> Unit,
    private val compactMode: Boolean
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    @JvmField var onItemLongClick: (HistoryItem) -> Unit = {}

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(context)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.gravity = Gravity.CENTER
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.maxLines = if (compactMode) 1 else 2
        textView.setPadding(8, 16, 8, 16)
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = if (item.title.isEmpty()) item.url else item.title
        holder.textView.setOnClickListener(ItemClickListener(3, this, item))
        holder.textView.setOnLongClickListener(HistoryLongClickListener(1, this, item))
    }

    override fun getItemCount(): Int = items.size
}
