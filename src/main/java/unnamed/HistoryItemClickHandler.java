/*
 * Two-argument Kotlin callback for a tapped history entry and its position. Kind 1 opens the
 * entry's URL in the HomeFragment held in first, at that index. Kind 0 forwards the pair to the
 * history listener of the activity in a HistoryDialogHolder, then dismisses that holder's dialog.
 */
package unnamed;

import com.app.proxy.browser.activity.HistoryDialogHolder;
import app.browser.home.HomeFragment;
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HistoryItemClickHandler extends Lambda<Unit> implements Function2<HistoryItem, Integer, Unit> {
   // Selects which of the bundled actions runs.
   public final int kind;
   public final Object first;

   public HistoryItemClickHandler(int kind, Object first) {
      super(2);
      this.kind = kind;
      this.first = first;
   }

   @Override
   public final Unit invoke(HistoryItem item, Integer position) {
      switch(this.kind){
         case 1:
            // Position is unboxed before item is checked, so a null position fails first with a
            // NullPointerException.
            int index = position.intValue();
            Intrinsics.checkParameterIsNotNull(item, "historyItem");
            HomeFragment fragment = (HomeFragment)this.first;
            String url = item.getUrl();
            // A null URL throws here before anything is opened.
            Intrinsics.checkExpressionValueIsNotNull(url, "historyItem.url");
            fragment.openUrl(index, url);
            return Unit.INSTANCE;
         case 0:
            index = position.intValue();
            Intrinsics.checkParameterIsNotNull(item, "historyItem");
            ((HistoryDialogHolder)this.first).activity.historyItemListener.invoke(item, index);
            ((HistoryDialogHolder)this.first).dialog.dismiss();
            return Unit.INSTANCE;
         default:
            // An unknown kind raises a NullPointerException.
            throw null;
      }
   }
}
