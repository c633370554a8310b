package unnamed;

import app.browser.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A close option of the tabs dialog for the tab at {@code position}: kind 0 closes it, 1 closes
 * the other tabs and 2 closes them all (DeleteTabsAction's modes).
 */
public final class CloseTabAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final int position;
    public final HomeFragment fragment;

    public CloseTabAction(int kind, int position, HomeFragment fragment) {
        super(0);
        this.kind = kind;
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        new DeleteTabsAction(kind, position, fragment).invoke();
        return Unit.INSTANCE;
    }
}
