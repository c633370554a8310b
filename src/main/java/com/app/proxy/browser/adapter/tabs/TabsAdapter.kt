/*
 * Shows each tab of TabModel as a row with a title and a close button. Rows are built in code and
 * their positions are handed back to the owner's callbacks. When the row is a loading footer from
 * LoadingListAdapter, it shows only a loading text.
 */
package com.app.proxy.browser.adapter.tabs

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.browser.client.core.adapter.LoadingListAdapter
import app.browser.client.core.adapter.tab.TabStateHolder
import app.browser.tabs.TabModel
import app.browser.utils.UrlUtils
import app.proxy.browser.core.web.tab.BrowserTab

import com.dorradex.proxybrowser.unblockwebsites.R

import unnamed.BooleanChangeHandler

/**
 * The tabs dialog's rows: each tab's title (its address when untitled, "Home" at home), the
 * current one marked. A row's click, its close button and its long press hand the row's position
 * to [onClick], [onClose] and [onLongClick].
 */
class TabsAdapter(
    private val context: Context,
    private val tabModel: TabModel,
    private val onClick: (Int) -> Unit,
    private val onClose: (Int) -> Unit,
    private val onLongClick: (Int) -> Unit
) : LoadingListAdapter<BrowserTab, TabStateHolder>() {

    /**
     * The title has zero width and weight 1, so it takes all the space the close button leaves
     * free and stays on one line.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabStateHolder {
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(32, 8, 16, 8)
        val title = TextView(context)
        title.maxLines = 1
        val close = Button(context)
        close.setText(R.string.close_tab)
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(close)
        return TabStateHolder(row, title, close)
    }

    override fun onBindViewHolder(holder: TabStateHolder, position: Int) {
        // A footer row shows the loading text with the close button hidden and returns before any
        // tab is read.
        if (isFooter(position)) {
            holder.title.setText(R.string.loading)
            holder.close.visibility = android.view.View.GONE
            return
        }
        val tab = items[position]
        // The tab's title is chosen in this order: the home text on the home URL, then the page
        // title, then the shortened address. An untitled page therefore shows its address.
        holder.title.text = when {
            UrlUtils.isHomeUrl(tab.url()) -> context.getString(R.string.home)
            tab.title().isNotEmpty() -> tab.title()
            else -> UrlUtils.displayUrl(tab.url())
        }
        holder.close.visibility = android.view.View.VISIBLE
        // The current tab is identified by object identity, not by an equal URL.
        holder.setActive(tab === tabModel.currentTab())
        holder.itemView.setOnClickListener {
            holder.pending = true
            // adapterPosition is read at click time, so it follows rows that have moved since
            // binding. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            onClick(holder.adapterPosition)
            // Runs after onClick, so it receives whether this row's tab has become the current
            // one.
            BooleanChangeHandler(1, holder).invoke(tab === tabModel.currentTab())
        }
        // Like the row click, this reads the row's position when clicked rather than when bound.
        holder.close.setOnClickListener { onClose(holder.adapterPosition) }
        holder.itemView.setOnLongClickListener {
            onLongClick(holder.adapterPosition)
            true
        }
    }
}
