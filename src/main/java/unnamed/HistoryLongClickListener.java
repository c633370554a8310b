/*
 * Long-click listener that hands a row's item to its adapter's onItemLongClick callback. Kind 0
 * sends a BookmarkEntry through a BookmarkAdapter; kinds 1 and 2 send a HistoryItem through a
 * HistoryAdapter or a HistoryPageAdapter. It returns true, so Android treats the long press as
 * consumed.
 */
package unnamed;

import android.view.View;

import com.app.proxy.browser.adapter.BookmarkAdapter;
import browser.proxy.app.core.adapter.history.HistoryAdapter;
import com.app.proxy.browser.adapter.history.HistoryPageAdapter;
import com.app.proxy.browser.database.entry.BookmarkEntry;
import com.dorradex.proxybrowser.unblockwebsites.model.HistoryItem;

public final class HistoryLongClickListener implements View.OnLongClickListener {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * The adapter, whose type must match kind.
    */
   public final Object first;
   /**
    * The row's item, cast to the type kind expects; a mismatch throws a ClassCastException.
    */
   public final Object second;

   public HistoryLongClickListener(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean onLongClick(View view) {
      // Assigned true in every handled kind; the default branch throws instead.
      boolean handled;
      switch(this.kind){
         case 2:
            ((HistoryPageAdapter)this.first).onItemLongClick.invoke((HistoryItem)this.second);
            handled = true;
            break;
         case 1:
            ((HistoryAdapter)this.first).onItemLongClick.invoke((HistoryItem)this.second);
            handled = true;
            break;
         case 0:
            ((BookmarkAdapter)this.first).onItemLongClick.invoke((BookmarkEntry)this.second);
            handled = true;
            break;
         default:
            throw null;
      }

      return handled;
   }
}
