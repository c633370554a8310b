/*
 * Receives lists of HistoryItem from RxJava and shows them in one of two places, chosen by kind.
 * Kind 0 treats the owner as a HistoryPanel and fills its frequently visited view. Kinds 1 to 3
 * treat the owner as a SuggestionsController and pass the list to its callback, tagged with the
 * kind minus one. Each path drops the list silently when the target view or callback is null, and
 * other kinds throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.browser.history.HistoryPanel;
import browser.proxy.app.core.adapter.history.HistoryAdapter;
import browser.proxy.app.core.callback.SuggestionsCallback;
import browser.proxy.app.core.suggestions.SuggestionsController;

import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;
import com.dorradex.proxybrowser.unblockwebsites.view.FrequentlyVisitedView;
import com.dorradex.proxybrowser.unblockwebsites.view.SuggestionResultsList;

import java.util.List;

public final class ListResultConsumer<T> implements io.reactivex.functions.Consumer<Object> {

    public final int kind;
    public final Object owner;

    public ListResultConsumer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Consumer
    public final void accept(Object obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        throw null;
                    } else {
                        List<HistoryItem> list = (List) obj;
                        // The callback is cast to SuggestionResultsList, so any other
                        // SuggestionsCallback implementation fails with a ClassCastException here
                        // and in the other two suggestion branches.
                        SuggestionsCallback callback = ((SuggestionsController) this.owner).callback;
                        if (callback != null) {
                            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "list");
                            ((SuggestionResultsList) callback).showSuggestions(list, 2);
                            return;
                        }
                        return;
                    }
                } else {
                    // Kind 2 shows its list with tag 1, so the three suggestion kinds map 1 to 0,
                    // 2 to 1 and 3 to 2.
                    List<HistoryItem> list = (List) obj;
                    SuggestionsCallback callback = ((SuggestionsController) this.owner).callback;
                    if (callback != null) {
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "list");
                        ((SuggestionResultsList) callback).showSuggestions(list, 1);
                        return;
                    }
                    return;
                }
            } else {
                List<HistoryItem> list = (List) obj;
                SuggestionsCallback callback = ((SuggestionsController) this.owner).callback;
                if (callback != null) {
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "item");
                    ((SuggestionResultsList) callback).showSuggestions(list, 0);
                }
            }
        } else {
            // obj must be a List; any other object fails with a ClassCastException before the null
            // check runs.
            List<HistoryItem> list = (List) obj;
            FrequentlyVisitedView frequentlyVisitedView = ((HistoryPanel) this.owner).frequentlyVisitedView;
            if (frequentlyVisitedView != null) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "list");
                HistoryPanel historyPanel = (HistoryPanel) this.owner;
                // Compact mode and the click handler are read from the panel on each delivery, so
                // changes made between deliveries reach the next adapter.
                boolean compactMode = historyPanel.compactMode;
                kotlin.jvm.functions.Function2<HistoryItem, Integer, kotlin.Unit> onItemClicked = historyPanel.onItemClicked;
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "list");
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(onItemClicked, "onItemClicked");
                Context context = frequentlyVisitedView.getContext();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "context");
                // A new adapter is built for every delivered list; the old adapter is replaced,
                // not updated.
                HistoryAdapter historyAdapter = new HistoryAdapter(context, list, onItemClicked, compactMode);
                frequentlyVisitedView.loader = historyAdapter;
                frequentlyVisitedView.recyclerView.setAdapter(historyAdapter);
                // 8 == View.GONE
                frequentlyVisitedView.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
