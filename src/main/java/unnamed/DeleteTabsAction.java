/*
 * Removes tabs one index at a time through TabsManager.deleteTab. After each deletion it reads the
 * tab list's lastIndex, currentIndex or emptiness again, so each loop condition tracks the
 * shrinking list. When the HomeFragment has no tabs manager, invoke deletes nothing and still
 * returns Unit.
 */
package unnamed;

import app.browser.home.HomeFragment;
import app.proxy.browser.core.tabs.TabsManager;

/**
 * Deletes tabs through the home fragment's tabs manager: the tab at {@code index} (mode 0),
 * the tabs other than the current one (mode 1) or every tab (mode 2).
 */
public class DeleteTabsAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int mode;
    /**
     * Read only by mode 0, as the position passed to deleteTab.
     */
    public final int index;
    public final Object owner;

    public DeleteTabsAction(int mode, int index, Object owner) {
        super(0);
        this.mode = mode;
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.mode) {
            case 0: {
                TabsManager tabsManager = ((HomeFragment) this.owner).getTabsManager();
                if (tabsManager != null) {
                    tabsManager.deleteTab(this.index);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                TabsManager tabsManager2 = ((HomeFragment) this.owner).getTabsManager();
                if (tabsManager2 != null) {
                    // Deleting from the end first leaves the current tab's index alone. For
                    // example, tabs 0 to 4 with current 2 delete 4, then 3. The next loop then
                    // deletes index 0 for as long as currentIndex is not 0.
                    while (tabsManager2.tabList.lastIndex() != tabsManager2.tabList.currentIndex()) {
                        tabsManager2.deleteTab(tabsManager2.tabList.lastIndex());
                    }
                    while (tabsManager2.tabList.currentIndex() != 0) {
                        tabsManager2.deleteTab(0);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                TabsManager tabsManager3 = ((HomeFragment) this.owner).getTabsManager();
                if (tabsManager3 != null) {
                    // Each pass deletes the tab at lastIndex until the tabs collection is empty.
                    while (!tabsManager3.tabList.tabs.isEmpty()) {
                        tabsManager3.deleteTab(tabsManager3.tabList.lastIndex());
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
