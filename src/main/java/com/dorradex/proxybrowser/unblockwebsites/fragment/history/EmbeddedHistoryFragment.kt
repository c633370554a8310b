/*
 * Shows up to ten most visited sites in a FrequentlyVisitedView that is created with the
 * fragment's view and cleared with it. Each load cancels the previous query and reads visits on
 * the io scheduler. It then hands the list to the consumer on the main thread and attaches the
 * long-click listener.
 */
package com.dorradex.proxybrowser.unblockwebsites.fragment.history

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.browser.database.history.VisitRepository
import app.browser.history.HistoryPanel

import com.app.proxy.browser.ui.HistoryMode
import com.app.proxy.browser.ui.history.HistoryLoader

import com.dorradex.proxybrowser.unblockwebsites.BrowserApp
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import com.dorradex.proxybrowser.unblockwebsites.view.FrequentlyVisitedView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import unnamed.ErrorLogger
import unnamed.ListResultConsumer

/**
 * The home page's recently visited sites, most visited first.
 */
class EmbeddedHistoryFragment : HistoryPanel(), HistoryLoader {

    var onItemRemoved: (HistoryItem) -> Unit = {}
    var onItemSelected: (HistoryItem) -> Unit = {}
    var onItemUpdated: (HistoryItem) -> Unit = {}
    private var onItemLongClicked: (HistoryItem) -> Unit = {}
    private var historyDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrequentlyVisitedView(inflater.context, null).also { frequentlyVisitedView = it }

    override fun onDestroyView() {
        // Cancels a running query, so no result arrives after the view is gone.
        historyDisposable?.dispose()
        frequentlyVisitedView = null
        super.onDestroyView()
    }

    fun setOnItemClicked(listener: (HistoryItem) -> Unit) {
        // Adapts the one-argument listener to the panel's two-argument click callback, ignoring
        // the second argument.
        onItemClicked = { item, _ -> listener(item) }
    }

    fun setOnItemLongClicked(listener: (HistoryItem) -> Unit) {
        // Only stored here; the grid's loader receives it after the next completed load.
        onItemLongClicked = listener
    }

    /**
     * The mode is ignored and the completion callback does nothing.
     */
    override fun load(dark: Boolean, mode: HistoryMode) = loadHistory(dark) {}

    /**
     * Loads the most visited sites into the grid (dark or light), then tells [onLoaded] whether
     * there were any.
     */
    fun loadHistory(dark: Boolean, onLoaded: (Boolean) -> Unit) {
        // Read on every load, so a changed layout setting applies on the next one.
        compactMode = BrowserApp.appComponent.userPreferencesProvider.get().compactLayout
        frequentlyVisitedView?.setBackgroundColor(if (dark) Color.DKGRAY else Color.WHITE)
        // One query at a time: a newer load cancels the older one, so results cannot arrive out of
        // order.
        historyDisposable?.dispose()
        historyDisposable = Single.fromCallable { VisitRepository.mostVisited(10) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ history ->
                ListResultConsumer<List<HistoryItem>>(0, this).accept(history)
                frequentlyVisitedView?.loader?.onItemLongClick = onItemLongClicked
                onLoaded(history.isNotEmpty())
            }, ErrorLogger.LOG_3)
    }
}
