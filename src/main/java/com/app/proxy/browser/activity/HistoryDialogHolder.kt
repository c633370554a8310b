package com.app.proxy.browser.activity

import android.app.Dialog

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.browser.database.history.VisitRepository
import app.proxy.browser.core.adapter.home.RecentHistoryAdapter

import com.dorradex.proxybrowser.unblockwebsites.R
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity

import unnamed.HistoryItemClickHandler
import unnamed.TabRefreshHandler

/**
 * The history dialog: the latest visits; a click opens one and closes the dialog, "All history"
 * opens the history page. Once it closes, the home page's history reloads.
 */
class HistoryDialogHolder(@JvmField val activity: MainActivity) {
    @JvmField
    val dialog: Dialog

    init {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = RecentHistoryAdapter(activity, VisitRepository.allVisits().take(20), HistoryItemClickHandler(0, this))
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.action_history)
            .setView(list)
            .setPositiveButton(R.string.all_history) { _, _ -> activity.openHistoryPage() }
            .create()
        dialog.setOnDismissListener { TabRefreshHandler(0, this).invoke(true) }
    }

    fun show() = dialog.show()
}
