/*
 * Kotlin boolean callback that ignores its value and reloads the home fragment's history list in
 * HistoryMode.DEFAULT, using the fragment's dark-mode setting. Kind 1 reaches the fragment through
 * a MainPagerAdapter. Kind 0 reaches it through the pager adapter of a HistoryDialogHolder's
 * activity, and then also updates that adapter with the activity's current tabs.
 */
package unnamed;

import com.app.proxy.browser.activity.HistoryDialogHolder;
import app.proxy.browser.core.adapter.pager.MainPagerAdapter;
import com.app.proxy.browser.ui.HistoryMode;
import app.browser.home.HomeFragment;
import com.app.proxy.browser.ui.history.HistoryLoader;
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabRefreshHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
   // Selects which of the bundled actions runs.
   public final int kind;
   public final Object first;

   public TabRefreshHandler(int kind, Object first) {
      super(1);
      this.kind = kind;
      this.first = first;
   }

   @Override
   public final Unit invoke(Boolean value) {
      switch(this.kind){
         case 1:
            // The value has no effect on the result, but a null Boolean still throws when it is
            // unboxed.
            value.booleanValue();
            HomeFragment fragment = ((MainPagerAdapter)this.first).homeFragment;
            HistoryLoader loader = fragment.historyFragment;
            // A missing history fragment means the reload is skipped.
            if(loader != null) {
               loader.load(fragment.isDarkModeEnabled(), HistoryMode.DEFAULT);
            }

            return Unit.INSTANCE;
         case 0:
            value.booleanValue();
            fragment = ((HistoryDialogHolder)this.first).activity.pagerAdapter.homeFragment;
            // The loader may be null; the pager update that follows still runs either way.
            loader = fragment.historyFragment;
            if(loader != null) {
               loader.load(fragment.isDarkModeEnabled(), HistoryMode.DEFAULT);
            }

            ((HistoryDialogHolder)this.first).activity.pagerAdapter.update(((HistoryDialogHolder)this.first).activity.getTabs());
            return Unit.INSTANCE;
         default:
            // An unknown kind raises a NullPointerException.
            throw null;
      }
   }
}
