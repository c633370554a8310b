package app.browser.history

import androidx.fragment.app.Fragment

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem
import com.dorradex.proxybrowser.unblockwebsites.view.FrequentlyVisitedView

/**
 * A panel of recently visited sites: the view the list goes into, whether it is compact, and what
 * a click on an item (with its position) does.
 */
abstract class HistoryPanel : Fragment() {
    @JvmField
    var frequentlyVisitedView: FrequentlyVisitedView? = null

    @JvmField
    var compactMode = false

    @JvmField
    var onItemClicked: @JvmSuppressWildcards (HistoryItem, Int) -> Unit = { _, _ -> }
}
