/*
 * Android dialog click listener that applies the item index i picked in a settings dialog, with
 * kind choosing which setting. Kind 0 stores the OptionValues entry at i, kind 1 stores i itself,
 * and both refresh the summary through the SummaryUpdater in argument. Kind 2 hands i to the
 * fragment's SettingsManager. Kind 3 maps the chosen search engine to a stored number, then either
 * updates the summary or, for a custom engine, opens an input dialog. Other kinds throw a
 * NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import app.browser.client.core.dialog.DialogHelper;
import app.browser.client.core.manager.SettingsManager;
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences;
import app.browser.client.core.search.engine.BaseSearchEngine;
import app.browser.client.core.search.engine.CustomSearchEngine;
import app.browser.client.core.search.engine.EighthSearchEngine;
import app.browser.client.core.search.engine.FifthSearchEngine;
import app.browser.client.core.search.engine.FirstSearchEngine;
import app.browser.client.core.search.engine.FourthSearchEngine;
import app.browser.client.core.search.engine.NinthSearchEngine;
import app.browser.client.core.search.engine.SecondSearchEngine;
import app.browser.client.core.search.engine.SeventhSearchEngine;
import app.browser.client.core.search.engine.SixthSearchEngine;
import app.browser.client.core.search.engine.TenthSearchEngine;
import app.browser.client.core.search.engine.ThirdSearchEngine;
import app.browser.client.core.ui.settings.BrowserSettingsFragment;
import app.browser.client.core.ui.settings.ManagedChoice;
import app.browser.client.core.ui.settings.OptionsSettingsFragment;
import app.browser.client.core.ui.settings.SearchEngineChoice;
import app.browser.client.core.ui.settings.SummaryUpdater;
import app.browser.client.core.values.OptionValues;

import com.dorradex.proxybrowser.unblockwebsites.R;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch; target and argument are cast per branch, so each kind needs its own
     * pairing of object types.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public OptionClickListener(int n, Object obj, Object obj2) {
        this.kind = n;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final int i2 = this.kind;
        if (i2 == 0) {
            UserPreferences preferences = ((OptionsSettingsFragment) this.target).getUserPreferences();
            String[] entries = OptionValues.ENTRIES;
            // Assumes the dialog lists OptionValues.ENTRIES in this order; an index beyond its
            // length throws ArrayIndexOutOfBoundsException.
            String str = entries[i];
            Objects.requireNonNull(preferences);
            Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            preferences.setOptionText(str);
            ((SummaryUpdater) this.argument).updateSummary(entries[i]);
        } else if (i2 == 1) {
            OptionsSettingsFragment fragment = (OptionsSettingsFragment) this.target;
            UserPreferences preferences2 = fragment.getUserPreferences();
            // The raw index is stored, and the summary text is derived from it by
            // getOptionSummary.
            preferences2.setOptionIndex(i);
            ((SummaryUpdater) this.argument).updateSummary(fragment.getOptionSummary(i));
        } else if (i2 == 2) {
            ManagedChoice managedChoice = (ManagedChoice) this.target;
            // settingsManager is lateinit; if it is unset, UninitializedPropertyAccessException is
            // raised and the choice is not applied.
            SettingsManager settingsManager = managedChoice.fragment.settingsManager;
            if (settingsManager != null) {
                // argument is the Activity here, passed along with the managed choice's callback.
                settingsManager.applyChoice(i, (Activity) this.argument, managedChoice.callback);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("settingsManager");
                throw null;
            }
        } else if (i2 == 3) {
            // argument is the engine list shown in the dialog, so i selects the clicked engine.
            BaseSearchEngine engine = (BaseSearchEngine) ((List) this.argument).get(i);
            Intrinsics.checkParameterIsNotNull(engine, "searchEngine");
            boolean isCustom = engine instanceof CustomSearchEngine;
            // Stored preference value of the chosen engine.
            int choice = 1;
            // CustomSearchEngine maps to 0, FirstSearchEngine keeps the default 1, and Second to
            // Tenth map to 2 to 10, so a FifthSearchEngine stores 5. Any other class throws
            // UnsupportedOperationException before preferences change, and an engine matching
            // several types takes the first check.
            if (isCustom) {
                choice = 0;
            } else if (!(engine instanceof FirstSearchEngine)) {
                if (engine instanceof SecondSearchEngine) {
                    choice = 2;
                } else if (engine instanceof ThirdSearchEngine) {
                    choice = 3;
                } else if (engine instanceof FourthSearchEngine) {
                    choice = 4;
                } else if (engine instanceof FifthSearchEngine) {
                    choice = 5;
                } else if (engine instanceof SixthSearchEngine) {
                    choice = 6;
                } else if (engine instanceof SeventhSearchEngine) {
                    choice = 7;
                } else if (engine instanceof EighthSearchEngine) {
                    choice = 8;
                } else if (engine instanceof NinthSearchEngine) {
                    choice = 9;
                } else if (engine instanceof TenthSearchEngine) {
                    choice = 10;
                } else {
                    throw new UnsupportedOperationException("Unknown search engine provided: " + engine.getClass());
                }
            }
            UserPreferences preferences3 = ((SearchEngineChoice) this.target).fragment.getUserPreferences();
            // The choice is saved before any dialog opens, for custom engines as well.
            preferences3.setSearchChoice(choice);
            if (isCustom) {
                SearchEngineChoice engineChoice = (SearchEngineChoice) this.target;
                BrowserSettingsFragment settingsFragment = engineChoice.fragment;
                CustomSearchEngine customEngine = (CustomSearchEngine) engine;
                SummaryUpdater summaryUpdater = engineChoice.summaryUpdater;
                // With no attached activity, the custom choice stays stored but no dialog appears
                // and the summary is not touched.
                androidx.fragment.app.FragmentActivity activity = settingsFragment.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                    UserPreferences userPreferences = settingsFragment.userPreferences;
                    // This reads the lateinit field directly rather than getUserPreferences; if it
                    // is unset, the call throws.
                    if (userPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userPreferences");
                        throw null;
                    }
                    // The dialog is prefilled with the current custom search; SearchDialogAction
                    // kind 0 receives the fragment, summary updater and engine to handle the
                    // entry.
                    DialogHelper.showInputDialog(activity, R.string.search_engine_custom, R.string.search_engine_custom,
                            userPreferences.getCustomSearch(), R.string.action_ok,
                            new SearchDialogAction(0, settingsFragment, summaryUpdater, customEngine),
                            SharedLambdas.SEARCH_DIALOG_ACTION);
                    // Both returns mean the custom path never reaches the summary update below.
                    return;
                }
                return;
            }
            SearchEngineChoice engineChoice2 = (SearchEngineChoice) this.target;
            // For built-in engines, the summary text comes from getSearchEngineSummary for the
            // chosen engine.
            engineChoice2.summaryUpdater.updateSummary(engineChoice2.fragment.getSearchEngineSummary(engine));
        } else {
            throw null;
        }
    }
}
