/*
 * Drives find in page on the current tab. Each call reads MainActivity's current BrowserTab, then,
 * while holding that tab's monitor, calls WebView.findNext forward or backward, or clearMatches.
 * The call is skipped when the tab or its webview is null. Clearing also collapses
 * FindInPageControl by setting its layout height to 0, but only when a current tab exists.
 */
package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;

import app.proxy.browser.core.web.tab.BrowserTab;
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity;
import com.dorradex.proxybrowser.unblockwebsites.view.FindInPageControl;

/**
 * Find in page actions on the current tab's webview in MainActivity:
 * next match (kind 0), previous match (kind 1), or clearing the matches
 * and collapsing the find in page control (kind 2).
 */
public final class FindInPageAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    /**
     * 0 next match, 1 previous match, 2 clear and collapse; other values make invoke throw a
     * NullPointerException.
     */
    public final int kind;
    public final Object owner;

    public FindInPageAction(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                int i = MainActivity.REQUEST_CODE;
                BrowserTab currentTab = mainActivity.getTabModel().getCurrentTab();
                if (currentTab != null) {
                    // The tab's monitor is held while webView is read and used, so the null check
                    // and the call see the same field under that lock.
                    synchronized (currentTab) {
                        WebView webView = currentTab.webView;
                        if (webView != null) {
                            // true searches forward; the previous-match branch passes false.
                            webView.findNext(true);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.owner;
                int i2 = MainActivity.REQUEST_CODE;
                BrowserTab currentTab2 = mainActivity2.getTabModel().getCurrentTab();
                if (currentTab2 != null) {
                    synchronized (currentTab2) {
                        WebView webView2 = currentTab2.webView;
                        if (webView2 != null) {
                            webView2.findNext(false);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                MainActivity mainActivity3 = (MainActivity) this.owner;
                int i3 = MainActivity.REQUEST_CODE;
                BrowserTab currentTab3 = mainActivity3.getTabModel().getCurrentTab();
                if (currentTab3 != null) {
                    synchronized (currentTab3) {
                        WebView webView3 = currentTab3.webView;
                        if (webView3 != null) {
                            webView3.clearMatches();
                        }
                    }
                    FindInPageControl control = mainActivity3.findInPageControl;
                    // The collapsed flag guards the change, so an already collapsed control is not
                    // laid out again.
                    if (!control.collapsed) {
                        control.collapsed = true;
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(control, "$this$updateHeight");
                        ViewGroup.LayoutParams layoutParams = control.getLayoutParams();
                        // Height 0 hides the control; setLayoutParams must be called for the new
                        // height to take effect.
                        layoutParams.height = 0;
                        control.setLayoutParams(layoutParams);
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
