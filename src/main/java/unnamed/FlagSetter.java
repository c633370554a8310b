package unnamed;

import com.app.proxy.browser.preference.UserPreferences;
import com.app.proxy.browser.ui.settings.DisplaySettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Display toggles on a DisplaySettingsFragment: kind 0 hides the status bar, 1 sets full screen, 2
 * text reflow, 3 overview mode, 4 tabs in drawer.
 */
public final class FlagSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
   // Selects which of the bundled actions runs.
   public final int kind;
   public final Object first;

   public FlagSetter(int kind, Object first) {
      super(1);
      this.kind = kind;
      this.first = first;
   }

   @Override
   public final Unit invoke(Boolean value) {
      switch(this.kind){
         case 3:
            // Unboxing throws NullPointerException for a null argument in every kind.
            boolean overviewMode = value;
            UserPreferences preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            // Metadata indexes are paired with fields: 9 overview, 5 full screen, 6 status bar, 17
            // reflow, 15 tabs in drawer. Change an index and its field together.
            preferences.overviewModeEnabled.setValue(preferences, UserPreferences.$$delegatedProperties[9], overviewMode);
            return Unit.INSTANCE;
         case 1:
            boolean flag = value;
            preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            preferences.fullScreenEnabled.setValue(preferences, UserPreferences.$$delegatedProperties[5], flag);
            return Unit.INSTANCE;
         case 0:
            boolean hideStatusBar = value;
            preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            preferences.hideStatusBarEnabled.setValue(preferences, UserPreferences.$$delegatedProperties[6], hideStatusBar);
            return Unit.INSTANCE;
         case 2:
            boolean textReflow = value;
            preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            preferences.textReflowEnabled.setValue(preferences, UserPreferences.$$delegatedProperties[17], textReflow);
            return Unit.INSTANCE;
         case 4:
            boolean tabsInDrawer = value;
            preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            preferences.showTabsInDrawer.setValue(preferences, UserPreferences.$$delegatedProperties[15], tabsInDrawer);
            return Unit.INSTANCE;
         default:
            throw null;
      }
   }
}
