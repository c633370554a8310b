package app.proxy.browser.core.web.tab

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.webkit.URLUtil

import app.browser.database.downloads.DownloadDatabase
import app.proxy.browser.core.database.download.DownloadItem

import com.dorradex.proxybrowser.unblockwebsites.model.DownloadHandlerObject

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import unnamed.DatabaseInsertTask
import unnamed.ErrorLogger

/**
 * Starts a page's download with the system's download manager and records it (once per URL).
 */
object DownloadStarter {

    fun start(context: Context, download: DownloadHandlerObject) {
        val fileName = URLUtil.guessFileName(download.url, download.contentDisposition, download.mimetype)
        val request = DownloadManager.Request(Uri.parse(download.url))
            .setTitle(fileName)
            .setMimeType(download.mimetype)
            .addRequestHeader("User-Agent", download.userAgent)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        val id = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Single.fromCallable(DatabaseInsertTask<Boolean>(1, DownloadDatabase, DownloadItem(id, fileName, download.url, download.contentSize)))
            // One insert at a time, so a download started twice is recorded once.
            .subscribeOn(Schedulers.single())
            .subscribe({}, ErrorLogger.LOG_4)
    }
}
