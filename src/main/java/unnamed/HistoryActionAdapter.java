/*
 * Runs the cancel action of a main-menu dialog by starting a FindInPageAction of kind 2 on the
 * menu's activity.
 */
package unnamed;

import app.browser.common.MainMenuContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * What a cancelled main-menu dialog does: kind 1 (the find dialog) stops finding on the page.
 */
public final class HistoryActionAdapter extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final MainMenuContext menuContext;

    public HistoryActionAdapter(int kind, MainMenuContext menuContext) {
        super(0);
        this.kind = kind;
        this.menuContext = menuContext;
    }

    @Override
    public final Unit invoke() {
        // Any other kind throws here, so a wrong kind given to the constructor fails only when the
        // action runs.
        if (kind != 1) {
            throw new IllegalArgumentException("unknown kind " + kind);
        }
        new FindInPageAction(2, menuContext.activity).invoke();
        return Unit.INSTANCE;
    }
}
