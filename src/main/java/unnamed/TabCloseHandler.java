/*
 * Kotlin callback that receives a tab position from a TabsDialog and acts through its listener,
 * cast to HomeFragment. Kind 0 switches to that tab: unless it is already current, it sets home or
 * search mode and selects it, and it always dismisses the dialog. Kind 1 closes the tab, first
 * dismissing the dialog when the adapter holds one item. Kind 2 refreshes the tab model and shows
 * a dialog with close-tab, close-others and close-all choices. With a null listener nothing
 * happens, except that kinds 0 and 1 still dismiss the dialog in their own cases.
 */
package unnamed;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.app.proxy.browser.adapter.tabs.TabsAdapter;
import app.browser.controller.BrowserHomeListener;
import app.proxy.browser.core.dialog.DialogItem;
import app.browser.dialog.DialogUtils;
import app.proxy.browser.core.dialog.TabsDialog;
import com.app.proxy.browser.tabs.TabSelector;
import app.browser.home.HomeFragment;
import com.app.proxy.browser.ui.TabCloseConfirm;
import app.browser.utils.UrlUtils;
import app.proxy.browser.core.web.tab.BrowserTab;
import com.dorradex.proxybrowser.unblockwebsites.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabCloseHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
   // Selects which of the bundled actions runs.
   public final int kind;
   /**
    * The TabsDialog that supplies the listener and adapter in every kind.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   public TabCloseHandler(int kind, Object first, Object second, Object third) {
      super(1);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Unit invoke(Integer value) {
      switch(this.kind){
         case 2:
            int pos = value.intValue();
            // The listener is typed BrowserHomeListener but is cast to HomeFragment below; any
            // other implementation throws a ClassCastException.
            BrowserHomeListener listener = ((TabsDialog)this.first).listener;
            if(listener != null) {
               HomeFragment it = (HomeFragment)listener;
               // A negative position shows no dialog.
               if(pos >= 0) {
                  FragmentActivity activity = it.getActivity();
                  // getActivity() is null when the fragment is not attached, in which case no
                  // dialog is shown.
                  if(activity != null) {
                     // Refreshes the model before the choices are built for this position.
                     it.getTabModel().refresh();
                     Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                     // All three choices are CloseTabAction kinds 0, 1 and 2 sharing the same
                     // position and fragment; TabCloseConfirm is built from the activity and
                     // fragment.
                     DialogUtils.showListDialog(activity, R.string.dialog_title_close_browser, new DialogItem[]{new DialogItem(R.string.close_tab, true, new CloseTabAction(0, pos, it)), new DialogItem(R.string.close_other_tabs, true, new CloseTabAction(1, pos, it)), new DialogItem(R.string.close_all_tabs, true, new CloseTabAction(2, pos, it))}, new TabCloseConfirm(activity, it));
                  }
               }
            }

            return Unit.INSTANCE;
         case 1:
            int position = value.intValue();
            TabsAdapter adapter = ((TabsDialog)this.first).tabsAdapter;
            if(adapter != null) {
               // With exactly one item, the dialog is dismissed before the close, so closing the
               // last listed tab also closes the dialog.
               if(adapter.getItemCount() == 1) {
                  ((TabsDialog)this.first).dismiss();
               }
            }

            // Read after any dismissal; the tab is still closed whenever a listener exists.
            listener = ((TabsDialog)this.first).listener;
            if(listener != null) {
               ((HomeFragment)listener).closeTab(position);
            }

            return Unit.INSTANCE;
         case 0:
            int index = value.intValue();
            listener = ((TabsDialog)this.first).listener;
            if(listener != null) {
               HomeFragment fragment = (HomeFragment)listener;
               BrowserTab tab = fragment.getTabModel().getTab(index);
               // areEqual is null-safe; tapping the current tab skips both the mode change and the
               // selection, leaving only the dismissal.
               if(!Intrinsics.areEqual(tab, fragment.getTabModel().getCurrentTab())) {
                  // A null tab skips the mode change, but the selector is still asked to select
                  // the index.
                  if(tab != null) {
                     boolean specialUrl;
                     WebView webView = tab.webView;
                     // Only a tab with a web view that reports a URL is tested; otherwise
                     // specialUrl is false and search mode follows.
                     if((webView != null ? webView.getUrl() : null) != null) {
                        UrlUtils urlUtils = UrlUtils.INSTANCE;
                        WebView tabWebView = tab.webView;
                        String url;
                        if(tabWebView != null) {
                           url = tabWebView.getUrl();
                        } else {
                           url = null;
                        }
                        // getUrl is read a second time; a null here throws a NullPointerException
                        // through throwNpe.
                        if(url == null) {
                           Intrinsics.throwNpe();
                           throw null;
                        }

                        Intrinsics.checkExpressionValueIsNotNull(url, "webView?.url!!");
                        specialUrl = UrlUtils.isSpecialUrl(url);
                     } else {
                        specialUrl = false;
                     }

                     // A special URL enters home mode with these flags; any other URL, or none,
                     // enters search mode.
                     if(specialUrl) {
                        fragment.enterHomeMode(false, true, true, false);
                     } else {
                        fragment.enterSearchMode();
                     }
                  }

                  TabSelector selector = fragment.getTabSelector();
                  if(selector != null) {
                     selector.selectTab(index, false);
                  }
               }
            }

            ((TabsDialog)this.first).dismiss();
            // By this point the dialog has been dismissed on every path of kind 0, including a
            // null listener or the current tab.
            return Unit.INSTANCE;
         default:
            // An unknown kind raises a NullPointerException.
            throw null;
      }
   }
}
