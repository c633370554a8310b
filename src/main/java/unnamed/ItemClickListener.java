/*
 * Bridges a row view's click to a callback field of the adapter that built the row. kind chooses
 * the adapter type that owner is cast to, whether the item or the menu callback runs, and the type
 * that item is cast to. The clicked View is never read, so the callback receives only the stored
 * item, plus a position for the history adapters.
 */
package unnamed;

import android.view.View;

import app.proxy.browser.core.adapter.BookmarksAdapter;
import app.proxy.browser.core.adapter.DownloadsAdapter;
import browser.proxy.app.core.adapter.history.HistoryAdapter;
import app.proxy.browser.core.adapter.ProxyLocationAdapter;
import app.proxy.browser.core.adapter.SuggestionsAdapter;
import app.proxy.browser.core.adapter.home.RecentBookmarksAdapter;
import app.proxy.browser.core.adapter.home.RecentHistoryAdapter;
import app.proxy.browser.core.database.download.DownloadItem;
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;
import com.dorradex.proxybrowser.unblockwebsites.model.ProxyLocation;

/**
 * Multi-purpose View.OnClickListener implementation passing its item
 * to a click callback of one of the list adapters
 */
public final class ItemClickListener implements View.OnClickListener {

    /**
     * 0 and 1 BookmarksAdapter item and menu, 2 DownloadsAdapter, 3 HistoryAdapter, 4 and 5
     * ProxyLocationAdapter item and menu, 6 SuggestionsAdapter, 7 RecentHistoryAdapter, 8
     * RecentBookmarksAdapter; other values throw a NullPointerException.
     */
    public final int kind;
    public final Object owner;
    /**
     * Fixed at construction, so a listener passes this same item however its view is later reused;
     * binding a different item needs a new listener.
     */
    public final Object item;

    public ItemClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Always 0, so the two-argument callbacks of kinds 3 and 7 receive position 0 whatever row
        // was clicked.
        Integer position = 0;
        switch (kind) {
            case 0:
                ((BookmarksAdapter) this.owner).onItemClick.invoke((HistoryItem) this.item);
                return;
            case 1:
                ((BookmarksAdapter) this.owner).onMenuClick.invoke((HistoryItem) this.item);
                return;
            case 2:
                ((DownloadsAdapter) this.owner).onItemClick.invoke((DownloadItem) this.item);
                return;
            case 3:
                ((HistoryAdapter) this.owner).onItemClick.invoke((HistoryItem) this.item, position);
                return;
            case 4:
                ((ProxyLocationAdapter) this.owner).onItemClick.invoke((ProxyLocation) this.item);
                return;
            case 5:
                ((ProxyLocationAdapter) this.owner).onMenuClick.invoke((ProxyLocation) this.item);
                return;
            case 6:
                ((SuggestionsAdapter) this.owner).onItemClick.invoke((HistoryItem) this.item);
                return;
            case 7:
                ((RecentHistoryAdapter) this.owner).onItemClick.invoke((HistoryItem) this.item, position);
                return;
            case 8:
                ((RecentBookmarksAdapter) this.owner).onItemClick.invoke((HistoryItem) this.item);
                return;
            default:
                throw null;
        }
    }
}
