/*
 * Takes the text entered in the custom search engine's URL dialog. It writes that text to the
 * fragment's user preferences first, then refreshes the engine summary with it.
 */
package unnamed;

import app.browser.client.core.search.engine.CustomSearchEngine;
import app.browser.client.core.ui.settings.BrowserSettingsFragment;
import app.browser.client.core.ui.settings.SummaryUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The custom search engine's URL dialog (kind 0): the URL typed is stored and shown as the
 * engine's summary.
 */
public final class SearchDialogAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final int kind;
    public final BrowserSettingsFragment fragment;
    public final SummaryUpdater summaryUpdater;
    public final CustomSearchEngine engine;

    public SearchDialogAction(int kind, BrowserSettingsFragment fragment, SummaryUpdater summaryUpdater, CustomSearchEngine engine) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
        this.summaryUpdater = summaryUpdater;
        this.engine = engine;
    }

    @Override
    public final Unit invoke(String url) {
        if (kind != 0) {
            throw new IllegalArgumentException("unknown kind " + kind);
        }
        fragment.getUserPreferences().setCustomSearch(url);
        // The summary is built from a new CustomSearchEngine on the typed URL. The engine field is
        // never read by this method.
        summaryUpdater.updateSummary(fragment.getSearchEngineSummary(new CustomSearchEngine(url)));
        return Unit.INSTANCE;
    }
}
