/*
 * Runnable that performs one of four deferred actions, chosen by kind. Kind 0 asks the splash
 * activity to load ads. Kind 1 removes every tab, then puts the home fragment into home mode with
 * search and tabs hidden. Kinds 2 and 3 both push the session's stored value to its callback.
 */
package unnamed;

import com.app.proxy.browser.activity.splash.SplashHolder;
import app.browser.tabs.TabModel;
import com.app.proxy.browser.view.tab.BrowserSession;
import com.dorradex.proxybrowser.unblockwebsites.activity.spash.SplashActivity;

public final class DelayedActionRunner implements Runnable {
   // Selects which of the bundled actions runs.
   public final int kind;
   public final Object first;

   public DelayedActionRunner(int kind, Object first) {
      this.kind = kind;
      this.first = first;
   }

   @Override
   public final void run() {
      switch(this.kind){
         case 1:
            TabModel tabModel = ((HomeActionHolder)this.first).getHomeFragment().getTabModel();
            // Captured once before removal starts, so the number of removals equals the starting
            // tab count; for example, 3 tabs give three removeTab(0) calls.
            int size = tabModel.tabs.size();

            // Always remove the first tab until all of them are gone.
            for(int i = 0; i < size; ++i) {
               tabModel.removeTab(0);
            }

            ((HomeActionHolder)this.first).getHomeFragment().enterHomeMode(true, true, true, true);
            ((HomeActionHolder)this.first).getHomeFragment().setSearchVisible(false);
            ((HomeActionHolder)this.first).getHomeFragment().setTabsVisible(false);
            break;
         case 2:
            BrowserSession session = (BrowserSession)this.first;
            session.callback.update(session.value);
            break;
         case 0:
            SplashActivity activity = ((SplashHolder)this.first).activity;
            int launchCount = SplashActivity.launchCount;
            activity.loadAds();
            break;
         case 3:
            session = (BrowserSession)this.first;
            session.callback.update(session.value);
            break;
         default:
            // Any other kind ends in a NullPointerException.
            throw null;
      }

   }
}
