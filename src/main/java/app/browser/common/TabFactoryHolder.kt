package app.browser.common

import androidx.fragment.app.Fragment

import app.browser.home.DownloadsFragment

/**
 * How the pages opened as tabs are made.
 */
object TabFactoryHolder {
    @JvmField
    val DOWNLOADS_FACTORY: () -> Fragment = { DownloadsFragment() }
}
