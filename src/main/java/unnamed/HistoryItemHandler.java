package unnamed;

import app.browser.home.tabs.TabManager;

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;

/**
 * Item callback for a TabManager owner. Kind 0 dispatches the item to the history actions with 0,
 * and kind 1 opens it.
 */
public final class HistoryItemHandler extends k1.n.c.l implements k1.n.b.l<HistoryItem, k1.h> {

    public final int kind;
    public final Object owner;

    public HistoryItemHandler(int kind, Object owner) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // k1.n.b.l
    public final k1.h c(HistoryItem historyItem) {
        int kind = this.kind;
        if (kind == 0) {
            k1.n.c.k.f(historyItem, "it");
            ((TabManager) this.owner).getHistoryActions().dispatch(historyItem, 0);
            return k1.h.a;
        } else if (kind == 1) {
            k1.n.c.k.f(historyItem, "historyItem");
            ((TabManager) this.owner).openHistoryItem(historyItem);
            return k1.h.a;
        } else {
            // Any other kind throws a NullPointerException.
            throw null;
        }
    }
}
