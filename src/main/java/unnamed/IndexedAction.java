package unnamed;

import app.browser.client.core.database.history.HistoryStore;

import io.reactivex.functions.Action;

/**
 * A change to the history store: kind 2 deletes the visits to the URL in {@code argument}.
 */
public final class IndexedAction implements Action {
    public final int kind;
    public final HistoryStore store;
    public final Object argument;

    public IndexedAction(int kind, HistoryStore store, Object argument) {
        this.kind = kind;
        this.store = store;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("unknown kind " + kind);
        }
        store.deleteHistoryEntry((String) argument);
    }
}
