/*
 * Handles a HistoryItem for a TabManager: kind 0 passes it to the history actions with code 0,
 * kind 1 opens it, and any other kind throws a NullPointerException. Both handled kinds return
 * Unit.
 */
package unnamed;

import app.browser.home.tabs.TabManager;

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;

public final class HistoryItemHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<HistoryItem, kotlin.Unit> {

    public final int kind;
    public final Object owner;

    public HistoryItemHandler(int kind, Object owner) {
        // Arity 1 matches Function1: invoke takes exactly one HistoryItem.
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function1
    public final kotlin.Unit invoke(HistoryItem historyItem) {
        int kind = this.kind;
        if (kind == 0) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(historyItem, "it");
            ((TabManager) this.owner).getHistoryActions().dispatch(historyItem, 0);
            return kotlin.Unit.INSTANCE;
        } else if (kind == 1) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(historyItem, "historyItem");
            ((TabManager) this.owner).openHistoryItem(historyItem);
            return kotlin.Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
