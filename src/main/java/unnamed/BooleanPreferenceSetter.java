/*
 * Kotlin one-argument function that writes a Boolean into one toggle of the settings fragment's
 * UserPreferences. Kind 0 sets the first toggle, 1 the second and 2 the eighth. Any other kind
 * throws a NullPointerException.
 */
package unnamed;

import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences;
import app.browser.client.core.ui.settings.BrowserSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanPreferenceSetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    /**
     * Must be 0, 1 or 2, and target must be a BrowserSettingsFragment, or invoke throws.
     */
    public final int kind;
    public final Object target;

    public BooleanPreferenceSetter(int n, Object obj) {
        super(1);
        this.kind = n;
        this.target = obj;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        int i = this.kind;
        if (i == 0) {
            boolean booleanValue = ((Boolean) obj).booleanValue();
            // Preferences are fetched on every call, so each write goes to whatever
            // getUserPreferences returns at that moment.
            UserPreferences preferences = ((BrowserSettingsFragment) this.target).getUserPreferences();
            preferences.setFirstToggle(booleanValue);
            return Unit.INSTANCE;
        } else if (i == 1) {
            boolean booleanValue2 = ((Boolean) obj).booleanValue();
            UserPreferences preferences2 = ((BrowserSettingsFragment) this.target).getUserPreferences();
            preferences2.setSecondToggle(booleanValue2);
            return Unit.INSTANCE;
        } else if (i == 2) {
            boolean booleanValue3 = ((Boolean) obj).booleanValue();
            UserPreferences preferences3 = ((BrowserSettingsFragment) this.target).getUserPreferences();
            preferences3.setEighthToggle(booleanValue3);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
