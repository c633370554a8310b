package app.proxy.browser.core.adapter

import androidx.recyclerview.widget.RecyclerView

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

/**
 * A list of suggestions; a row's click hands its item to [onItemClick].
 */
abstract class SuggestionsAdapter<VH : RecyclerView.ViewHolder>(@JvmField val onItemClick: (HistoryItem) -> Unit) :
    RecyclerView.Adapter<VH>()
