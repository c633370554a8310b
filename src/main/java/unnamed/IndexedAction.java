package unnamed;

import app.browser.client.core.database.history.HistoryStore;

import io.reactivex.functions.Action;

/**
 * A change to the history store: kind 2 deletes the visits to {@code url}.
 */
public final class IndexedAction implements Action {
    public final int kind;
    public final HistoryStore store;
    public final String url;

    public IndexedAction(int kind, HistoryStore store, String url) {
        this.kind = kind;
        this.store = store;
        this.url = url;
    }

    @Override
    public final void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("unknown kind " + kind);
        }
        store.deleteHistoryEntry(url);
    }
}
