/*
 * Builds the downloads list in code and fills it without blocking the screen. The adapter is
 * created with the click action, then every stored download is read on an I/O thread and handed to
 * the main thread, which replaces the adapter's contents. The load is held as a Disposable so it
 * can be cancelled when the view goes.
 */
package app.browser.home

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.browser.database.downloads.DownloadDatabase
import app.proxy.browser.core.adapter.DownloadsAdapter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import unnamed.ErrorLogger

/**
 * The downloads page: the started downloads, the latest first; a click shows them in the
 * system's downloads screen.
 */
class DownloadsFragment : Fragment() {
    /**
     * Only set in onCreateView; reading it before then throws, as with any lateinit property.
     */
    lateinit var adapter: DownloadsAdapter
        private set

    private var loadDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        adapter = DownloadsAdapter(inflater.context) {
            try {
                // When no app handles this action, the exception is caught and the click does
                // nothing more than print the trace.
                startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        list.adapter = adapter
        // DownloadDatabase.open must have run first, or the lateinit database throws here and the
        // error goes to ErrorLogger.LOG_2 instead of the list.
        loadDisposable = Single.fromCallable { DownloadDatabase.allDownloads() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ downloads ->
                adapter.items.clear()
                adapter.items.addAll(downloads)
                adapter.notifyDataSetChanged()
            }, ErrorLogger.LOG_2)
        return list
    }

    override fun onDestroyView() {
        // Cancels a load still under way, so its result never reaches the adapter of a destroyed
        // view.
        loadDisposable?.dispose()
        super.onDestroyView()
    }
}
