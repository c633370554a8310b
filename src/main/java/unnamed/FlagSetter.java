/*
 * Kotlin boolean callback for display settings that writes the received switch value into one
 * UserPreferences entry, chosen by kind. Kind 0 sets hide status bar, 1 full screen, 2 text
 * reflow, 3 overview mode and 4 tabs in drawer. The preferences come from the
 * DisplaySettingsFragment in first.
 */
package unnamed;

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences;
import com.app.proxy.browser.ui.settings.DisplaySettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FlagSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * The DisplaySettingsFragment whose preferences are written; they are fetched on every call,
    * not cached.
    */
   public final Object first;

   public FlagSetter(int kind, Object first) {
      // Arity 1 for the Kotlin Lambda base, matching Function1.
      super(1);
      this.kind = kind;
      this.first = first;
   }

   @Override
   public final Unit invoke(Boolean value) {
      switch(this.kind){
         case 3:
            // Unboxing a null Boolean throws a NullPointerException here, as it does in every
            // branch.
            boolean overviewMode = value;
            UserPreferences preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            preferences.setOverviewModeEnabled(overviewMode);
            return Unit.INSTANCE;
         case 1:
            boolean flag = value;
            preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            preferences.setFullScreenEnabled(flag);
            return Unit.INSTANCE;
         case 0:
            boolean hideStatusBar = value;
            preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            preferences.setHideStatusBarEnabled(hideStatusBar);
            return Unit.INSTANCE;
         case 2:
            boolean textReflow = value;
            preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            preferences.setTextReflowEnabled(textReflow);
            return Unit.INSTANCE;
         case 4:
            boolean tabsInDrawer = value;
            preferences = ((DisplaySettingsFragment)this.first).getUserPreferences();
            preferences.setShowTabsInDrawer(tabsInDrawer);
            return Unit.INSTANCE;
         default:
            // An unknown kind raises a NullPointerException.
            throw null;
      }
   }
}
