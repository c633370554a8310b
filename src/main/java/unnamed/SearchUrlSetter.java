/*
 * Kotlin string callback for two text entries in general settings; the meaning of first, second
 * and third shifts with kind. Kind 0 saves a custom search URL, then sets the summary to the
 * search engine's summary text. Kind 1 saves a custom user agent string, then sets the summary to
 * the custom-agent label.
 */
package unnamed;

import java.util.Objects;

import androidx.fragment.app.FragmentActivity;

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences;
import com.app.proxy.browser.search.engine.SearchEngine;
import com.app.proxy.browser.ui.settings.GeneralSettingsFragment;
import app.browser.client.core.ui.settings.SummaryUpdater;
import com.dorradex.proxybrowser.unblockwebsites.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchUrlSetter extends Lambda<Unit> implements Function1<String, Unit> {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * Kind 0: the GeneralSettingsFragment; kind 1: the FragmentActivity used for the string lookup.
    */
   public final Object first;
   /**
    * Kind 0: the SummaryUpdater; kind 1: the GeneralSettingsFragment whose preferences are
    * written.
    */
   public final Object second;
   /**
    * Kind 0: the SearchEngine passed to getSearchEngineSummary; kind 1: the SummaryUpdater.
    */
   public final Object third;

   public SearchUrlSetter(int kind, Object first, Object second, Object third) {
      super(1);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Unit invoke(String text) {
      switch(this.kind){
         case 1:
            // Null text throws before any preference is touched.
            Intrinsics.checkParameterIsNotNull(text, "s");
            UserPreferences preferences = ((GeneralSettingsFragment)this.second).getPreferences();
            // Throws a NullPointerException when the fragment returns no preferences, so nothing
            // is saved.
            Objects.requireNonNull(preferences);
            Intrinsics.checkParameterIsNotNull(text, "<set-?>");
            // Saved before the summary is refreshed, so the stored value changes even if the label
            // lookup then fails.
            preferences.setUserAgentString(text);
            SummaryUpdater updater = (SummaryUpdater)this.third;
            String agentLabel = ((FragmentActivity)this.first).getString(R.string.agent_custom);
            Intrinsics.checkExpressionValueIsNotNull(agentLabel, "it.getString(R.string.agent_custom)");
            updater.updateSummary(agentLabel);
            return Unit.INSTANCE;
         case 0:
            Intrinsics.checkParameterIsNotNull(text, "searchUrl");
            UserPreferences searchPreferences = ((GeneralSettingsFragment)this.first).getPreferences();
            Objects.requireNonNull(searchPreferences);
            Intrinsics.checkParameterIsNotNull(text, "<set-?>");
            // Saved before the summary is refreshed, so the stored URL changes even if building
            // the summary fails.
            searchPreferences.setSearchUrl(text);
            ((SummaryUpdater)this.second).updateSummary(((GeneralSettingsFragment)this.first).getSearchEngineSummary((SearchEngine)this.third));
            return Unit.INSTANCE;
         default:
            // An unknown kind raises a NullPointerException.
            throw null;
      }
   }
}
