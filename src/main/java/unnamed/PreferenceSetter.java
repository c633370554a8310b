/*
 * Kotlin boolean callback for privacy settings that writes the switch value into one
 * UserPreferences entry, chosen by kind: 0 location, 1 cookies, 2 third-party cookies. The
 * preferences come from the PrivacySettingsFragment in first on every call.
 */
package unnamed;

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences;
import com.app.proxy.browser.ui.settings.PrivacySettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreferenceSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * The PrivacySettingsFragment whose preferences are written.
    */
   public final Object first;

   public PreferenceSetter(int kind, Object first) {
      super(1);
      this.kind = kind;
      this.first = first;
   }

   @Override
   public final Unit invoke(Boolean value) {
      switch(this.kind){
         case 2:
            // A null Boolean fails unboxing with a NullPointerException before any preference is
            // written, in every branch.
            boolean thirdPartyCookies = value;
            UserPreferences preferences = ((PrivacySettingsFragment)this.first).getUserPreferences();
            preferences.setThirdPartyCookiesEnabled(thirdPartyCookies);
            return Unit.INSTANCE;
         case 1:
            boolean cookies = value;
            preferences = ((PrivacySettingsFragment)this.first).getUserPreferences();
            preferences.setCookiesEnabled(cookies);
            return Unit.INSTANCE;
         case 0:
            boolean location = value;
            preferences = ((PrivacySettingsFragment)this.first).getUserPreferences();
            preferences.setLocationEnabled(location);
            return Unit.INSTANCE;
         default:
            // An unknown kind raises a NullPointerException.
            throw null;
      }
   }
}
