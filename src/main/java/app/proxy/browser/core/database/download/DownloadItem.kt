package app.proxy.browser.core.database.download

/**
 * A download: the download manager's id, its title, URL and size.
 */
class DownloadItem(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val size: String
)
