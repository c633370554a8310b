/*
 * Shows the history as a RecyclerView list. Its HistoryPageAdapter gets a handler built from the
 * home fragment's TabManager, and showMenu for long presses. reload reads
 * VisitRepository.allVisits on the io scheduler, then on the main thread replaces the adapter's
 * items. Each new load cancels the previous one, and onDestroyView cancels both the load and any
 * delete stored in deleteDisposable. HistoryReload and ReloadAction let a finished history change,
 * run as an Rx Action, call reload.
 */
package app.browser.client.core.ui.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.browser.client.core.callback.ItemActionListener
import app.browser.database.history.VisitRepository
import app.browser.dialog.DialogUtils
import app.browser.home.tabs.TabManager
import app.proxy.browser.core.dialog.DialogItem

import com.app.proxy.browser.adapter.history.HistoryPageAdapter
import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import unnamed.ConsumerAdapter
import unnamed.DeferredAction
import unnamed.ErrorLogger
import unnamed.HistoryActionTask
import unnamed.HistoryItemHandler

/**
 * The history page, the latest visit first: a click opens a page in the current tab; a long press
 * opens it in a new tab or here, deletes it, shares or copies its URL.
 */
class HistoryFragment : Fragment() {
    /**
     * Set in onAttach. Reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemListener: ItemActionListener
        private set

    /**
     * Disposed together with the load in onDestroyView, so a delete kept here no longer delivers
     * once the view is gone.
     */
    @JvmField
    var deleteDisposable: Disposable? = null

    /**
     * The database read in reload runs on this scheduler, which keeps it off the main thread.
     */
    @JvmField
    val workScheduler: Scheduler = Schedulers.io()

    lateinit var adapter: HistoryPageAdapter
        private set

    private var loadDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is a hard cast, so it throws ClassCastException when the host is not an
        // ItemActionListener. The fragment must live in such an activity.
        itemListener = context as ItemActionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        // The host must be MainActivity, and its pager's home fragment must hold a TabManager;
        // otherwise one of these casts throws.
        val tabManager = (requireActivity() as MainActivity).pagerAdapter.homeFragment.tabsManager as TabManager
        adapter = HistoryPageAdapter(inflater.context, HistoryItemHandler(0, tabManager)) { item -> showMenu(item) }
        list.adapter = adapter
        // The first load starts with the view. After that, the list changes only through reload
        // calls, such as the one ReloadAction makes.
        reload()
        return list
    }

    override fun onDestroyView() {
        // Disposing both subscriptions stops their main-thread callbacks from touching the adapter
        // after the view is destroyed.
        loadDisposable?.dispose()
        deleteDisposable?.dispose()
        super.onDestroyView()
    }

    private fun showMenu(item: HistoryItem) {
        val activity = requireActivity()
        // New tab, open and delete (16, 17, 18) go to DeferredAction with this fragment. Share (3)
        // and copy (4) go to HistoryActionTask with the activity.
        DialogUtils.showListDialog(activity, R.string.action_history, arrayOf(
            DialogItem(R.string.action_new_tab, true, DeferredAction(16, this, item)),
            DialogItem(R.string.action_open, true, DeferredAction(17, this, item)),
            DialogItem(R.string.action_delete, true, DeferredAction(18, this, item)),
            DialogItem(R.string.action_share, true, HistoryActionTask(3, activity, null, item)),
            DialogItem(R.string.action_copy, true, HistoryActionTask(4, activity, null, item)))) {}
    }

    /** Shows the visits again, read from the database. */
    fun reload() {
        // Cancelling the earlier load first means only the latest read fills the list. A slow
        // older result cannot overwrite a newer one.
        loadDisposable?.dispose()
        loadDisposable = Single.fromCallable { VisitRepository.allVisits() }
            .subscribeOn(workScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter<List<HistoryItem>>(1, { visits: List<HistoryItem> ->
                adapter.items.clear()
                // The adapter's own items list is replaced in place, so notifyDataSetChanged must
                // follow to redraw every row.
                adapter.items.addAll(visits)
                adapter.notifyDataSetChanged()
            }), ErrorLogger.LOG_1)
    }
}

/**
 * Reloads the history page.
 */
class HistoryReload(private val fragment: HistoryFragment) {
    /**
     * The callable in reload runs on the io scheduler and its result comes back on the main
     * thread, so this call may be made from any thread.
     */
    fun reload() = fragment.reload()
}

/**
 * Runs a history reload once a change to the history has completed.
 */
class ReloadAction(private val reload: HistoryReload) : Action {
    /**
     * Lets a history change that completes as an Rx Completable refresh the page through its
     * onComplete Action.
     */
    override fun run() = reload.reload()
}
