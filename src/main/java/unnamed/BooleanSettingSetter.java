package unnamed;

import app.proxy.browser.core.fragment.settings.SettingsHost;
import app.proxy.browser.core.preference.UserPreferences;

/**
 * Lambda that stores a boolean value in one of the user preferences, chosen by {@code kind}.
 */
public final class BooleanSettingSetter extends k1.n.c.l implements k1.n.b.l<Boolean, k1.h> {

    /**
     * Selects which preference c writes. Valid values are 0 to 8.
     */
    public final int kind;
    /**
     * Cast to SettingsHost on every call, so it must be one. The preferences are fetched again on
     * each call.
     */
    public final Object host;

    public BooleanSettingSetter(int kind, Object host) {
        super(1);
        this.kind = kind;
        this.host = host;
    }

    /**
     * Writes the boolean to the preference chosen by kind and returns k1.h.a for every valid kind.
     */
    @Override
    public final k1.h c(Boolean p) {
        // Each case pairs its own delegate with an entry of UserPreferences.delegatedProperties.
        // The indexes follow no order (kind 4 uses 8, kind 7 uses 2), so a new case must match
        // delegate and index by hand.
        switch (kind) {
            case 0:
                {
                    // Unboxing a null argument throws a NullPointerException here, before any
                    // preference is written.
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.bubbleMinimizedDelegate.setValue(preferences, UserPreferences.delegatedProperties[21], value);
                    return k1.h.a;
                }
            case 1:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.darkThemeDelegate.setValue(preferences, UserPreferences.delegatedProperties[28], value);
                    return k1.h.a;
                }
            case 2:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.startPageEnabledDelegate.setValue(preferences, UserPreferences.delegatedProperties[29], value);
                    return k1.h.a;
                }
            case 3:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.homepageEnabledDelegate.setValue(preferences, UserPreferences.delegatedProperties[30], value);
                    return k1.h.a;
                }
            case 4:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.saveBookmarksDelegate.setValue(preferences, UserPreferences.delegatedProperties[8], value);
                    return k1.h.a;
                }
            case 5:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.saveHistoryDelegate.setValue(preferences, UserPreferences.delegatedProperties[24], value);
                    return k1.h.a;
                }
            case 6:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.printMarkerDelegate.setValue(preferences, UserPreferences.delegatedProperties[12], value);
                    return k1.h.a;
                }
            case 7:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.afterWebProxyDelegate.setValue(preferences, UserPreferences.delegatedProperties[2], value);
                    return k1.h.a;
                }
            case 8:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.limitConnectionsDelegate.setValue(preferences, UserPreferences.delegatedProperties[20], value);
                    return k1.h.a;
                }
            // Any kind outside 0 to 8 throws a NullPointerException, because throw null throws
            // one.
            default:
                throw null;
        }
    }
}
