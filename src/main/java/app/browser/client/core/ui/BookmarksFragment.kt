package app.browser.client.core.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.browser.client.core.callback.ItemActionListener
import app.browser.database.bookmark.BookmarkDatabase
import app.browser.dialog.DialogUtils
import app.proxy.browser.core.adapter.BookmarksAdapter
import app.proxy.browser.core.dialog.DialogItem

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import unnamed.ConsumerAdapter
import unnamed.DeferredAction
import unnamed.ErrorLogger

/**
 * The bookmarks page: the folders and loose bookmarks, or a folder's bookmarks. A click opens a
 * bookmark in the current tab (through [itemListener]) or a folder; the menu opens a bookmark in a
 * new tab or here, edits or deletes it, and renames or deletes a folder.
 */
class BookmarksFragment : Fragment() {
    @JvmField
    var itemListener: ItemActionListener? = null

    @JvmField
    var editDisposable: Disposable? = null

    @JvmField
    val workScheduler: Scheduler = Schedulers.io()

    /** The folder shown, "" for the top level. */
    var folder = ""
        private set

    lateinit var adapter: BookmarksAdapter
        private set

    private var loadDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        itemListener = context as? ItemActionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        adapter = BookmarksAdapter(inflater.context, { item -> open(item) }, { item -> showMenu(item) }, { entry -> showMenu(entry as HistoryItem) })
        list.adapter = adapter
        return list
    }

    /** The page shows the store's entries whenever it is shown. */
    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun onDestroyView() {
        loadDisposable?.dispose()
        editDisposable?.dispose()
        super.onDestroyView()
    }

    /** A folder opens; a bookmark opens in the current tab. */
    private fun open(item: HistoryItem) {
        if (item.isFolder) {
            folder = item.title
            reload()
        } else {
            itemListener?.onAction(item, 2)
        }
    }

    /** Back at the top level, when a folder is shown. */
    fun leaveFolder(): Boolean {
        if (folder.isEmpty()) return false
        folder = ""
        reload()
        return true
    }

    private fun showMenu(item: HistoryItem) {
        val items = if (item.isFolder) {
            arrayOf(DialogItem(R.string.title_rename_folder, true, DeferredAction(11, this, item)),
                DialogItem(R.string.action_delete, true, DeferredAction(14, this, item)))
        } else {
            arrayOf(DialogItem(R.string.action_new_tab, true, DeferredAction(12, this, item)),
                DialogItem(R.string.action_open, true, DeferredAction(13, this, item)),
                DialogItem(R.string.title_edit_bookmark, true, DeferredAction(15, this, item)),
                DialogItem(R.string.action_delete, true, DeferredAction(14, this, item)))
        }
        DialogUtils.showListDialog(requireActivity(), R.string.action_bookmarks, items) {}
    }

    fun removeItem(item: HistoryItem) {
        BookmarkDatabase.remove(item)
        reload()
    }

    /** Shows the folder's entries again, read from the database. */
    fun reload() {
        loadDisposable?.dispose()
        val shown = folder
        loadDisposable = Single.fromCallable { BookmarkDatabase.entries(shown) }
            .subscribeOn(workScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter<List<HistoryItem>>(0, { entries: List<HistoryItem> ->
                adapter.items.clear()
                adapter.items.addAll(entries)
                adapter.notifyDataSetChanged()
            }), ErrorLogger.LOG_0)
    }
}
