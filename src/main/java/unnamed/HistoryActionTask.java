package unnamed;

import android.app.Activity;
import android.content.Intent;

import app.proxy.browser.core.common.ActivityUtils;
import app.proxy.browser.core.tabs.TabsManager;
import app.proxy.browser.core.tabs.TabsView;
import app.proxy.browser.core.utils.DensityUtils;
import app.proxy.browser.core.utils.ShareUtils;
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity;
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;

/**
 * Lambda that reports the tab count to MainActivity and shows the last tab (kind 0),
 * or passes a history item's URL to ShareUtils or DensityUtils (kinds 1 to 4).
 */
public final class HistoryActionTask extends k1.n.c.l implements k1.n.b.a<k1.h> {

    /**
     * Kind 0 needs a TabsManager owner, an Activity context and an Intent or null item. Kinds 1 to
     * 4 need an e1.o.b.h owner and a HistoryItem item.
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
    public final k1.h invoke() {
        switch (kind) {
            case 0: {
                // Once the activity is no longer alive, nothing happens, but the call still
                // returns normally.
                if (ActivityUtils.isAlive((Activity) this.context)) {
                    TabsManager tabsManager = (TabsManager) this.owner;
                    TabsView tabsView = tabsManager.view;
                    int size = tabsManager.tabList.size();
                    ((MainActivity) tabsView).onTabCountChanged(size);
                    TabsManager tabsManager2 = (TabsManager) this.owner;
                    // The last tab is switched to. A null intent counts as having no action extra.
                    int lastIndex = tabsManager2.tabList.lastIndex();
                    Intent intent = (Intent) this.item;
                    boolean hasAction = false;
                    if (intent != null) {
                        hasAction = intent.hasExtra("action");
                    }
                    tabsManager2.switchToTab(lastIndex, hasAction);
                }
                k1.h result = k1.h.a;
                return result;
            }
            case 1: {
                ShareUtils.shareUrl((e1.o.b.h) this.owner, ((HistoryItem) this.item).getUrl(), ((HistoryItem) this.item).getTitle());
                k1.h result2 = k1.h.a;
                return result2;
            }
            case 2: {
                e1.o.b.h activity = (e1.o.b.h) this.owner;
                k1.n.c.k.b(activity, "it");
                String url = ((HistoryItem) this.item).getUrl();
                k1.n.c.k.b(url, "item.url");
                DensityUtils.copyToClipboard(activity, url);
                k1.h result3 = k1.h.a;
                return result3;
            }
            case 3: {
                // Unlike kind 1, no title is passed with the URL.
                ShareUtils.shareUrl((e1.o.b.h) this.owner, ((HistoryItem) this.item).getUrl(), null);
                k1.h result4 = k1.h.a;
                return result4;
            }
            case 4: {
                e1.o.b.h activity2 = (e1.o.b.h) this.owner;
                k1.n.c.k.b(activity2, "it");
                String url2 = ((HistoryItem) this.item).getUrl();
                // Kinds 2 and 4 both copy the URL. They differ only in the label given to the null
                // check.
                k1.n.c.k.b(url2, "historyItem.url");
                DensityUtils.copyToClipboard(activity2, url2);
                k1.h result5 = k1.h.a;
                return result5;
            }
            default:
                throw null;
        }
    }
}
