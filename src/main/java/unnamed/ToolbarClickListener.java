/*
 * Handles MainActivity's toolbar buttons, with kind choosing the button: 0 home, 1 tabs, 2
 * forward, 3 back, 4 more options. The navigation cases read the current BrowserTab from the tab
 * model and act on its WebView under the tab's monitor. They disable the clicked view when there
 * is no tab or nowhere to go. The dialog cases do nothing while MainActivity is paused; otherwise
 * they pass flags through a Bundle of arguments, set the dialog's listener fields and show it on
 * the support fragment manager with a fixed tag. pagerAdapter and tabLayout must be set before
 * those clicks, or an UninitializedPropertyAccessException is thrown.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import app.proxy.browser.core.adapter.pager.MainPagerAdapter;
import app.proxy.browser.core.common.MoreOptionsHandler;
import app.proxy.browser.core.dialog.MoreOptionsDialog;
import app.proxy.browser.core.dialog.TabsDialog;
import app.browser.home.HomeFragment;
import app.proxy.browser.core.web.tab.BrowserTab;
import com.google.android.material.tabs.TabLayout;
import com.dorradex.proxybrowser.unblockwebsites.activity.MainActivity;

/**
 * View.OnClickListener implementation used by MainActivity for its home, tabs,
 * forward, back and more options buttons.
 */
public final class ToolbarClickListener implements View.OnClickListener {

    /**
     * Values outside 0 to 4 throw a NullPointerException.
     */
    public final int kind;
    public final Object owner;

    public ToolbarClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            // After openHomePage, the back button is enabled only when isHomePageShown reports
            // false, and the home fragment enters home mode with four fixed flags.
            case 0:
                // go back to the home page
                ((MainActivity) this.owner).openHomePage();
                ((MainActivity) this.owner).bottomNavigationBar.setBackButtonEnabled(!((MainActivity) this.owner).isHomePageShown());
                ((MainActivity) this.owner).pagerAdapter.homeFragment.enterHomeMode(true, true, true, false);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.owner;
                int i = MainActivity.REQUEST_CODE;
                // The tabs dialog opens only with at least one tab and while the activity is not
                // paused; with zero tabs the click does nothing.
                if (mainActivity.getTabModel().getTabCount() > 0 && !mainActivity.isPaused) {
                    TabsDialog tabsDialog = new TabsDialog();
                    Bundle bundle = new Bundle();
                    // The arguments go into a Bundle set before show, which a fragment keeps
                    // across its recreation.
                    bundle.putBoolean("FullHeightDialog", false);
                    tabsDialog.setArguments(bundle);
                    // The dialog's listener and its homeFragment both refer to the pager adapter's
                    // HomeFragment.
                    tabsDialog.listener = mainActivity.pagerAdapter.homeFragment;
                    MainPagerAdapter pagerAdapter = mainActivity.pagerAdapter;
                    if (pagerAdapter != null) {
                        tabsDialog.homeFragment = pagerAdapter.homeFragment;
                        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
                        // "TabsDialog" is the tag under which the support fragment manager adds
                        // the dialog.
                        tabsDialog.show(fragmentManager, "TabsDialog");
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
                return;
            case 2:
                MainActivity mainActivity2 = (MainActivity) this.owner;
                int i2 = MainActivity.REQUEST_CODE;
                BrowserTab currentTab = mainActivity2.getTabModel().getCurrentTab();
                // With no current tab, the forward button is disabled instead of navigating.
                if (currentTab == null) {
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    it.setEnabled(false);
                    return;
                }
                WebView webView = currentTab.webView;
                // canGoForward is checked outside the lock, and webView is read again inside it
                // before goForward, so a null webView at either point skips the call.
                boolean canGoForward = webView != null ? webView.canGoForward() : false;
                if (canGoForward) {
                    synchronized (currentTab) {
                        WebView forwardWebView = currentTab.webView;
                        if (forwardWebView != null) {
                            forwardWebView.goForward();
                        }
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
                // Having nothing to go forward to also disables the view; no branch of this
                // listener enables it again.
                it.setEnabled(false);
                return;
            case 3:
                MainActivity mainActivity3 = (MainActivity) this.owner;
                int i3 = MainActivity.REQUEST_CODE;
                BrowserTab currentTab2 = mainActivity3.getTabModel().getCurrentTab();
                if (currentTab2 == null) {
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    it.setEnabled(false);
                    return;
                } else if (currentTab2.canGoBack()) {
                    synchronized (currentTab2) {
                        WebView backWebView = currentTab2.webView;
                        if (backWebView != null) {
                            backWebView.goBack();
                        }
                    }
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    it.setEnabled(false);
                    return;
                }
            case 4:
                MainActivity mainActivity4 = (MainActivity) this.owner;
                if (!mainActivity4.isPaused) {
                    TabLayout tabLayout = mainActivity4.tabLayout;
                    if (tabLayout != null) {
                        // Site-specific buttons are disabled unless the first tab of tabLayout is
                        // selected and the home page is hidden; for example, selected position 1
                        // disables them regardless.
                        boolean disableSiteSpecificButtons = tabLayout.getSelectedTabPosition() != 0 || mainActivity4.isHomePageShown();
                        // Any proxy mode other than 0 counts as proxy enabled.
                        boolean isProxyEnabled = mainActivity4.getProxyPreferences().getProxyMode() != 0;
                        MoreOptionsDialog moreOptionsDialog = new MoreOptionsDialog();
                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("disableSiteSpecificButtons", disableSiteSpecificButtons);
                        bundle2.putBoolean("isProxyEnabled", isProxyEnabled);
                        moreOptionsDialog.setArguments(bundle2);
                        moreOptionsDialog.listener = mainActivity4;
                        // A new MoreOptionsHandler is built for the activity on every click and
                        // assigned to the dialog before show.
                        MoreOptionsHandler optionsHandler = new MoreOptionsHandler(mainActivity4);
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(optionsHandler, "<set-?>");
                        moreOptionsDialog.optionsHandler = optionsHandler;
                        FragmentManager fragmentManager2 = mainActivity4.getSupportFragmentManager();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(fragmentManager2, "supportFragmentManager");
                        moreOptionsDialog.show(fragmentManager2, "MoreOptionsDialog");
                        return;
                    }
                    // Reached when tabLayout is null; throws an
                    // UninitializedPropertyAccessException naming tabLayout, just as the tabs
                    // branch does for pagerAdapter.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
                return;
            default:
                throw null;
        }
    }
}
