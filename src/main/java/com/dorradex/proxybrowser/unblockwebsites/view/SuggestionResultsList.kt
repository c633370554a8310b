package com.dorradex.proxybrowser.unblockwebsites.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import app.browser.search.SearchEngineProvider
import app.browser.utils.UrlUtils

import browser.proxy.app.core.adapter.ProxyListAdapter
import browser.proxy.app.core.callback.SuggestionsCallback
import browser.proxy.app.core.suggestions.SuggestionsController

import unnamed.HistoryActionTask

/**
 * A custom view that contains a [RecyclerView] that displays a filterable list of suggestions for
 * the user's input.
 */
class SuggestionResultsList @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr), SuggestionsCallback {

    private lateinit var suggestionList: RecyclerView
    private lateinit var suggestionAdapter: ProxyListAdapter
    /**
     * Must be assigned before the first suggestion click, or the lateinit read throws. The adapter
     * lambda reads it at click time, so it can be set after init.
     */
    lateinit var onSuggestionClicked: (HistoryItem) -> Unit
    /**
     * Holds the history, bookmark and suggestion disposables that clearSuggestions cancels.
     */
    var disposables = SuggestionsController()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_suggestion_list, this, true)
        suggestionList = findViewById(R.id.suggestion_list)
        suggestionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        suggestionAdapter = ProxyListAdapter(context, { suggestion ->
            onSuggestionClicked(suggestion)
        })
        suggestionList.adapter = suggestionAdapter
    }

    /**
     * A click searches for the suggestion (action 0); a long click offers to open it (a search word
     * as the engine's search) in a new tab (action 1) or in the current one (action 2), to share it
     * or to copy it.
     */
    fun setOnSuggestionClicked(onAction: (Int, String) -> Unit) {
        onSuggestionClicked = { onAction(0, it.url) }
        suggestionAdapter.onItemLongClick = { suggestion ->
            val items = arrayOf(R.string.action_new_tab, R.string.action_open, R.string.action_share, R.string.action_copy)
            AlertDialog.Builder(context)
                .setTitle(suggestion.title)
                .setItems(items.map { context.getString(it) }.toTypedArray()) { _, which ->
                    when (which) {
                        0, 1 -> onAction(which + 1, UrlUtils.buildSearchUrl(suggestion.url, true, SearchEngineProvider.current().queryUrl + "%s"))
                        else -> HistoryActionTask(which - 1, context as FragmentActivity, null, suggestion).invoke()
                    }
                }
                .show()
        }
    }

    /**
     * Add the items in [suggestions] to the bottom of the [RecyclerView]
     */
    override fun showSuggestions(suggestions: List<HistoryItem>, duration: Int) {
        // The old size is taken before addAll because it is the start of the inserted range. For
        // example, 4 items plus 3 new ones notify an insert at 4 with a count of 3.
        val size = suggestionAdapter.items.size
        suggestionAdapter.items.addAll(suggestions)
        // An empty list notifies a range of zero items.
        suggestionAdapter.notifyItemRangeInserted(size, suggestions.size)
    }

    /**
     * Cancel the existing subscription for filtering and clear the list
     */
    override fun clearSuggestions() {
        // Cancelled before the list is emptied. Each call is skipped when its disposable is null.
        disposables.historyDisposable?.dispose()
        disposables.bookmarksDisposable?.dispose()
        disposables.suggestionsDisposable?.dispose()
        suggestionAdapter.items.clear()
        // Every position was removed, so a full refresh is used.
        suggestionAdapter.notifyDataSetChanged()
    }

}
