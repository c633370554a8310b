package app.browser.home.tabs

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

/**
 * Opens history items in the browser's tabs.
 */
interface TabManager {
    /** Opens the item in the current tab. */
    fun openHistoryItem(item: HistoryItem)

    fun getHistoryActions(): HistoryActions

    /** What can be done with a history item: action 0 opens it in the current tab, 1 in a new tab. */
    interface HistoryActions {
        fun dispatch(item: HistoryItem, action: Int)
    }
}
