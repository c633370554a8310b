package app.browser.database.downloads

import android.content.Context

import app.proxy.browser.core.database.download.DownloadItem

import java.util.concurrent.Callable

/**
 * The stored download with the download manager's id; none (null) for an unknown id.
 */
class DownloadLookupTask(
    private val database: DownloadDatabase,
    private val downloadId: Long,
    private val context: Context
) : Callable<DownloadItem?> {

    override fun call(): DownloadItem? = database.findDownload(downloadId)
}
