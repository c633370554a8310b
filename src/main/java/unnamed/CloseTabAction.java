package unnamed;

import app.browser.home.HomeFragment;

/**
 * A close option of the tabs dialog for the tab at {@code position}: kind 0 closes it, 1 closes
 * the other tabs and 2 closes them all (DeleteTabsAction's modes).
 */
public final class CloseTabAction extends DeleteTabsAction {
    public CloseTabAction(int kind, int position, HomeFragment fragment) {
        super(kind, position, fragment);
    }
}
