/*
 * Kotlin one-argument function that reacts to a Boolean in one of four ways chosen by kind,
 * casting target to the type that branch needs. Kind 0 hides a list adapter's footer and ends
 * loading, kind 1 updates a tab state holder, kind 2 refreshes the main activity's pager and
 * passes the flag to historyLoaded, and kind 3 resizes a home fragment's search view. Any other
 * kind throws a NullPointerException.
 */
package unnamed;

import app.browser.client.core.adapter.LoadingListAdapter;
import app.proxy.browser.core.adapter.pager.MainPagerAdapter;
import app.browser.client.core.adapter.tab.TabStateHolder;
import app.browser.home.HomeFragment;

import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanChangeHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    /**
     * Chooses the branch in invoke and must match the runtime type of target, or the cast there
     * fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public BooleanChangeHandler(int n, Object obj) {
        super(1);
        this.kind = n;
        this.target = obj;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        int i = this.kind;
        if (i == 0) {
            // Only false removes the footer; loading is reset for either value.
            if (!((Boolean) obj).booleanValue()) {
                LoadingListAdapter adapter = (LoadingListAdapter) this.target;
                if (adapter.footerShown) {
                    // The footer position is the item count plus the header count, for example 5
                    // items and a headerCount of 1 report position 6 as removed.
                    int size = adapter.items.size();
                    if (adapter.hasHeader()) {
                        size += adapter.headerCount(adapter.items.size());
                    }
                    adapter.footerShown = false;
                    adapter.notifyItemRemoved(size);
                }
            }
            ((LoadingListAdapter) this.target).loading = false;
            return Unit.INSTANCE;
        } else if (i == 1) {
            // False deactivates the holder; pending is cleared whatever the value.
            if (!((Boolean) obj).booleanValue()) {
                ((TabStateHolder) this.target).setActive(false);
            }
            ((TabStateHolder) this.target).pending = false;
            return Unit.INSTANCE;
        } else if (i == 2) {
            boolean booleanValue = ((Boolean) obj).booleanValue();
            // The fragment's listener must be the MainActivity itself for this cast to succeed.
            MainActivity activity = (MainActivity) ((HomeFragment) this.target).mainActivityListener;
            MainPagerAdapter pagerAdapter = activity.pagerAdapter;
            // If the lateinit pagerAdapter is unset, UninitializedPropertyAccessException is
            // raised and the throw after it is never reached.
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
            pagerAdapter.update(activity.getTabs());
            ((HomeFragment) this.target).historyLoaded(booleanValue);
            return Unit.INSTANCE;
        } else if (i != 3) {
            throw null;
        } else {
            boolean booleanValue2 = ((Boolean) obj).booleanValue();
            ((HomeFragment) this.target).scrollableSearchView.beFull();
            if (booleanValue2) {
                ((HomeFragment) this.target).scrollableSearchView.expandInnerSearchView();
            }
            return Unit.INSTANCE;
        }
    }
}
