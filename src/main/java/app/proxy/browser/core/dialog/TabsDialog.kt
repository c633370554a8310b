/*
 * Lists the tabs of homeFragment's tab model; homeFragment must be set before the dialog is
 * created. The adapter shows its loading state at once. The model's refresh is posted to run
 * later; after it, the list is filled and false is passed to a handler built on the adapter. The
 * same fill step is registered with the model's listeners and removed again on dismiss.
 */
package app.proxy.browser.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.browser.controller.BrowserHomeListener
import app.browser.home.HomeFragment

import com.app.proxy.browser.adapter.tabs.TabsAdapter
import com.dorradex.proxybrowser.unblockwebsites.R

import unnamed.BooleanChangeHandler
import unnamed.TabCloseHandler

/**
 * The open tabs: a click switches to one, its close button closes it, a long press offers the
 * close options; New tab opens one. While the tabs' pages are read, a loading row shows.
 */
class TabsDialog : BaseDialog() {
    @JvmField
    var listener: BrowserHomeListener? = null

    @JvmField
    var homeFragment: HomeFragment? = null

    @JvmField
    var tabsAdapter: TabsAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val tabModel = homeFragment!!.tabModel()
        // The three close handlers differ only by kind (0, 1 and 2), and the adapter receives them
        // in that order.
        val adapter = TabsAdapter(context, tabModel, TabCloseHandler(0, this, null, null),
            TabCloseHandler(1, this, null, null), TabCloseHandler(2, this, null, null))
        tabsAdapter = adapter
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.loading = true
        adapter.footerShown = true
        val showTabs = {
            adapter.items.clear()
            adapter.items.addAll(tabModel.tabs)
            adapter.notifyDataSetChanged()
        }
        tabModel.listeners.add(showTabs)
        // Posting to the main looper runs the refresh only after onCreateDialog returns, so the
        // loading row shows first.
        Handler(Looper.getMainLooper()).post {
            tabModel.refresh()
            showTabs()
            BooleanChangeHandler(0, adapter).invoke(false)
        }
        // Removing the same lambda instance on dismiss stops the model from refilling the adapter
        // of a closed dialog.
        return AlertDialog.Builder(context)
            .setTitle(R.string.tabs)
            .setView(list)
            .setPositiveButton(R.string.action_new_tab) { _, _ -> homeFragment?.showInterstitialAd() }
            .create()
            .also { dialog -> dialog.setOnDismissListener { tabModel.listeners.remove(showTabs) } }
    }
}
