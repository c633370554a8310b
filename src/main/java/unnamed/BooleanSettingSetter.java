/*
 * Maps a single Boolean onto one of nine user preferences. kind, fixed at construction, selects
 * the setter. Each invoke fetches the UserPreferences from the host, cast to SettingsHost, and
 * writes the unboxed value. As a Function1, an instance can be passed wherever a Kotlin (Boolean)
 * -> Unit callback is expected, and it writes the same preference on every call.
 */
package unnamed;

import app.proxy.browser.core.fragment.settings.SettingsHost;
import com.dorradex.proxybrowser.unblockwebsites.preferences.UserPreferences;

/**
 * Lambda that stores a boolean value in one of the user preferences, chosen by {@code kind}.
 */
public final class BooleanSettingSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {

    /**
     * Selects which preference invoke writes. Valid values are 0 to 8.
     */
    public final int kind;
    /**
     * Cast to SettingsHost on every invoke, so the object passed here must implement it; the
     * preferences are fetched afresh on each call, not kept.
     */
    public final Object host;

    public BooleanSettingSetter(int kind, Object host) {
        // The 1 given to Lambda is its arity, matching the single Boolean parameter of Function1.
        super(1);
        this.kind = kind;
        this.host = host;
    }

    /**
     * Writes the boolean to the preference chosen by kind and returns Unit.INSTANCE for every valid kind.
     */
    @Override
    public final kotlin.Unit invoke(Boolean p) {
        // Kinds map as 0 bubble minimized, 1 dark theme, 2 start page, 3 homepage, 4 save
        // bookmarks, 5 save history, 6 print marker, 7 after web proxy, 8 limit connections; any
        // other kind throws a NullPointerException.
        switch (kind) {
            case 0:
                {
                    // Unboxing the Boolean means a null argument throws a NullPointerException
                    // before any preference is written; the same holds in every branch.
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.setBubbleMinimized(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.setDarkTheme(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.setStartPageEnabled(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.setHomepageEnabled(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.setSaveBookmarks(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.setSaveHistory(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.setPrintMarker(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.setAfterWebProxy(value);
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    boolean value = p;
                    UserPreferences preferences = ((SettingsHost) host).getUserPreferences();
                    preferences.setLimitConnections(value);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                throw null;
        }
    }
}
