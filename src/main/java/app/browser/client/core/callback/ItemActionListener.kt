package app.browser.client.core.callback

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem

/**
 * Opens a page of a list: action 1 in a new tab, 2 in the current one.
 */
interface ItemActionListener {
    fun onAction(item: HistoryItem, action: Int)
}
