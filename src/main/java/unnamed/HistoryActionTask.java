/*
 * Runs one deferred UI action chosen by kind and returns Unit for every handled kind. Kind 0
 * finishes a tab change when the context activity is alive. It gives MainActivity, reached as the
 * TabsManager's view, the new tab count, then switches to the last tab, passing whether the intent
 * has an "action" extra. Kinds 1 and 3 pass a history item's URL to ShareUtils.share, with its
 * title or with null. Kinds 2 and 4 pass the URL to DensityUtils.copyToClipboard.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.dorradex.proxybrowser.unblockwebsites.activity.ActivityUtils;
import app.proxy.browser.core.tabs.TabsManager;
import app.proxy.browser.core.tabs.TabsView;
import app.browser.core.common.utils.DensityUtils;
import app.browser.utils.ShareUtils;
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity;
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;

/**
 * Lambda that reports the tab count to MainActivity and shows the last tab (kind 0),
 * or passes a history item's URL to ShareUtils or DensityUtils (kinds 1 to 4).
 */
public final class HistoryActionTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    /**
     * Kind 0 needs a TabsManager owner, an Activity context and an Intent or null item. Kinds 1 to
     * 4 need a FragmentActivity owner and a HistoryItem item.
     */
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object item;

    public HistoryActionTask(int kind, Object owner, Object context, Object item) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.item = item;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                // A dead activity skips the whole update, so neither the count report nor the tab
                // switch happens once it is gone.
                if (ActivityUtils.isAlive((Activity) this.context)) {
                    TabsManager tabsManager = (TabsManager) this.owner;
                    TabsView tabsView = tabsManager.view;
                    int size = tabsManager.tabList.size();
                    ((MainActivity) tabsView).onTabCountChanged(size);
                    TabsManager tabsManager2 = (TabsManager) this.owner;
                    // lastIndex selects the newest tab, for example index 4 of five tabs.
                    int lastIndex = tabsManager2.tabList.lastIndex();
                    Intent intent = (Intent) this.item;
                    boolean hasAction = false;
                    if (intent != null) {
                        // Only whether the extra is present matters, not its value; a null intent
                        // counts as having no action.
                        hasAction = intent.hasExtra("action");
                    }
                    tabsManager2.switchToTab(lastIndex, hasAction);
                }
                kotlin.Unit result = kotlin.Unit.INSTANCE;
                return result;
            }
            case 1: {
                // Shares the URL together with its title; kind 3 passes null in place of the
                // title.
                ShareUtils.share((androidx.fragment.app.FragmentActivity) this.owner, ((HistoryItem) this.item).getUrl(), ((HistoryItem) this.item).getTitle());
                kotlin.Unit result2 = kotlin.Unit.INSTANCE;
                return result2;
            }
            case 2: {
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.owner;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                String url = ((HistoryItem) this.item).getUrl();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(url, "item.url");
                // Kinds 2 and 4 differ only in the message given to the null check on the URL.
                DensityUtils.copyToClipboard(activity, url);
                kotlin.Unit result3 = kotlin.Unit.INSTANCE;
                return result3;
            }
            case 3: {
                ShareUtils.share((androidx.fragment.app.FragmentActivity) this.owner, ((HistoryItem) this.item).getUrl(), null);
                kotlin.Unit result4 = kotlin.Unit.INSTANCE;
                return result4;
            }
            case 4: {
                androidx.fragment.app.FragmentActivity activity2 = (androidx.fragment.app.FragmentActivity) this.owner;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(activity2, "it");
                String url2 = ((HistoryItem) this.item).getUrl();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(url2, "historyItem.url");
                DensityUtils.copyToClipboard(activity2, url2);
                kotlin.Unit result5 = kotlin.Unit.INSTANCE;
                return result5;
            }
            default:
                throw null;
        }
    }
}
